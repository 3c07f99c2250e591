/*
 * Volley success callback for fetchTips: it parses the reply and, when the flag is "#SUCCESS#",
 * saves the show time and swaps in the server tips.
 */
package com.ixdarix.knowchat.config;

import android.util.SparseArray;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.entity.WarningMessageBrowse;
import com.ixdarix.knowchat.utils.StringUtils;

final class TipsResponseListener implements Response.Listener {

    @Override
    public void onResponse(Object response) {
        // The cast throws ClassCastException if the request delivers anything other than a String.
        String body = (String) response;
        handleResponse(body);
    }

    public void handleResponse(final String body) {
        WarningMessageBrowse warning = WarningMessageBrowse.parseResponse(body);
        if (null != warning && "#SUCCESS#".equals(warning.returnFlag)) {

            final SparseArray<String> tips = warning.warningMessages;
            if (StringUtils.isNotEmpty(warning.tipsShowTime)) {
                PreferenceHelper.putString("TIPS_SHOW_TIME", warning.tipsShowTime);
            }
            // A null or empty map is ignored, so the previous tips stay in use.
            if (tips != null && tips.size() > 0) {
                CallTipsResolver.tips = tips;
            }
        }
    }
}
