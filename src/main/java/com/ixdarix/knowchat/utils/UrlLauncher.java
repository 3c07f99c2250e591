package com.ixdarix.knowchat.utils;

import android.content.Context;

/** Opens a link outside the app, as ShoppingAppOpener does (in-app browser when nothing handles it). */
public final class UrlLauncher {

    private UrlLauncher() {
    }

    public static void open(Context context, String url) {
        ShoppingAppOpener.openLink(context, url);
    }
}
