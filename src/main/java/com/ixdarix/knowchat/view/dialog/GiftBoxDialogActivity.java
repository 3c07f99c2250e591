package com.ixdarix.knowchat.view.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragmentActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.network.newpack.onpack.GiftGenerateOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.view.colorribbon.RibbonView;

/**
 * In-call gift box (开礼盒): the box wobbles until it is tapped, GiftGenerate opens it, then the
 * box shakes, ribbons and coins fly, the gift rises under the award text and the dialog closes
 * itself after a few seconds.
 */
public class GiftBoxDialogActivity extends BaseFragmentActivity {

    private static final long CLOSE_DELAY_MILLIS = 3000L;

    Context context;
    ImageView titleView;
    View allGiftLayout;
    private ImageView giftBoxView;
    private ImageView coinView;
    private View bottomBackground;
    private TextView awardTipsView;
    private RibbonView ribbonView;
    private GiftBoxCountdownTimer countdownTimer;
    private String callId;

    /** The box was tapped (the wobble stops on its next repeat). */
    boolean rewardShown = false;
    /** True while a GiftGenerate request may be sent (none running, none succeeded). */
    boolean generating = true;
    /** GiftGenerate succeeded: the shake ends in the opening animation. */
    boolean animationStarted = false;
    /** The box was opened, so closing is not tracked as a dismissal. */
    boolean clickHandled = false;

    public static void start(Context context, String awardTips, String callId) {
        Intent intent = new Intent(context, GiftBoxDialogActivity.class);
        intent.putExtra("AwardTips", awardTips);
        intent.putExtra("CallID", callId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.gift_box_dialog_activity);
        setFinishOnTouchOutside(false);
        callId = getIntent().getStringExtra("CallID");

        titleView = (ImageView) findViewById(R.id.ivGiftBoxTitle);
        allGiftLayout = findViewById(R.id.flGiftBoxAll);
        giftBoxView = (ImageView) findViewById(R.id.ivGiftBox);
        coinView = (ImageView) findViewById(R.id.ivGiftBoxCoin);
        bottomBackground = findViewById(R.id.vGiftBoxBottomBg);
        awardTipsView = (TextView) findViewById(R.id.tvGiftBoxAwardTips);
        ribbonView = (RibbonView) findViewById(R.id.ribbonView);
        awardTipsView.setText(getIntent().getStringExtra("AwardTips"));

        allGiftLayout.setOnClickListener(new GiftBoxOpenClickListener(this));
        findViewById(R.id.ivGiftBoxClose).setOnClickListener(new FinishGiftBoxClickListener(this));
        startIdleAnimation();
    }

    /** A gentle wobble that repeats until the box is tapped. */
    private void startIdleAnimation() {
        ObjectAnimator idle = ObjectAnimator.ofFloat(giftBoxView, "rotation", 0f, -5f, 5f, 0f);
        idle.setDuration(800L);
        idle.setRepeatCount(ValueAnimator.INFINITE);
        idle.addListener(new GiftBoxRepeatListener(this, idle));
        idle.start();
    }

    /** A stronger shake that repeats until GiftGenerate succeeds. */
    final void startWobbleAnimation() {
        ObjectAnimator shake = ObjectAnimator.ofFloat(giftBoxView, "rotation", 0f, -15f, 15f, -15f, 15f, 0f);
        shake.setDuration(500L);
        shake.setRepeatCount(ValueAnimator.INFINITE);
        shake.addListener(new GiftBoxAnimationListener(this, shake));
        shake.start();
    }

    final void requestGift() {
        generating = false;
        GiftGenerateOnPack onPack = new GiftGenerateOnPack();
        onPack.setMemberID(PrefsCache.getMemberId());
        onPack.setCallID(callId);
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(Request.Method.POST, onPack.getGiftGenerateUrl(),
                new GiftOpenSuccessListener(this), new GiftOpenErrorListener(this));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    final void showRibbons() {
        ribbonView.setVisibility(View.VISIBLE);
        ribbonView.setItemCount(60);
    }

    final void startBottomBackgroundAnimation() {
        bottomBackground.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(bottomBackground, "alpha", 0f, 1f).setDuration(400L).start();
    }

    final void showCoinAnimation() {
        coinView.setVisibility(View.VISIBLE);
        AnimatorSet coin = new AnimatorSet();
        coin.playTogether(ObjectAnimator.ofFloat(coinView, "scaleX", 0.2f, 1f),
                ObjectAnimator.ofFloat(coinView, "scaleY", 0.2f, 1f));
        coin.setDuration(600L);
        coin.start();
    }

    /** The gift rises; at its end the title turns to the congratulation art and the close timer starts. */
    final void startGiftRiseAnimation() {
        ObjectAnimator rise = ObjectAnimator.ofFloat(giftBoxView, "translationY", 0f, -giftBoxView.getHeight() / 3f);
        rise.setDuration(600L);
        rise.addListener(new GiftRiseAnimationListener(this));
        rise.addListener(new GiftBoxAnimationEndListener(this));
        awardTipsView.setVisibility(View.VISIBLE);
        rise.start();
    }

    final void startCountDown() {
        countdownTimer = new GiftBoxCountdownTimer(this, CLOSE_DELAY_MILLIS, 1000L);
        countdownTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }
}
