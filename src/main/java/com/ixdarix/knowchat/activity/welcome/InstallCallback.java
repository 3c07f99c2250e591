/*
 * OpenInstall install callback that parses the install data as JSON and stores its ID, event4ID
 * and AnchorID values in OpenInstallHelper's static fields, running the anchor id through
 * StringUtils.decrypt.
 */
package com.ixdarix.knowchat.activity.welcome;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;

import org.json.JSONObject;

final class InstallCallback extends AppInstallAdapter {

    @Override
    public void onInstall(AppData data) {
        String mInstallData = data.getData();
        try {
            if (StringUtils.isNotEmpty(mInstallData)) {
                JSONObject jsonObject = new JSONObject(mInstallData);
                // optString yields an empty string for a missing key. Any exception, from parsing
                // or decrypt, is only logged; if decrypt throws, installAnchorId keeps the raw
                // value just assigned.
                OpenInstallHelper.installId = jsonObject.optString("ID");
                OpenInstallHelper.extraData = jsonObject.optString("event4ID");
                OpenInstallHelper.installAnchorId = jsonObject.optString("AnchorID");
                OpenInstallHelper.installAnchorId = StringUtils.decrypt(OpenInstallHelper.installAnchorId);
                Logger.info("getInstallData :  "+ OpenInstallHelper.installId +" == "+OpenInstallHelper.installAnchorId);
            } else {
                Logger.info("getInstallData : data is null ");
            }
        } catch (Exception e){
            Logger.info("getInstallData Exception : "+e.getMessage());
        }
    }
}
