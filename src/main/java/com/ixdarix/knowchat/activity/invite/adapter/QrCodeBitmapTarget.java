/*
 * A Glide bitmap target that does not show the downloaded bitmap itself. It encodes the item's
 * jumpUrl followed by the adapter's shareUrl into a QR code sized logoSize by logoSize, and shows
 * that instead.
 */
package com.ixdarix.knowchat.activity.invite.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.AppWordConfig;
import com.ixdarix.knowchat.utils.QrCodeUtils;

class QrCodeBitmapTarget extends BitmapImageViewTarget {

    final PosterShareAdapter adapter;
    final AppWordConfig config;
    final ImageView qrImageView;

    QrCodeBitmapTarget(PosterShareAdapter adapter, ImageView view, AppWordConfig config, ImageView qrImageView){
        super(view);
        this.adapter = adapter;
        this.config = config;
        this.qrImageView = qrImageView;
    }

    /**
     * super is not called, so the loaded bitmap never appears on its own; it is only passed to the
     * QR generator.
     */
    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        //加根据图片生成二维码
        Bitmap qrCode = QrCodeUtils.createQrCode(config.jumpUrl + adapter.shareUrl,
                adapter.logoSize, adapter.logoSize, resource);

        qrImageView.setImageBitmap(qrCode);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // The base call shows the error drawable first; the generated code then replaces it, using
        // the local drawable as the bitmap when the download fails.
        super.onLoadFailed(errorDrawable);
        // 默认使用本地的资源生成二维码
        Bitmap logo = BitmapFactory.decodeResource(adapter.getAdapterContext().getResources(), R.drawable.news_bg_head);
        Bitmap qrCode = QrCodeUtils.createQrCode(config.jumpUrl + adapter.shareUrl,
                adapter.logoSize, adapter.logoSize, logo);

        qrImageView.setImageBitmap(qrCode);
    }

}
