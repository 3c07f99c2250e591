package com.ixdarix.knowchat.activity.invite;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.entity.AppWordConfig;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.QrCodeUtils;

/**
 * Glide target that runs once the poster image loads. It draws a QR code for a share link into the
 * row image, captures the poster row, and then either saves the capture or shares it to the chosen
 * platform.
 */
class ShareImageTarget extends SimpleTarget<Bitmap> {
    final InviteShareDialogActivity activity;
    final AppWordConfig config;
    final SHARE_MEDIA media;
    final ImageView imageView;
    final BaseViewHolder holder;
    final boolean saveOnly;

    ShareImageTarget(InviteShareDialogActivity activity, AppWordConfig config, SHARE_MEDIA media, ImageView imageView, BaseViewHolder holder, boolean saveOnly) {
        this.activity = activity;
        this.config = config;
        this.media = media;
        this.imageView = imageView;
        this.holder = holder;
        this.saveOnly = saveOnly;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Side length of the QR code: 63 dp converted to pixels, used for both width and height.
        int screenWidth = DisplayUtil.dipToPx(activity.context, 63);
        String jumpUrl = config.getJumpUrl();

        // Default link for platforms other than WeChat and QQ. Those two branches rebuild it from
        // their own base URL with the same ParentID suffix.
        jumpUrl += "&ParentID=" + activity.parentId;

        if (media == SHARE_MEDIA.WEIXIN || media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            jumpUrl = config.getWeChatJumpUrl();
            jumpUrl += "&ParentID=" + activity.parentId;
            // For the two WeChat targets the poster is also handed to the activity's short-chain
            // method; execution then continues below with this same URL.
            activity.sharePosterWithShortChain(jumpUrl, media, config, resource, imageView, holder);
        } else if (media == SHARE_MEDIA.QQ || media == SHARE_MEDIA.QZONE) {
            jumpUrl = config.getQqJumpUrl();
            jumpUrl += "&ParentID=" + activity.parentId;
        }

        // The loaded bitmap is passed to createQrCode along with the link. The result replaces the
        // row image, so the capture below includes it.
        Bitmap bitmap = QrCodeUtils.createQrCode(jumpUrl, screenWidth, screenWidth, resource);
        imageView.setImageBitmap(bitmap);

        Bitmap captureBitmap = activity.captureView(holder.itemView);
        // Nothing is saved or shared when the capture returned null or a bitmap of zero bytes.
        if (captureBitmap == null || captureBitmap.getByteCount() <= 0) {
            return;
        }

        if (saveOnly) {
            activity.saveQrCodeImage(captureBitmap);
        } else {
            UMImage image = new UMImage(activity.context, captureBitmap);
            // The same UMImage doubles as its own thumbnail, and a share-analytics event follows
            // each share.
            image.setThumb(image);
            new ShareAction((Activity) activity.context)
                    .setPlatform(media)
                    .withMedia(image)
                    .setCallback(activity.shareListener)
                    .share();
            AnalyticsTracker.trackShare("邀请", "", "", "海报" + config.unid);
        }

        if (captureBitmap.isRecycled()) {
            captureBitmap.recycle();
        }
    }
}
