package com.ixdarix.knowchat.utils;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

/**
 * Entry point for image loading: Glide's request managers typed as GlideRequestManager, whose
 * builders are ImageRequestBuilder. The typing holds when Glide builds its request managers
 * through the app module's factory (KcGlideModule).
 */
public final class GlideHelper {

    private GlideHelper() {
    }

    public static Glide getGlide(Context context) {
        return Glide.get(context);
    }

    public static GlideRequestManager withContext(Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    public static GlideRequestManager withFragment(Fragment fragment) {
        return (GlideRequestManager) Glide.with(fragment);
    }
}
