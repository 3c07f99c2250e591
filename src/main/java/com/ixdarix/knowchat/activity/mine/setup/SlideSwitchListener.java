/*
 * Turns a slide switch position into a coupon switch request on the setup activity.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.view.SlideSwitch;

class SlideSwitchListener implements SlideSwitch.OnSwitchChangeListener {
    final SetupActivity activity;

    SlideSwitchListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatusChanged(int progress) {
        // Only a progress of exactly 100 counts as on and sends "1"; any other value, e.g. 99 or
        // 0, sends "0".
        if (progress == 100) {
            activity.requestCouponSwitch("1");
        } else {
            activity.requestCouponSwitch("0");
        }
    }
}
