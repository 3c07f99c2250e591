/*
 * Delivers the init result once to LoginController.resultCallback, queued by notifyAuthResult.
 */
package com.chuanglan.shanyan_sdk.core;

class ResultNotifyRunner implements Runnable {

    final LoginController owner;
    final int resultCode;
    final String resultMessage;

    ResultNotifyRunner(LoginController owner, int resultCode, String resultMessage) {
        this.owner = owner;
        this.resultCode = resultCode;
        this.resultMessage = resultMessage;
    }

    @Override
    public void run() {
        if (owner.resultCallback != null) {
            owner.resultCallback.notify(resultCode, resultMessage);
            // Nulling the callback after delivery means later init results are dropped until init
            // sets a new callback.
            owner.resultCallback = null;
        }
    }
}
