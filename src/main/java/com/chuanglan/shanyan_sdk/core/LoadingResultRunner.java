package com.chuanglan.shanyan_sdk.core;

/** Hands the number-check result to loadingDialog, if one is still set. */
class LoadingResultRunner implements Runnable {
    final LoginController owner;
    final int status;
    final String message;

    LoadingResultRunner(LoginController owner, int status, String message) {
        this.owner = owner;
        this.status = status;
        this.message = message;
    }

    @Override
    public void run() {
        if (owner.loadingDialog != null) {
            owner.loadingDialog.onLoadingResult(status, message);
        }
    }
}
