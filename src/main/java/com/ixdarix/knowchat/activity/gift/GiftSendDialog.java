/*
 * Shows one gift before sending and, when the give button is pressed, hands the gift to a
 * GiftSendListener. bindGift picks the mode from giftPrice: an all-digit price shows the name and
 * price, and anything else shows an amount box for a red packet. onClick checks that amount and
 * copies it into giftSum before the listener runs. All sizes are scaled from a 750-pixel design
 * width to the screen, and dismiss hides the soft keyboard first.
 */
package com.ixdarix.knowchat.activity.gift;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

@SuppressWarnings("unused")
public class GiftSendDialog extends Dialog implements View.OnClickListener {

    private Context context;

    private Gift gift;

    private GiftSendListener listener;

    private LinearLayout contentLayout;
    private ImageView closeButton;
    private ImageView giftImage;
    private LinearLayout giftInfoLayout;
    private TextView giftNameView;
    private TextView giftPriceView;

    private LinearLayout redPacketLayout;
    private TextView redPacketInput;
    private TextView redPacketTips;

    private TextView giveButton;

    /**
     * setContentView must come before initViews so findViewById can find the views. The fields
     * must be set before initViews and bindGift, which read context and gift.
     */
    public GiftSendDialog(Context context, Gift gift, GiftSendListener listener) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.gift_send_dialog);
        // The keyboard stays hidden when the dialog opens, and the window resizes instead of being
        // covered once the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        this.context = context;
        this.gift = gift;
        this.listener = listener;

        initViews();
        bindGift();
    }

    public void setDimAmount(float amount) {
        Window window = getWindow();
        window.setDimAmount(amount);
    }

    /**
     * Rebinds the views to another gift; in red-packet mode this also clears any amount already
     * typed.
     */
    public void updateGift(Gift gift) {
        this.gift = gift;
        bindGift();
    }

    private void initViews() {

        // 按 750 设计宽度缩放
        float scale = (float) (DisplayUtil.getScreenWidth(this.context) / 750.0);

        // Example: a 1080-pixel-wide screen gives a scale of 1.44, so the content box becomes
        // 540*1.44 = 777 by 680*1.44 = 979 pixels after truncation to int.
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        contentLayout.getLayoutParams().width = (int) (540 * scale);
        contentLayout.getLayoutParams().height = (int) (680 * scale);

        closeButton = (ImageView) findViewById(R.id.ivCloseBtn);
        giftImage = (ImageView) findViewById(R.id.ivGiftImage);
        // Width and height are set in one assignment, which keeps the gift image square at 250
        // design pixels.
        giftImage.getLayoutParams().width = giftImage.getLayoutParams().height = (int) (250 * scale);

        giftInfoLayout = (LinearLayout) findViewById(R.id.llCommonGiftInfo);
        giftNameView = (TextView) findViewById(R.id.tvGiftName);
        // Text sizes are given in raw pixels, so they follow the same scale as the layout instead
        // of the system font scale.
        giftNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40 * scale);
        giftPriceView = (TextView) findViewById(R.id.tvGiftPrice);
        giftPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24 * scale);

        redPacketLayout = (LinearLayout) findViewById(R.id.llRedPacketInfo);
        redPacketInput = (TextView) findViewById(R.id.etRedPacketInput);
        redPacketInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, 26 * scale);
        redPacketTips = (TextView) findViewById(R.id.tvRedPacketTips);
        redPacketTips.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24 * scale);

        giveButton = (TextView) findViewById(R.id.tvGiftGiveBtn);
        giveButton.getLayoutParams().height = (int) (72 * scale);
        giveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24 * scale);

        // Builds the amount box background in code: a transparent rectangle with a 1-pixel grey
        // border.
        GradientDrawable bgInputBox = new GradientDrawable();
        bgInputBox.setShape(GradientDrawable.RECTANGLE);
        bgInputBox.setStroke(1, Color.rgb(151, 151, 151));
        bgInputBox.setColor(Color.TRANSPARENT);
        redPacketInput.setBackground(bgInputBox);

        // The content layout gets a listener but has no branch in onClick, so taps on it are
        // handled there and reach only the tracking call.
        contentLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        redPacketInput.setOnClickListener(this);
        giveButton.setOnClickListener(this);
    }

    private void bindGift() {
        //加载礼物图片
        GlideHelper.withContext(context)
                .asBitmap()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .load(gift.giftImageUrl)
                .placeholder(R.drawable.gift_default)
                .error(R.drawable.gift_default)
                .into(giftImage);

        // The price must be one or more ASCII digits: "10" gives the fixed-price layout, while ""
        // or "1.5" gives the red-packet layout.
        if (gift.giftPrice.matches("^[0-9]+$")) {
            redPacketLayout.setVisibility(View.GONE);
            giftInfoLayout.setVisibility(View.VISIBLE);
            giftNameView.setText(gift.giftName);
            giftPriceView.setText(gift.giftPrice + "聊币");
        } else {
            giftInfoLayout.setVisibility(View.GONE);
            redPacketLayout.setVisibility(View.VISIBLE);

            // The cursor stays hidden until the box is tapped, and onClick shows it then.
            redPacketInput.setText("");
            redPacketInput.setCursorVisible(false);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        } else if (v == giveButton) {
            // Without a listener, the give button only dismisses the dialog and skips the amount
            // checks.
            if (listener != null) {
                if (!gift.giftPrice.matches("^[0-9]+$")) {
                    String amount = redPacketInput.getText().toString();
                    // An empty amount keeps the dialog open and shows a prompt.
                    if (amount.length() == 0) {
                        ToastUtils.showToastText(context, "请输入金额");
                        // Each early return calls the tracking helper itself, because the call at
                        // the end of the method is skipped.
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    } else if (amount.length() == 1 || amount.startsWith("0")) {
                        ToastUtils.showToastText(context, "红包金额不小于10聊币");
                        redPacketInput.setText("");
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    // The amount is written into the Gift object itself, so the listener and
                    // anything else holding this gift see the new giftSum.
                    gift.giftSum = "" + NumberUtils.toLong(amount);
                }

                listener.onGiftSent(gift);
            }
            dismiss();

        } else if (v == redPacketInput) {
            redPacketInput.setCursorVisible(true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super.dismiss, so it does not stay open after the dialog's
        // window is gone.
        KeyboardUtils.hideSoftInput(redPacketInput);
        super.dismiss();
    }

    public interface GiftSendListener {
        void onGiftSent(Gift gift);
    }
}
