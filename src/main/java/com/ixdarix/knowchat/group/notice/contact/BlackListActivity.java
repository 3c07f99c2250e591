/*
 * Hosts the blacklist screen. The title shows the blacklist string in white on a dark navy bar,
 * and cleanup() supplies a BlacklistFragment as the content.
 */
package com.ixdarix.knowchat.group.notice.contact;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcTitleActivity;
import com.ixdarix.knowchat.view.title.AppTitleView;

public class BlackListActivity extends KcTitleActivity {

    /**
     * Launches with no extras, so the fragment gets no arguments from here.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, BlackListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void setupTitleClick(AppTitleView appTitleView) {
        super.setupTitleClick(appTitleView);
        appTitleView.setTitle(getString(R.string.kc_blacklist));
        appTitleView.setTitleColor(Color.parseColor("#FFFFFF"));
        appTitleView.setBackgroundColor(Color.parseColor("#041231"));
    }

    /**
     * Builds a new fragment on every call rather than reusing one.
     */
    @Override
    protected Fragment cleanup() {
        return new BlacklistFragment();
    }
}
