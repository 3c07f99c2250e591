/*
 * Done-callback given to the first row the layout creates. On finish it makes the layout drain its
 * queue.
 */
package com.ixdarix.knowchat.view.videogift;

//触发器，触发下一个礼物动画的运行
class LayoutRefreshCallback implements VideoGiftView.GiftDoneCallback{
    final VideoGiftLayout layout;
    LayoutRefreshCallback(VideoGiftLayout layout){this.layout=layout;}
    @Override
    public void onFinished() {
        layout.drainQueue();
    }
}
