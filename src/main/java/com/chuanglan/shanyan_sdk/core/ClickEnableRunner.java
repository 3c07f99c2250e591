/*
 * Delivers an operator result to LoginController.operatorCallback and then makes the login button
 * clickable again. It is queued by notifyOperatorCallback and does nothing once that callback has
 * been cleared.
 */
package com.chuanglan.shanyan_sdk.core;

class ClickEnableRunner implements Runnable {

    final LoginController owner;
    final int errorCode;
    final String errorMessage;

    ClickEnableRunner(LoginController owner, int errorCode, String errorMessage) {
        this.owner = owner;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        if (owner.operatorCallback != null) {
            owner.operatorCallback.onResult(errorCode, errorMessage);
            owner.loginButton.setClickable(true);
        }
    }
}
