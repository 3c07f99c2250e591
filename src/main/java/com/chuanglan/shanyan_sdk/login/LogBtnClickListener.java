package com.chuanglan.shanyan_sdk.login;

import com.cmic.sso.sdk.auth.LoginClickListener;

/** The CMCC page's login-button listener for one page config. */
class LogBtnClickListener implements LoginClickListener {
    final AuthPageConfig config;

    LogBtnClickListener(AuthPageConfig config) {
        this.config = config;
    }
}
