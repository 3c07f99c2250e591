/*
 * Hosts the coupons screen. start launches this activity from any context, and the cleanup
 * override from KcStatusBarActivity returns a new CouponsFragment and keeps a reference to it.
 */
package com.ixdarix.knowchat.group.coupons;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.base.KcStatusBarActivity;

public class CouponsActivity extends KcStatusBarActivity {

    private CouponsFragment fragment;

    @Override
    protected Fragment cleanup() {
        fragment = CouponsFragment.newInstance();
        return fragment;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, CouponsActivity.class);
        context.startActivity(intent);
    }
}
