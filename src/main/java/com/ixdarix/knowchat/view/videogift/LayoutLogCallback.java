/*
 * Done-callback handed to a row that is being reused. It logs a line, then asks the layout to show
 * the next pending gift.
 */
package com.ixdarix.knowchat.view.videogift;

import com.ixdarix.knowchat.utils.Logger;

//触发器，触发下一个礼物动画的运行
class LayoutLogCallback implements VideoGiftView.GiftDoneCallback{
    final VideoGiftLayout layout;
    LayoutLogCallback(VideoGiftLayout layout){this.layout=layout;}
    @Override
    public void onFinished() {
        Logger.info("animatorEND  two");
        layout.drainQueue();
    }
}
