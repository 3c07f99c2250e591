/*
 * Fills the VIP package fragment from the server's package-list reply. On a flag starting with
 * "#SUCCESS#" it stores the packages, selects the first one, and hands the list to the adapter. It
 * also loads the banner from the roll images and adopts a non-empty WeChat pay switch as the
 * fragment's pay mode. A failed flag shows the server's message and a missing reply shows a
 * server-busy toast, both with the empty placeholder visible.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.VipPayPackageConfigBrowse;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class VipPackageListListener implements Response.Listener {
    final VipPackageBaseFragment fragment;

    VipPackageListListener(VipPackageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleOrderListResponse((String) response);
    }

    public void handleOrderListResponse(String response) {
        fragment.progressLayout.setVisibility(View.GONE);
        VipPayPackageConfigBrowse result = VipPayPackageConfigBrowse.parseResponse(response);
        if (null != result && null != result.returnText && null != result.returnFlag) {
            String flag = result.returnFlag;
            String text = StringUtils.extractErrorMessage(result.returnText);
            if (flag.startsWith("#SUCCESS#")) {
                fragment.packageList = result.packages;
                if (null != fragment.packageList && fragment.packageList.size() > 0) {
                    // selectPackage(0) runs only when at least one package arrived, so it never
                    // sees an empty list.
                    fragment.selectPackage(0);
                }
                fragment.packageAdapter.setNewData(fragment.packageList);

                if (result.rollImages != null && result.rollImages.size() > 0) {
                    // URLs are appended to bannerImages without clearing it, so a second
                    // successful reply adds to the images already there.
                    for(int i=0; i<result.rollImages.size(); i++)
                        fragment.bannerImages.add(result.rollImages.get(i).getImageUrl());
                    fragment.loadBanner();
                }else{
                    // With no roll images a single "" entry is added, so the list handed to
                    // loadBanner is not empty.
                    fragment.bannerImages.add("");
                    fragment.loadBanner();
                }

                // A null or empty switch keeps the fragment's existing payMode.
                if(StringUtils.isNotEmpty(result.weiXinPaySwitch)){
                    fragment.payMode = result.weiXinPaySwitch;
                }

                fragment.emptyHolder.setVisibility(View.GONE);
            } else {
                fragment.emptyHolder.setVisibility(View.VISIBLE);
                ToastUtils.showToastText(fragment.context, text);
            }
        } else {
            fragment.emptyHolder.setVisibility(View.VISIBLE);
            ToastUtils.showToast(fragment.context, R.string.kc_response_server_busy);
        }
    }
}
