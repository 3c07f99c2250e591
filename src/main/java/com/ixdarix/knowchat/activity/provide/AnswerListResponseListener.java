/*
 * Turns the hall advertisement response into the provide fragment's banner. Volley calls
 * onResponse with the raw string, and handleResponse parses it into a HallAdvertise. Real banners
 * appear only when the flag is exactly "#SUCCESS#" and the advertisement list is non-empty. Every
 * other outcome, including a reply that cannot be parsed, calls showBanner with null.
 */
package com.ixdarix.knowchat.activity.provide;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.entity.HallAdvertise;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 大厅广告请求返回监听
 */

class AnswerListResponseListener implements Response.Listener<String> {

    final BaseProvideFragment fragment;
    final HallAdvertise hallAdvertise;

    AnswerListResponseListener(BaseProvideFragment fragment, HallAdvertise hallAdvertise) {
        this.fragment = fragment;
        this.hallAdvertise = hallAdvertise;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {

        HallAdvertise result = HallAdvertise.parse(response);

        if (result != null) {
            String returnFlag = result.returnFlag;
            String errMsg = StringUtils.extractErrorMessage(result.returnText);
            if ("#SUCCESS#".equals(returnFlag)) {
                if (result.advertisements != null && result.advertisements.size() > 0) {
                    fragment.showBanner(result.advertisements);
                } else { // 获取广告返回数据为空
                    fragment.showBanner(null);
                }
            } else {
                fragment.showBanner(null);
                // The URL comes from the HallAdvertise given to the constructor, not from the
                // parsed result, so the failure is logged against the request that was made.
                AnalyticsTracker.trackImageLoadFail(hallAdvertise.getUrl(), errMsg);
            }
        } else {
            fragment.showBanner(null);
        }
    }

}
