package com.ixdarix.knowchat.activity.mainframe;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Updates the activity's red dots from messages; it touches views, so it must run on the main
 * looper.
 */
class MainFrameHandler extends Handler{

    final MainFrameActivity activity;

    MainFrameHandler(MainFrameActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // arg1 carries an unread count; messages with a what other than 101 or 102 are ignored.
        switch (msg.what){
            case 101:
                //关系红点
                int relationCount = msg.arg1;
                activity.mineRedDot.setVisibility(relationCount != 0 ?  View.INVISIBLE : View.VISIBLE);
                break;
            case 102:
                //消息红点显示隐藏
                int messageNoticeCount = msg.arg1;
                activity.noticeRedDot.setVisibility(messageNoticeCount != 0? View.INVISIBLE : View.VISIBLE);
                break;
        }
    }
}
