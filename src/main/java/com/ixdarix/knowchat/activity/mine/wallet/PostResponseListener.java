package com.ixdarix.knowchat.activity.mine.wallet;

import com.android.volley.Response;

class PostResponseListener implements Response.Listener<String> {

    final RechargePackageDialog owner;

    PostResponseListener(RechargePackageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        postResponse(response);
    }

    /**
     * The response is not handled inline. It is queued on the owner's handler and run later by
     * PaymentQueryRunnable.
     */
    public void postResponse(String response) {
        // 将响应交给主线程处理
        owner.handler.post(new PaymentQueryRunnable(this, response));
    }
}
