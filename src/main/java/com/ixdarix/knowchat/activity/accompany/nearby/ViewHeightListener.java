package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;
import android.view.ViewTreeObserver;

import com.ixdarix.knowchat.utils.Logger;

/**
 * 视图在键盘弹出前、后的高度变化
 */
class ViewHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CommentPopupWindow popupWindow;
    final View view;

    ViewHeightListener(CommentPopupWindow caller, View view){
     popupWindow = caller;
     this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        int viewHeight = view.getHeight();

        // While the height equals lastHeight, nothing is reported.
        if (popupWindow.lastHeight == viewHeight) {
            return;
        }
        if (popupWindow.lastHeight == 0) {
            popupWindow.lastHeight = viewHeight;
            //获取基础高度
        }

        // Taken from the first layout whose height differs from lastHeight, e.g. base 1800 and now
        // 1100 gives 700. On the very first layout it works out to 0, so it is worked out again
        // next time.
        if(popupWindow.keyboardHeight == 0){
            popupWindow.keyboardHeight = popupWindow.lastHeight - view.getHeight();
        }

        int top = view.getTop();
        int bottom = view.getBottom();
        int height = view.getHeight();
        Logger.info("top "  + top + " bottom " + bottom + " height " + height);
        if ( popupWindow.submitListener != null) {
            popupWindow.submitListener.onKeyboardChanged(height);
        }
    }

}
