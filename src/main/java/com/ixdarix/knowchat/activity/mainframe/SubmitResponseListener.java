/*
 * Handles the reply to a free-time distribution submit. It first triggers the fragment's say-hello
 * request, then parses the reply and records the request key with a timestamp on success. A toast
 * appears only for success flags carrying an unexpected suffix.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.DistributeFreeTime;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 提交响应监听器
 */
class SubmitResponseListener implements com.android.volley.Response.Listener<String> {
    final ProvideFragment fragment;
    final String requestKey;

    SubmitResponseListener( ProvideFragment fragment, String requestKey) {
        this.fragment = fragment;
        this.requestKey = requestKey;
    }

    @Override
    public void onResponse( String response) {
        this.handleSubmitResponse(response);
    }

    public void handleSubmitResponse( String response) {
        // Runs before parsing, so the say-hello request goes out even when parsing returns null.
        this.fragment.requestSayHelloGoddess();

        //服务端反馈集合对象
        DistributeFreeTime distributeFreeTime = DistributeFreeTime.parseResponse(response);

        if (distributeFreeTime != null) {

            //返回码
            String returnFlag = distributeFreeTime.returnFlag;

            if (StringUtils.isNotEmpty(returnFlag)) {
                if (returnFlag.startsWith("#SUCCESS#")) {
                    // The value is the request key, a dash and the current time in ms. Example:
                    // key abc at 123456 ms gives abc-123456.
                    PreferenceHelper.putString(ConfigKeys.DISTRIBUTE_FREE_TIME, this.requestKey + "-" + System.currentTimeMillis());

                    // Plain #SUCCESS# and #SUCCESS#$Distribute_Success$ stay silent. Any other
                    // success variant shows the message extracted from returnText.
                    if (!"#SUCCESS#".equals(returnFlag) && !"#SUCCESS#$Distribute_Success$".equals(returnFlag)) {
                        ToastUtils.showToastText(this.fragment.getActivity(),
                                StringUtils.extractErrorMessage(distributeFreeTime.returnText));
                    }
                }
            }
        }
    }
}
