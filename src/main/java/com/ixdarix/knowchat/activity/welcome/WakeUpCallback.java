/*
 * OpenInstall wake-up callback that parses the wake-up data as JSON into
 * OpenInstallHelper.wakeUpId and wakeUpAnchorId, decrypting the anchor id, and only logs on empty
 * data or any exception.
 */
package com.ixdarix.knowchat.activity.welcome;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;

import org.json.JSONObject;

final class WakeUpCallback extends AppWakeUpAdapter {

    @Override
    public void onWakeUp(AppData data) {
        String mWakeUpData = data.getData();
        try {
            if (StringUtils.isNotEmpty(mWakeUpData)) {
                JSONObject jsonObject = new JSONObject(mWakeUpData);
                OpenInstallHelper.wakeUpId = jsonObject.optString("ID");
                // If decrypt throws, wakeUpAnchorId keeps the raw AnchorID assigned on the line
                // above.
                OpenInstallHelper.wakeUpAnchorId = jsonObject.optString("AnchorID");
                OpenInstallHelper.wakeUpAnchorId = StringUtils.decrypt(OpenInstallHelper.wakeUpAnchorId);
                Logger.info("getWakeUpData :  "+ OpenInstallHelper.wakeUpId +"=="+OpenInstallHelper.wakeUpAnchorId);
            } else {
                Logger.info("getWakeUpData : data is null ");
            }
        } catch (Exception e){
            Logger.info("getWakeUpData Exception : "+e.getMessage());
        }
    }
}
