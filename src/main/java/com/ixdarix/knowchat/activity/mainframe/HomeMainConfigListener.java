/*
 * Volley listener that caches the raw home-page main config response in EncryptedPrefs under
 * HOME_PAGE_MAIN_CONFIG_BROWSE.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.ixdarix.knowchat.activity.dynamic.topack.HomePageMainConfigBrowseToPack;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;

class HomeMainConfigListener implements Response.Listener<String> {
    final ProvideFragment owner;

    HomeMainConfigListener(ProvideFragment provideFragment) {
        this.owner = provideFragment;
    }

    public void onResponse(String response) {
        handleHomeMainConfigResponse(response);
    }


    public void handleHomeMainConfigResponse(String result) {
        HomePageMainConfigBrowseToPack packBean = HomePageMainConfigBrowseToPack.parse(result);
        // Only a complete answer is cached: a non-null parse, at least one config pack, and both
        // return fields present. Otherwise the previously stored value is left in place.
        if (packBean != null && packBean.getMainConfigPacks() != null && packBean.getMainConfigPacks().size() > 0 && packBean.returnFlag != null && packBean.returnText != null) {
            EncryptedPrefs.putString(ConfigKeys.HOME_PAGE_MAIN_CONFIG_BROWSE, result);
        }
    }
}
