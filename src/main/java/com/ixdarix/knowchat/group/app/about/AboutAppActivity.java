/*
 * Hosts a new AboutAppFragment as the About screen, with the status bar hidden.
 */
package com.ixdarix.knowchat.group.app.about;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.base.KcStatusBarActivity;

/**
 * 说明：关于应用界面
 */

public class AboutAppActivity extends KcStatusBarActivity {

    @Override
    protected boolean isStatusBarHidden() {
        return true;
    }

    @Override
    protected Fragment cleanup() {
        return AboutAppFragment.newInstance();
    }
}
