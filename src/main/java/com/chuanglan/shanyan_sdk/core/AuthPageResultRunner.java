package com.chuanglan.shanyan_sdk.core;

/** Hands the result of opening the login page to authPageCallback, if one is still set. */
class AuthPageResultRunner implements Runnable {
    final LoginController owner;
    final int resultCode;
    final String result;

    AuthPageResultRunner(LoginController owner, int resultCode, String result) {
        this.owner = owner;
        this.resultCode = resultCode;
        this.result = result;
    }

    @Override
    public void run() {
        if (owner.authPageCallback != null) {
            owner.authPageCallback.onAuthPage(resultCode, result);
        }
    }
}
