/*
 * Shows a newly generated coupon in a transparent full-screen dialog. The constructor inflates the
 * layout and looks up the views. It then pops the coupon card in with a scale animation and puts a
 * particle drawable in the ribbon image. Next it fills in the user the coupon is limited to, the
 * expiry date and the discount, and finally attaches the click listeners. The particles start only
 * in show(). The background dismisses the dialog, while the coupon card is handled by
 * DialogConfirmListener.
 */
package com.ixdarix.knowchat.group.coupons;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.network.topack.GenerateCouponToPack;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.petal.ParticleConfig;
import com.ixdarix.knowchat.view.petal.PetalDrawable;

/**
 * 生成优惠券
 */
public class GenerateCouponDialog extends Dialog {

    private PetalDrawable loadingDrawable;
    private Context context;
    private FrameLayout contentBg;
    private RelativeLayout couponItem;
    private TextView nicknameText;
    private TextView discountText;
    private TextView expirationText;
    private ImageView ribbonImage;
    private GenerateCouponToPack coupon;
    CouponDialogCallback callback;

    public GenerateCouponDialog(Context context, GenerateCouponToPack coupon, CouponDialogCallback callback) {
        super(context);
        setContentView(R.layout.holder_generate_coupon);
        // A transparent window background and a MATCH_PARENT layout let the inflated layout fill
        // the whole screen in place of the default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        this.context = context;
        this.coupon = coupon;
        this.callback = callback;

        // Order matters: bindViews must come first, because the animation, the particle setup, the
        // text binding and the listeners all use the view fields it sets.
        bindViews();
        startScaleAnimation();
        bindCouponInfo();
        setListeners();
    }

    private void bindViews() {
        contentBg = (FrameLayout) findViewById(R.id.ll_content_bg);
        couponItem = (RelativeLayout) findViewById(R.id.rl_coupons_item);
        nicknameText = (TextView) findViewById(R.id.tv_be_nickname);
        expirationText = (TextView) findViewById(R.id.tv_expiration_date);
        discountText = (TextView) findViewById(R.id.tv_discount_num);
        ribbonImage = (ImageView) findViewById(R.id.iv_ribbon);
    }

    private void startScaleAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Both axes grow from 40% to full size over the same 300 ms and play together, so the card
        // keeps its proportions while it pops in.
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(couponItem, "scaleX", 0.4f, 1f);
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(couponItem, "scaleY", 0.4f, 1f);
        animatorSet.setDuration(300);
        animatorSet.play(animScaleX).with(animScaleY);
        animatorSet.start();

        // The drawable is built here, but it is started only in show(), after super.show() has put
        // the dialog on screen.
        initLoadingDrawable();
    }

    private void initLoadingDrawable() {
        loadingDrawable = new PetalDrawable(context);

        ParticleConfig config = new ParticleConfig()
                .setColors(new int[]{0xffffe66f, 0xffff60af, 0xff84c1ff, 0xffff8eff, 0xff00e3e3, 0xffffd2d2})
                .setShapes(new int[]{1, 2})
                .setGravity(1)
                .setEmitCount(3)
                .setMinSpeedX(0.6f)
                .setMaxSpeedX(0.8f)
                .setMinSpeedY(0.6f)
                .setMaxSpeedY(0.8f)
                .setLifetime(20000);

        loadingDrawable.setConfig(config);
        ribbonImage.setImageDrawable(loadingDrawable);
    }

    @Override
    public void show() {
        super.show();
        // This is the only place the particle drawable is started, so it runs only for a dialog
        // that has actually been shown.
        loadingDrawable.start();
    }

    private void bindCouponInfo() {
        // The text says the coupon can be used only with the nickname taken from the coupon pack.
        nicknameText.setText("仅限与“" + coupon.getBeNickname() + "”使用");
        expirationText.setText(coupon.getExpirationDate());

        // The discount string goes through NumberUtils.toFloat, is scaled by 100 and is cut to an
        // int. If the last digit is 0, the value is divided by 10: "0.8" gives 80 and shows 8,
        // while "0.85" gives 85 and shows 85. An empty discount leaves the text view as the layout
        // set it.
        if (StringUtils.isNotEmpty(coupon.getDiscount())) {
            int dis = (int) (NumberUtils.toFloat(coupon.getDiscount()) * 100);

            if (dis % 10 == 0) {
                discountText.setText(dis / 10 + "");
            } else {
                discountText.setText(dis + "");
            }
        }
    }

    private void setListeners() {
        contentBg.setOnClickListener(new DismissClickListener(this));
        // The card and its background are separate views: a tap on the card confirms, and a tap on
        // the background dismisses.
        couponItem.setOnClickListener(new DialogConfirmListener(this));
    }

    /**
     * Callback passed to the constructor and kept in the callback field; onDismissRequested is its
     * only method.
     */
    public interface CouponDialogCallback {
        void onDismissRequested();
    }
}
