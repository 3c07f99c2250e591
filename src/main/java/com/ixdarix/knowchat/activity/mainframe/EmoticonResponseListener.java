/*
 * Caches a successful emoticon browse reply. The raw response string is stored in preferences
 * under the key given at construction, so the stored text can be parsed again later.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.network.topack.emoticon.EmoticonContentBrowseToPack;
import com.ixdarix.knowchat.utils.StringUtils;

class EmoticonResponseListener implements Response.Listener {
    final ProvideFragment fragment;
    final String key;

    EmoticonResponseListener(ProvideFragment fragment, String key) {
        this.fragment = fragment;
        this.key = key;
    }

    @Override
    public void onResponse(Object response) {
        handleEmoticonResponse((String) response);
    }

    public void handleEmoticonResponse(String response) {
        EmoticonContentBrowseToPack parser = EmoticonContentBrowseToPack.parse(response);
        if (null != parser) {
            String returnFlag = parser.returnFlag;
            // A returnFlag that only starts with "#SUCCESS#" counts as success here. An
            // unparseable or failed reply stores nothing and leaves any earlier value under the
            // key.
            if (StringUtils.isNotEmpty(returnFlag) && returnFlag.startsWith("#SUCCESS#")) {
                PreferenceHelper.putString(key, response);
            }
        }
    }
}
