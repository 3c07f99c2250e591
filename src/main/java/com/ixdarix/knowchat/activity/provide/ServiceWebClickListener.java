/*
 * Opens HonorQueryWebviewActivity with the apply page that matches the given gender, passing the
 * title and URL as the H5_TITLE and H5_URL extras, then records the click.
 */
package com.ixdarix.knowchat.activity.provide;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.config.ServerConfig;

/**
 * com.ixdarix.knowchat.activity.provide.ServiceWebClickListener
 * <br/>选择女神/男神
 */
class ServiceWebClickListener implements View.OnClickListener {
    final TopResponseListener parent;
    final String gender;
    ServiceWebClickListener(TopResponseListener parent, String gender) {
        this.parent = parent;
        this.gender = gender;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(parent.fragment.getContext(), HonorQueryWebviewActivity.class);
        // A gender other than "Female" or "Male" leaves both extras as empty strings, and the
        // activity still starts.
        String url = "";
        String title = "";
        if ("Female".equals(gender)) {
            url = ServerConfig.honorMsApplyUrl;
            // The title is resolved through the fragment's activity at click time.
            title = parent.fragment.getActivity().getString(R.string.kc_honor_ms_apply);
        } else if ("Male".equals(gender)) {
            url = ServerConfig.honorMrApplyUrl;
            title = parent.fragment.getActivity().getString(R.string.kc_honor_mr_apply);
        }
        intent.putExtra("H5_TITLE", title);
        intent.putExtra("H5_URL", url);
        parent.fragment.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
