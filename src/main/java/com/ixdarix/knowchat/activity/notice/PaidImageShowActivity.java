/*
 * Shows a blurred, downscaled preview of a paid image in full screen, sized from the
 * "?<width>x<height>" suffix of the small image URL, with a tip that names a 30-second countdown.
 * onCreate finishes at once if the notice ID or either URL extra is blank. A touch listener and a
 * countdown timer, both built with this activity, drive the viewing. Back press cancels the timer,
 * swaps the content layer for the destroyed layer and shows a PaidImageDialog whose dismiss
 * listener receives this activity.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.notice.dialog.PaidImageDialog;
import com.ixdarix.knowchat.utils.BlurTransformation;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

public class PaidImageShowActivity extends BaseActivity {

    public static final String EXTRA_BIG_IMAGE_URL = "PaidBigImageUrl";
    private Context context;
    String bigImageUrl;
    private String smallImageUrl;
    public static final String EXTRA_SMALL_IMAGE_URL = "PaidSmallImageUrl";
    ImageView imageView;
    private long countdownSeconds = 30;
    /**
     * Field initializers run in textual order, so countdownSeconds is already 30 here and the
     * timer lasts 30000 ms, ticking every 1000 ms. Changing countdownSeconds later does not affect
     * the timer.
     */
    CountDownTimer countDownTimer = new PaidImageCountDownTimer(this, countdownSeconds * 1000, 1000);
    TextView tipsDestroyView;
    TextView tipsShowView;
    View contentLayer;
    View destroyedLayer;

    PaidImageDialog paidDialog;
    public static final String EXTRA_NOTICE_ID = "NoticeID";
    private String noticeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_paid_image_show_activity);
        this.context = this;

        // The extras are checked before any view lookup. Finishing and returning keeps the rest of
        // onCreate from running with null URLs.
        if(hasMissingExtras()) {
            ToastUtils.showToast(this, R.string.kc_local_parameter_error);
            this.finish();
            return;
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        contentLayer = findViewById(R.id.vContentLayer);
        destroyedLayer = findViewById(R.id.vDestroyedLayer);
        tipsDestroyView = (TextView) findViewById(R.id.tvTipsDestroy);
        tipsShowView = (TextView) findViewById(R.id.tvTipsShow);

        imageView = (ImageView) findViewById(R.id.ivPaidImageContent);
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so if the size suffix cannot be
        // parsed the preview loads at its original size.
        int overrideWidth = Integer.MIN_VALUE;
        int overrideHeight = Integer.MIN_VALUE;
        try {
            // the small image url ends with "?<width>x<height>"
            String sizeString = smallImageUrl.substring(smallImageUrl.lastIndexOf("?") + 1, smallImageUrl.length());
            int width = NumberUtils.toInt(sizeString.substring(0, sizeString.indexOf("x")));
            int height = NumberUtils.toInt(sizeString.substring(sizeString.indexOf("x") + 1, sizeString.length()));

            // Only landscape images switch to FIT_CENTER; others keep the scale type set in the
            // layout.
            if(width > height) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            // The shorter side times 5 is divided by dipToPx of 44. If that gives 132 pixels, a
            // 720x1280 image yields 27.27, which is above 2, so the image is decoded at 26x46
            // before blurring. A ratio of 2 or less keeps the full size.
            double minLenDpi = (width < height ? width : height) * 5.0 / DisplayUtil.dipToPx(this, 44.0F);
            if(minLenDpi > 2.0) {
                overrideWidth = (int) (width / minLenDpi);
                overrideHeight = (int) (height / minLenDpi);
            } else {
                overrideWidth = width;
                overrideHeight = height;
            }

        } catch (Exception ignored) {

        }

        mGlideManager
                .asBitmap()
                .load(smallImageUrl)
                .override(overrideWidth, overrideHeight)
                .dontAnimate()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .transform(new BlurTransformation(context, 10.f))
                .error(R.drawable.common_def_300)
                .into(imageView);

        // The seconds are formatted into the string resource, and the result is rendered as HTML
        // markup.
        tipsDestroyView.setText(Html.fromHtml(String.format(getString(R.string.kc_paid_image_show_alert), countdownSeconds+"")));

        imageView.setOnTouchListener(new PaidImageTouchListener(this));
    }

    /**
     * Copies all three extras into fields as it checks them, which onCreate depends on afterwards.
     * A null intent counts as missing.
     */
    private boolean hasMissingExtras() {
        Intent i = getIntent();
        if(i != null) {
            noticeId = i.getStringExtra(EXTRA_NOTICE_ID);
            bigImageUrl = i.getStringExtra(EXTRA_BIG_IMAGE_URL);
            smallImageUrl = i.getStringExtra(EXTRA_SMALL_IMAGE_URL);

            return StringUtils.isBlank(noticeId) || StringUtils.isBlank(bigImageUrl) || StringUtils.isBlank(smallImageUrl);
        }
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * super is not called, so back does not close the activity here. It stops the countdown, shows
     * the destroyed layer and opens the dialog instead.
     */
    @Override
    public void onBackPressed() {
        countDownTimer.cancel();
        contentLayer.setVisibility(View.GONE);
        destroyedLayer.setVisibility(View.VISIBLE);
        setPaidDialogShown(true);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops ticks from reaching views after destruction, and a dialog
        // still showing is dismissed before the window goes away.
        countDownTimer.cancel();
        setPaidDialogShown(false);
        super.onDestroy();
    }

    /**
     * The dialog is created once with its dismiss listener, and later calls only update its notice
     * ID. It is not shown once the activity counts as destroyed. Hiding dismisses it only if it is
     * showing.
     */
    final void setPaidDialogShown(boolean show) {
        if(show) {

            if(paidDialog == null) {
                paidDialog = new PaidImageDialog(PaidImageShowActivity.this, noticeId);
                paidDialog.setOnDismissListener(new FinishOnDismissListener(this));
            } else {
                paidDialog.setNoticeId(noticeId);
            }
            if(!isDestroyedCompatible()) {
                paidDialog.show();
            }
        } else {
            if(paidDialog != null) {
                if(paidDialog.isShowing()) {
                    paidDialog.dismiss();
                }
            }
        }
    }
}
