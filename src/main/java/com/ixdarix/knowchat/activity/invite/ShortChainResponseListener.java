/*
 * Finishes a poster share once the short-link request returns. The short URL is drawn as a QR code
 * into the poster item's image view, and the item view is captured as a bitmap. That bitmap is
 * shared through Umeng to the chosen platform with the activity's share listener, then tracked.
 * Each instance carries the state for one share, captured when the request is made. A missing or
 * empty short URL shows a server-busy toast instead.
 */
package com.ixdarix.knowchat.activity.invite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.entity.AppWordConfig;
import com.ixdarix.knowchat.network.topack.GenerateShortChainToPack;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.QrCodeUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class ShortChainResponseListener implements Response.Listener<String> {

    final InviteShareDialogActivity activity;
    /**
     * Passed as the last argument to QrCodeUtils.createQrCode.
     */
    final Bitmap bitmap;
    final ImageView imageView;
    /**
     * View holder of the poster item; its itemView is what gets captured and shared.
     */
    final BaseViewHolder holder;
    final SHARE_MEDIA media;
    final AppWordConfig config;

    ShortChainResponseListener(InviteShareDialogActivity host, Bitmap bitmap, ImageView imageView,
                               BaseViewHolder holder, SHARE_MEDIA media, AppWordConfig config) {
        this.activity = host;
        this.bitmap = bitmap;
        this.imageView = imageView;
        this.holder = holder;
        this.media = media;
        this.config = config;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        GenerateShortChainToPack result = GenerateShortChainToPack.parse(response);
        if (result != null && result.getShortUrl() != null && result.getShortUrl().length() > 0) {
            // The QR code is 63 dp square, converted to pixels for the current display.
            Bitmap qrCode = QrCodeUtils.createQrCode(result.getShortUrl(),
                    DisplayUtil.dipToPx(activity.context, 63),
                    DisplayUtil.dipToPx(activity.context, 63), this.bitmap);
            // Set before the capture below so the QR code appears in the shared image.
            this.imageView.setImageBitmap(qrCode);
            Bitmap screenshot = activity.captureView(this.holder.itemView);
            // A null or zero-byte capture skips sharing and tracking silently.
            if (screenshot != null && screenshot.getByteCount() > 0) {
                UMImage image = new UMImage(activity.context, screenshot);
                // The image serves as its own thumbnail.
                image.setThumb(image);
                new ShareAction((Activity) activity.context)
                        .setPlatform(this.media)
                        .withMedia(image)
                        .setCallback(activity.shareListener)
                        .share();
                AnalyticsTracker.trackShare(
                        "邀请", "", "", "海报" + this.config.unid);
                if (screenshot.isRecycled()) {
                    screenshot.recycle();
                }
            }
        } else {
            ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
        }
    }
}
