/*
 * Parses the sample-image URL reply for IntroduceFragment. On an exact #SUCCESS# flag it stores
 * the URL, saves it to preferences and starts the bitmap load. Otherwise it puts the screen into
 * the same retry state as SampleImageErrorListener.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.entity.MemberCertification;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 请求示例图片URL响应监听器
 */
class SampleImageResponseListener implements Response.Listener<String> {
    final IntroduceFragment fragment;

    SampleImageResponseListener(IntroduceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String responseString) {
        handleSampleResponse(responseString);
    }

    public void handleSampleResponse(String responseText) {
        MemberCertification entity = MemberCertification.parse(responseText);
        // A null parse result and any flag other than exactly #SUCCESS# both go to the failure
        // branch. On success the ring stays visible until SampleImageBitmapListener hides it.
        if (entity != null && "#SUCCESS#".equals(entity.returnFlag)) {
            fragment.sampleImageUrl = entity.sampleImageUrl;
            // Saved under sampleImageURL, the same name SamplePhotoPickCallback uses for the extra
            // it passes to the upload screen.
            PreferenceHelper.EncryptedPrefs.putString("sampleImageURL", entity.sampleImageUrl);
            fragment.loadSampleImage(entity.sampleImageUrl);
        } else {
            if (fragment.activity != null && fragment.activity.progressRing != null) {
                fragment.activity.progressRing.setVisibility(View.GONE);
            }
            fragment.takePhotoView.setEnabled(false);
            fragment.reloadButton.setVisibility(View.VISIBLE);
            ToastUtils.showToastText(fragment.getActivity(), "请求示例图片失败,请重新尝试");
        }
    }
}
