/*
 * Handles the reply to the discover search request and uses the member's role and VIP status to
 * decide whether the results screen opens. The reply is parsed into a role-type record. A role of
 * 2002 or 2001, or an isVip value of Yes, opens DiscoverSearchResultsActivity with the activity's
 * gender, age and region filters. Any other member gets a payment package dialog chosen by gender.
 * A flag that does not start with #SUCCESS# shows the server's text as a toast.
 */
package com.ixdarix.knowchat.activity.discover;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.MemberRoleTypeQuery;
import com.ixdarix.knowchat.group.vip.SVipPayPackageDialogActivity;
import com.ixdarix.knowchat.group.vip.VipPayPackageDialogActivity;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class SearchResponseListener implements Response.Listener<String> {

    final DiscoverSearchActivity activity;

    SearchResponseListener(DiscoverSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleSearchResponse(response);
    }

    public void handleSearchResponse(String response) {
        MemberRoleTypeQuery result = MemberRoleTypeQuery.parse(response);
        // Hidden before the null check, so the overlay goes away even when parsing yields null.
        activity.progressLayout.setVisibility(View.GONE);
        if (result != null) {
            final String returnFlag = result.returnFlag;
            final String returnText = StringUtils.extractErrorMessage(result.returnText);
            // Only the exact #SUCCESS# flag continues. A flag that only starts with it ends here
            // with no toast and no navigation.
            if (returnFlag.startsWith("#SUCCESS#")) {
                if ("#SUCCESS#".equals(returnFlag)) {
                    if("2002".equals(result.roleType)
                            || "2001".equals(result.roleType)
                            || "Yes".equals(result.isVip)){
                        Intent intent = new Intent(activity.context, DiscoverSearchResultsActivity.class);
                        intent.putExtra("Gender", activity.genderFilter);
                        intent.putExtra("Ages", activity.ageIndex);
                        intent.putExtra("RegionType", activity.regionType);
                        String city;
                        // Prefers the city captured on this screen and falls back to the stored
                        // city when it is empty, so RegionName still gets a value if no location
                        // arrived.
                        if(StringUtils.isNotEmpty(activity.currentCity)){
                            city = activity.currentCity;
                        }else {
                            city = EncryptedPrefs.getString(ConfigKeys.CITY);
                        }
                        intent.putExtra("RegionName", city);
                        activity.startActivity(intent);
                    }else {
                        // Female members get the SVip package dialog and all others the Vip one,
                        // both started with the argument 5.
                        if(PrefsCache.isFemale()){
                            SVipPayPackageDialogActivity.start(activity, 5);
                        }else {
                            VipPayPackageDialogActivity.start(activity, 5);
                        }
                    }
                }
            } else {
                ToastUtils.showToastText(activity.context, returnText);
            }
        }
    }
}
