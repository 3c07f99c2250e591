/*
 * Handles the word-configuration reply for the invite reward screen. It parses the reply and keeps
 * entries whose wordType is "10010" or "10011". It sorts them by showType into the fragment's
 * topWords ("1") and bottomWords ("2"), then opens the share dialog only when both lists have
 * entries. A failure flag or a missing list ends with a toast, while a null parse or a missing
 * flag or text ends without any message.
 */
package com.ixdarix.knowchat.group.invite;

import com.android.volley.Response;
import com.ixdarix.knowchat.activity.invite.InviteShareDialogActivity;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.entity.AppWordConfig;
import com.ixdarix.knowchat.entity.AppWordConfigCache;
import com.ixdarix.knowchat.network.topack.AppWordConfigBrowseNewToPack;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

class AppWordConfigListener implements Response.Listener<String> {

    final InviteRewardFragment fragment;

    AppWordConfigListener(InviteRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String appWordConfigResponse) {
        handleAppWordConfigResponse(appWordConfigResponse);
    }

    public void handleAppWordConfigResponse(String appWordConfigResponse) {
        AppWordConfigBrowseNewToPack appWordConfig = AppWordConfigBrowseNewToPack.parse(appWordConfigResponse);
        if (null == appWordConfig) {
            return;
        }
        /*校验返回响应数据的标志*/
        if (appWordConfig.returnFlag == null || appWordConfig.returnText == null) {
            return;
        }
        // Success is a prefix match on returnFlag, so a flag that starts with "#SUCCESS#" and
        // carries more text also passes.
        if (!appWordConfig.returnFlag.startsWith("#SUCCESS#") || null == appWordConfig.getAppWordConfigList()) {
            fragment.showToastMessage("获取邀请信息失败,请重试");
            return;
        }

        //缓存文字配置 默认显示消息
        if (StringUtils.isNotEmpty(appWordConfig.getDefaultShowType())) {
            // The default show type is stored only when the reply carries a non-empty one;
            // otherwise the value stored earlier stays.
            PreferenceHelper.putString("TYPE_WORD_CONFIG_DEFAULT_SHOW",
                    appWordConfig.getDefaultShowType());
        }
        // Entries with any other wordType are dropped, and an entry can match only one of the two
        // types, so none is added twice.
        List<AppWordConfig> inviteAppWordConfigs = new ArrayList<>();
        for (int j = 0; j < appWordConfig.getAppWordConfigList().size(); j++) {
            if (appWordConfig.getAppWordConfigList().get(j).wordType.equals("10010")) {
                inviteAppWordConfigs.add(appWordConfig.getAppWordConfigList().get(j));
            }
            if (appWordConfig.getAppWordConfigList().get(j).wordType.equals("10011")) {
                inviteAppWordConfigs.add(appWordConfig.getAppWordConfigList().get(j));
            }
        }
        // Entries whose showType is neither "1" nor "2" end up in neither list.
        for (int i = 0; i < inviteAppWordConfigs.size(); i++) {
            AppWordConfig itemData = inviteAppWordConfigs.get(i);
            if (itemData.showType.equals("1")) {
                // The fragment's lists are only appended to here and never cleared, so entries
                // from an earlier reply remain in them.
                fragment.topWords.add(itemData);
            }
            if (itemData.showType.equals("2")) {
                fragment.bottomWords.add(itemData);
            }
        }
        if (fragment.topWords == null || fragment.bottomWords == null) {
            fragment.showToastMessage("获取邀请信息失败,请重试");
            return;
        }
        if (fragment.topWords.size() > 0 && fragment.bottomWords.size() > 0) {
            AppWordConfigCache appWordConfigCache = new AppWordConfigCache();
            // The cache is refreshed before the dialog activity is launched.
            appWordConfigCache.refresh(fragment.getActivity());

            InviteShareDialogActivity.launch(fragment.getActivity());
        } else {
            fragment.showToastMessage("获取邀请信息失败,请重试");
        }
    }



}
