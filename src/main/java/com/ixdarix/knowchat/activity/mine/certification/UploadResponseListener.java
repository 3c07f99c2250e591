/*
 * Volley success callback for the upload sent from PhotoCertificationUploadPicActivity. It hides
 * the progress ring, then parses the reply. Any flag beginning with #SUCCESS# opens
 * PhotoCertificationActivity with certState Waiting, sets RESULT_OK and finishes. Other flags, or
 * a reply that parses to null, keep the user on the upload screen with a toast.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.MemberCertification;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class UploadResponseListener implements Response.Listener<String> {
    final PhotoCertificationUploadPicActivity activity;

    UploadResponseListener(PhotoCertificationUploadPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseString) {
        handleResponse(responseString);
    }

    public void handleResponse(String responseString) {
        // Hidden before parsing so that every branch below, failures included, ends without the
        // ring.
        activity.progressRing.setVisibility(View.GONE);
        MemberCertification entity = MemberCertification.parse(responseString);
        if (entity != null) {
            String returnFlag = entity.returnFlag;
            String returnText = StringUtils.extractErrorMessage(entity.returnText);

            if (returnFlag.startsWith("#SUCCESS#")) {
                if ("#SUCCESS#".equals(returnFlag)) {
                    Intent intent = new Intent();
                    intent.putExtra("certState", "Waiting");
                    intent.setClass(activity.context, PhotoCertificationActivity.class);
                    activity.startActivity(intent);
                    // When this screen was started by SamplePhotoPickCallback with code 4098, this
                    // RESULT_OK makes IntroduceFragment finish its activity, so the new Waiting
                    // screen replaces the old one.
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    // A flag such as #SUCCESS#x follows the same navigation as an exact match and
                    // also shows the server text.
                    Intent intent = new Intent();
                    intent.putExtra("certState", "Waiting");
                    intent.setClass(activity.context, PhotoCertificationActivity.class);
                    activity.startActivity(intent);
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    ToastUtils.showToastText(activity.context, returnText);
                }
            } else {
                ToastUtils.showToastText(activity.context, returnText);
            }
        } else {
            // A null parse result shows the generic server-busy message and leaves the screen
            // open.
            ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
        }
    }
}
