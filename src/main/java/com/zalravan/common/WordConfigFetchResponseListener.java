/*
 * Loads share texts for the add dialog. From a successful response, it keeps only word configs
 * with wordType "10010" and showType "1" and appends them to wordConfigs, which
 * ShareQqClickListener checks before sharing.
 */
package com.zalravan.common;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.AppWordConfig;
import com.ixdarix.knowchat.network.topack.AppWordConfigBrowseNewToPack;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享文案获取返回
 */
class WordConfigFetchResponseListener implements Response.Listener<String>{

  private final MineAddDialogActivity reference;

  WordConfigFetchResponseListener(MineAddDialogActivity reference) {
    this.reference = reference;
  }

  @Override
  public void onResponse(String response) {

    AppWordConfigBrowseNewToPack hto = AppWordConfigBrowseNewToPack.parse(response);

    // A missing response, flag or text shows the retry toast, while a flag that does not start
    // with "#SUCCESS#" is ignored without one.
    if (hto != null && hto.returnFlag != null && hto.returnText != null) {

      if (hto.returnFlag.startsWith("#SUCCESS#")) {

        List<AppWordConfig> list = new ArrayList<>();
        // Filtering runs in two passes, first by wordType and then by showType. Entries are
        // appended, so a second response adds to the earlier ones.
        if (hto.getAppWordConfigList() != null) {
          for (int i = 0; i < hto.getAppWordConfigList().size(); i++) {
            if (hto.getAppWordConfigList().get(i).wordType.equals("10010")) {
              list.add(hto.getAppWordConfigList().get(i));
            }
          }
          for (int i = 0; i < list.size(); i++) {
            AppWordConfig wordConfig = list.get(i);
            if (wordConfig.showType.equals("1")) {
              reference.wordConfigs.add(wordConfig);
            }
          }
        }
      }
    } else {
      ToastUtils.showToastText(reference.context, "分享文案获取失败，请重试");
    }

  }
}
