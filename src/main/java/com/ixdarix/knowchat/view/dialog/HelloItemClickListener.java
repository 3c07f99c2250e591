/*
 * Row click handler for GreetingDialog. It takes the HelloBean at the tapped position in helloList
 * and passes its history message to the dialog's selectListener, without dismissing the dialog.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class HelloItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final GreetingDialog greetingDialog;

    HelloItemClickListener(GreetingDialog greetingDialog) {
        this.greetingDialog = greetingDialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        greetingDialog.selectListener.onHelloSelected(greetingDialog.helloList.get(position).getHistoryMesage());
    }

}
