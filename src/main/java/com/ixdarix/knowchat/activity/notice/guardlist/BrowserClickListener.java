/*
 * Opens an H5 page when the guard list's browser entry is tapped. The page depends on the
 * fragment's guard type, and the click is then reported to Sensors analytics.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.StringUtils;

class BrowserClickListener implements View.OnClickListener {
    final GuardListPageFragment fragment;

    BrowserClickListener(GuardListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Types 4 and 5 are the two tabs GuardListFragment creates for non-male users. Every other
        // type opens the fixed guard rule page.
        if (5 == fragment.guardType || 4 == fragment.guardType) {
            String maleId = StringUtils.encryptAndEncode(fragment.userId);
            // The current user's encoded id fills both slots of ServerConfig.URL_FORMAT.
            String femaleId = maleId;
            String formatUrl = String.format(ServerConfig.URL_FORMAT, maleId, femaleId);
            BaseBrowserH5Activity.startWithAutoParams(fragment.context, formatUrl, false);
        } else {
            BaseBrowserH5Activity.start(fragment.context, ServerConfig.GUARD_RULE_URL);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
