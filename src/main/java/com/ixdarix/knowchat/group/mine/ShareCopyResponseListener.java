/*
 * Parses the share text response into AppWordConfigBrowseNewToPack. On a "#SUCCESS#" flag with a
 * config list, it keeps the entries whose wordType is "10010" and whose showType is "1", and
 * appends them to the fragment's appWordConfigs. If the list ends up non-empty, it clears it,
 * refreshes AppWordConfigCache and opens MineAddDialogActivity, just as ShareClickListener's
 * cached branch does. Otherwise it shows a toast saying the share text could not be fetched and to
 * retry.
 */
package com.ixdarix.knowchat.group.mine;

import com.android.volley.Response;
import com.zalravan.common.MineAddDialogActivity;
import com.ixdarix.knowchat.entity.AppWordConfig;
import com.ixdarix.knowchat.entity.AppWordConfigCache;
import com.ixdarix.knowchat.network.topack.AppWordConfigBrowseNewToPack;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享文案回执处理
 */
class ShareCopyResponseListener implements Response.Listener<String> {
    final MineFragment fragment;

    ShareCopyResponseListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onResponse(final String response) {
        // All work runs inside onResponse, on whichever thread the response listener is called on.
        handleShareCopyResult(response);
    }

    /**
     * 处理分享文案结果
     * @param response 数据
     */
    public void handleShareCopyResult(final String response) {
        // The raw string is parsed first, and every later check reads the parsed pack.
        AppWordConfigBrowseNewToPack onPack = AppWordConfigBrowseNewToPack.parse(response);

        // A null pack, flag or text returns with no toast. A success flag with a null config list
        // falls through to the error toast.
        if (onPack == null || onPack.returnFlag == null || onPack.returnText == null) {
            return;
        } else if (onPack.returnFlag.startsWith("#SUCCESS#") &&
                onPack.getAppWordConfigList() != null) {
            // 查询提示语成功

            /* 分享文案 */
            List<AppWordConfig> appWordConfigList = new ArrayList<>();
            // The first pass keeps only entries with wordType "10010". equals is called on
            // wordType, so each entry needs a non-null wordType.
            for (int i = 0; i < onPack.getAppWordConfigList().size(); i++) {
                if (onPack.getAppWordConfigList().get(i).wordType.equals("10010")) {
                    appWordConfigList.add(onPack.getAppWordConfigList().get(i));
                }
            }

            // The second pass keeps those with showType "1". For example, filtered entries with
            // showType 1, 1 and 0 add two items.
            for (int i = 0; i < appWordConfigList.size(); i++) {
                AppWordConfig appWordConfig = appWordConfigList.get(i);
                if (appWordConfig.showType.equals("1")) {
                    // Entries are appended to whatever appWordConfigs already holds rather than
                    // replacing it.
                    fragment.appWordConfigs.add(appWordConfig);
                }
            }
            if (fragment.appWordConfigs != null && fragment.appWordConfigs.size() > 0) {
                //刷新文案
                fragment.appWordConfigs.clear();
                new AppWordConfigCache().refresh(fragment.getActivity());
                //显示文案
                MineAddDialogActivity.start(fragment.getActivity());

            } else {
                // Reached when no entry passed both filters and the list was empty beforehand.
                ToastUtils.showToastText(fragment.getActivity(), "分享文案获取失败，请重试");
            }
        } else {
            // 查询提示语服务端异常
            ToastUtils.showToastText(fragment.getActivity(), "分享文案获取失败，请重试");
        }
    }
}
