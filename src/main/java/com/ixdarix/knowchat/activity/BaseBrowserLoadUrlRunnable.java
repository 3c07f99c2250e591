/*
 * Runnable bound to a JsBridge that passes its captured URL to the activity's loadUserInfo when
 * run; an empty URL is skipped.
 */
package com.ixdarix.knowchat.activity;

import com.ixdarix.knowchat.utils.StringUtils;

class BaseBrowserLoadUrlRunnable implements Runnable {

    final BaseBrowserH5Activity.JsBridge outer;
    final String url;

    BaseBrowserLoadUrlRunnable(BaseBrowserH5Activity.JsBridge outer, String url) {
        this.outer = outer;
        this.url = url;
    }

    @Override
    public void run() {
        if (StringUtils.isNotEmpty(url)) {
            outer.activity.loadUserInfo(url);
        }
    }
}
