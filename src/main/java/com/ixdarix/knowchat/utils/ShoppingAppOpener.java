package com.ixdarix.knowchat.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;

/**
 * Jump code 10020: opens a shop link in the app that handles it (a shopping app or a browser);
 * with none, in the in-app browser.
 */
public final class ShoppingAppOpener {

    private ShoppingAppOpener() {
    }

    public static void openLink(Context context, String url) {
        if (context == null || StringUtils.isBlank(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            BaseBrowserH5Activity.start(context, url);
        }
    }

    public static void open(Context context, String url) {
        openLink(context, url);
    }
}
