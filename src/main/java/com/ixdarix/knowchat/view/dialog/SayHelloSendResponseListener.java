/*
 * Loads the list of greeting suggestions from the server reply into the greeting dialog's list and
 * adapter.
 */
package com.ixdarix.knowchat.view.dialog;

import com.android.volley.Response;
import com.ixdarix.knowchat.network.topack.notice.NoticeSendSayHelloToPack;

class SayHelloSendResponseListener implements Response.Listener<String> {

    final GreetingDialog dialog;

    SayHelloSendResponseListener(GreetingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(String response) {
        new NoticeSendSayHelloToPack();
        NoticeSendSayHelloToPack sayHelloToPack = NoticeSendSayHelloToPack.parse(response);
        // On failure the existing list and adapter are left unchanged.
        if (sayHelloToPack.success()) {
            dialog.helloList = sayHelloToPack.getHelloS();
            if (dialog.helloRecycler != null) {
                // The adapter gets the same list object stored in helloList.
                dialog.helloAdapter.setNewData(dialog.helloList);
            }
        }
    }
}
