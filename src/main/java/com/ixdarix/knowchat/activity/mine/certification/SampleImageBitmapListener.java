/*
 * Success callback of the ImageRequest from loadSampleImage: it hides the host's progress ring
 * while the activity is still set, shows the bitmap, enables the take-photo view and hides the
 * reload button.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.graphics.Bitmap;
import android.view.View;

import com.android.volley.Response;

/**
 * 示例图片请求响应监听器
 */
class SampleImageBitmapListener implements Response.Listener<Bitmap> {
    final IntroduceFragment fragment;

    SampleImageBitmapListener(IntroduceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Bitmap bitmap) {
        showSampleBitmap(bitmap);
    }

    public void showSampleBitmap(Bitmap bitmap) {
        // activity is null once IntroduceFragment.onDestroy has run.
        if (fragment.activity != null && fragment.activity.progressRing != null) {
            fragment.activity.progressRing.setVisibility(View.GONE);
        }
        fragment.sampleImage.setImageBitmap(bitmap);
        fragment.takePhotoView.setEnabled(true);
        fragment.reloadButton.setVisibility(View.GONE);
    }
}
