/*
 * Handles the response to the male polling invitation request. The raw string is parsed into a
 * SayHelloRecommendGoddessBrowseToPack. A SayHelloDialogTask is added to the owner's popup queue
 * only when the parse succeeds, both return fields are present and at least one recommendation
 * exists. Otherwise the response is dropped.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.ixdarix.knowchat.network.newpack.topack.SayHelloRecommendGoddessBrowseToPack;

//-------以下为“男士轮训邀请”-----------------------------------------------------

class SayHelloResponseListener implements Response.Listener {

    final ProvideFragment owner;

    SayHelloResponseListener(ProvideFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        // The request must deliver a String, because any other response type fails this cast.
        String packString = (String) response;
        handleSayHello(packString);
    }

    /**
     * 处理男士轮询邀请逻辑
     *
     * @param packString 服务器端返回的报文字符串
     */
    public void handleSayHello(String packString) {
        SayHelloRecommendGoddessBrowseToPack pack = SayHelloRecommendGoddessBrowseToPack.parse(packString);
        // Only the presence of returnFlag is checked, not its value. An empty list, a null list or
        // a failed parse queues nothing.
        if (pack != null && pack.returnFlag != null && pack.returnText != null && pack.getSayHelloRecommends() != null
                && pack.getSayHelloRecommends().size() > 0) {
            // The task is queued rather than shown at once, so the popup queue decides when the
            // dialog appears.
            owner.popupQueue.addTask(new SayHelloDialogTask(this,owner.getActivity(),pack));
        }
    }
}
