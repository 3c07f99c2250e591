/*
 * Receives the result of opening the one-key login authorization page and updates
 * FastLoginFragment. Code 1000 stops the analytics timer as a success and hides the bottom,
 * phone-login and loading views. Any other code records a failure, opens MainLoginActivity
 * instead, and hides only the loading view.
 */
package com.ixdarix.knowchat.group.login.main;

import android.content.Intent;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;

class OneKeyLoginCallback implements OpenLoginAuthListener {

    private final FastLoginFragment fragment;

    OneKeyLoginCallback(FastLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getOpenLoginAuthStatus(int code, String result) {
        if (code == 1000) {
            //统计闪验授权页打开成功
            AnalyticsTracker.endShanYanAuthTimer(true);
            fragment.bottomLayout.setVisibility(View.GONE);
            fragment.phoneLoginLayout.setVisibility(View.GONE);
            fragment.loadingView.setVisibility(View.GONE);
        } else {
            //统计闪验授权页打开失败
            AnalyticsTracker.endShanYanAuthTimer(false);
            fragment.startActivity(new Intent(fragment.getActivity(), MainLoginActivity.class));
            fragment.loadingView.setVisibility(View.GONE);
        }
    }
}
