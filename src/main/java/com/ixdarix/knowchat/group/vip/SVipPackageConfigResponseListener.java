/*
 * Fills the SVIP package screen from the package-configuration reply. It hides the progress layer,
 * parses the reply, stores the package list on the fragment, preselects the first package and
 * hands the list to the adapter. It then feeds banner image URLs into the fragment, sets up the
 * banner, and takes the WeChat pay mode when the server supplies one. A reply that fails to parse
 * or lacks returnFlag or returnText shows the empty placeholder instead.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.group.vip.topack.SVipPayPackageConfigBrowseToPack;
import com.ixdarix.knowchat.utils.StringUtils;

class SVipPackageConfigResponseListener implements Response.Listener<String> {

    final SVipPackageBaseFragment fragment;

    SVipPackageConfigResponseListener(SVipPackageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        fragment.progressLayer.setVisibility(View.GONE);
        SVipPayPackageConfigBrowseToPack packageConfigToPack = SVipPayPackageConfigBrowseToPack.parse(response);
        // Only the presence of returnFlag and returnText is checked, not their values, so any
        // parsed reply carrying both counts as usable.
        if (packageConfigToPack != null && packageConfigToPack.returnFlag != null && packageConfigToPack.returnText != null) {
            fragment.packageConfigs = packageConfigToPack.getsVipPayPackageConfigObjects();
            // selectPackage(0) runs before setNewData, so the selection is set before the adapter
            // rebinds. A null or empty list leaves the selection untouched.
            if (fragment.packageConfigs != null && fragment.packageConfigs.size() > 0) {
                fragment.selectPackage(0);
            }
            fragment.packageAdapter.setNewData(fragment.packageConfigs);
            if(packageConfigToPack.getsVipPayRollImages() != null && packageConfigToPack.getsVipPayRollImages().size()>0){
                // Each roll image contributes its URL in order; for example, three roll images add
                // three banner entries.
                for (int i = 0; i < packageConfigToPack.getsVipPayRollImages().size(); i++) {
                    fragment.bannerImages.add(packageConfigToPack.getsVipPayRollImages().get(i).getImageUrl());
                }
                fragment.setupBanner();
            }else{
                // With no roll images, a single empty URL is added so the banner still has one
                // slot to show.
                fragment.bannerImages.add("");
                fragment.setupBanner();
            }
            // wxPayMode keeps its previous value when the switch field is empty.
            if(StringUtils.isNotEmpty(packageConfigToPack.getWeiXinPaySwitch())){
                fragment.wxPayMode=packageConfigToPack.getWeiXinPaySwitch();
            }
            fragment.emptyHolder.setVisibility(View.GONE);
        } else {
            fragment.emptyHolder.setVisibility(View.VISIBLE);
        }
    }

}
