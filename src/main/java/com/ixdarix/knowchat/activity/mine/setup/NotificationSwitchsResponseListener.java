/*
 * Fills NotificationSetupActivity's switch sections from the server reply. The first parsed group
 * feeds the interaction title and adapter, and the second feeds the platform title and adapter.
 * The loading view is hidden on every reply. Anything other than a parsed "#SUCCESS#" reply with
 * both flag and text present leaves the lists untouched.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.network.newpack.topack.BrowseNoticeSwitchsToPack;
import com.ixdarix.knowchat.utils.StringUtils;

class NotificationSwitchsResponseListener implements Response.Listener {
    final NotificationSetupActivity activity;

    NotificationSwitchsResponseListener(NotificationSetupActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onResponse(Object s)
    {

        handleSwitchResponse((String) s);

    }

    public void handleSwitchResponse(String response) {
        activity.loadingView.setVisibility(View.GONE);

        BrowseNoticeSwitchsToPack browseNoticeSwitchsToPack = BrowseNoticeSwitchsToPack.parse(response);
        if (browseNoticeSwitchsToPack != null) {
            if (browseNoticeSwitchsToPack.returnFlag != null && browseNoticeSwitchsToPack.returnText != null) {
                if ("#SUCCESS#".equals(browseNoticeSwitchsToPack.returnFlag)) {
                    // Groups are appended, not replaced, so a second successful reply adds to the
                    // list while index 0 and index 1 still read the first groups received.
                    activity.switches.addAll(browseNoticeSwitchsToPack.getSwitchs());
                    if (activity.switches != null) {
                        if (activity.switches.size() > 1) {
                            // An empty title leaves the label's current text in place.
                            if (StringUtils.isNotEmpty(activity.switches.get(0).getTitleName())) {
                                activity.interActSwitchText.setText(activity.switches.get(0).getTitleName());
                            }
                            if (StringUtils.isNotEmpty(activity.switches.get(1).getTitleName())) {
                                activity.platformSwitchText.setText(activity.switches.get(1).getTitleName());
                            }
                            // Sub-switches are appended as well, so each adapter receives the
                            // accumulated list through setNewData.
                            activity.interActSubSwitches.addAll(activity.switches.get(0).getSubSwitchs());
                            activity.platformSubSwitches.addAll(activity.switches.get(1).getSubSwitchs());
                            activity.interActAdapter.setNewData(activity.interActSubSwitches);
                            activity.platformAdapter.setNewData(activity.platformSubSwitches);
                        } else {
                            // With exactly one group only the interaction section is filled and
                            // the platform section keeps its data. With no groups, nothing
                            // changes.
                            if (activity.switches.size() > 0) {
                                if (StringUtils.isNotEmpty(activity.switches.get(0).getTitleName())) {
                                    activity.interActSwitchText.setText(activity.switches.get(0).getTitleName());
                                }
                                activity.interActSubSwitches.addAll(activity.switches.get(0).getSubSwitchs());
                                activity.interActAdapter.setNewData(activity.interActSubSwitches);
                            }
                        }
                    }
                }
            }
        }
    }
}
