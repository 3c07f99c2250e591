/*
 * Handles the reply listing app text configurations for the recharge package dialog. Entries with
 * wordType "10010" and showType "1" are appended to the dialog's wordConfigs. If that list then
 * has entries and PrefsCache.isMale() is true, the list is cleared and ShareFreeDialActivity is
 * started.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.app.Activity;

import com.android.volley.Response;
import com.zalravan.common.ShareFreeDialActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.AppWordConfig;
import com.ixdarix.knowchat.network.topack.AppWordConfigBrowseNewToPack;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class ShareWordListener implements Response.Listener<String> {

    final RechargePackageDialog owner;

    ShareWordListener(RechargePackageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String responseStr) {
        handleShareWords(responseStr);
    }

    /**
     * 响应 获取APP活动配置文案 结果
     *
     * @param response 响应字符串
     */
    public void handleShareWords(String response) {

        AppWordConfigBrowseNewToPack toPack;
        toPack = AppWordConfigBrowseNewToPack.parse(response);
        // A missing reply, flag or text ends the method silently, with no toast.
        if (toPack == null || toPack.returnFlag == null || toPack.returnText == null) {
            return;
        }

        if (toPack.returnFlag.startsWith("#SUCCESS#") && toPack.getAppWordConfigList() != null) {

            List<AppWordConfig> appWords = new ArrayList<AppWordConfig>();
            for (int i = 0; i < toPack.getAppWordConfigList().size(); i++) {
                if (toPack.getAppWordConfigList().get(i).wordType.equals("10010"))
                    appWords.add(toPack.getAppWordConfigList().get(i));
            }

            for (int i = 0; i < appWords.size(); i++) {
                AppWordConfig word = appWords.get(i);
                if (word.showType.equals("1")) {
                    // wordConfigs is not cleared beforehand, so entries kept from earlier replies
                    // remain and new matches are added after them.
                    owner.wordConfigs.add(word);
                }
            }
            // For example, one match and a male user clears the list and starts the activity. A
            // non-empty list for a non-male user shows nothing. An empty list or a failed flag
            // shows the retry toast.
            if (owner.wordConfigs != null && owner.wordConfigs.size() > 0) {

                if (PrefsCache.isMale()) {
                    owner.wordConfigs.clear();
                    ShareFreeDialActivity.start((Activity) owner.context);

                }
            } else {
                ToastUtils.showToastText(owner.context, "分享文案获取失败，请重试");
            }
        } else {
            ToastUtils.showToastText(owner.context, "分享文案获取失败，请重试");
        }
    }
}
