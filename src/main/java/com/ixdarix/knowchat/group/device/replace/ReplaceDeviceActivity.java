/*
 * Replace-device screen: the login base activity hosts a new ReplaceDeviceFragment and turns on
 * its touch-intercept behaviour.
 */
package com.ixdarix.knowchat.group.device.replace;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.base.KcLoginActivity;

/**
 * 更换设备
 */

public class ReplaceDeviceActivity extends KcLoginActivity {
    @Override
    protected Fragment provideFragment() {
        return ReplaceDeviceFragment.newInstance();
    }

    @Override
    protected boolean isTouchInterceptEnabled() {
        return true;
    }
}
