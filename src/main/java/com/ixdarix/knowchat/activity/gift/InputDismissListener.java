/*
 * When the count input dialog is dismissed, posts a SoftInputResetRunnable through the fragment's
 * handler with a 300 ms delay.
 */
package com.ixdarix.knowchat.activity.gift;

import android.content.DialogInterface;
import android.os.Handler;

/**
 * 礼物数量输入框消失监听
 */
class InputDismissListener implements DialogInterface.OnDismissListener {

    final GiftShopFragment fragment;

    InputDismissListener(GiftShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Handler handler = this.fragment.handler;
        handler.postDelayed(new SoftInputResetRunnable(this), 300);
    }
}
