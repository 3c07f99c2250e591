/*
 * Shared failure callback for both the sample-URL request and the sample ImageRequest of
 * IntroduceFragment.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 示例图片URL请求错误监听器
 */
class SampleImageErrorListener implements Response.ErrorListener {
    final IntroduceFragment fragment;

    SampleImageErrorListener(IntroduceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.activity != null && fragment.activity.progressRing != null) {
            fragment.activity.progressRing.setVisibility(View.GONE);
        }
        // Taking a photo is disabled while there is no sample. The reload button that appears lets
        // IntroduceFragment.onClick request the URL again.
        fragment.takePhotoView.setEnabled(false);
        fragment.reloadButton.setVisibility(View.VISIBLE);
        ToastUtils.showToastText(fragment.getActivity(), "请求示例图片失败,请重新尝试");
    }
}
