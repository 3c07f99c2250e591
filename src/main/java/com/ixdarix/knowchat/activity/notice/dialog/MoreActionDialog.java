/*
 * Bottom-sheet dialog with two actions: clearing a conversation and closing the menu. The
 * constructor sets the layout and the window style, stores the callback and then binds both views,
 * so clicks reach onClick and, for clear, the OnClearListener.
 */
package com.ixdarix.knowchat.activity.notice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;

public class MoreActionDialog extends Dialog implements View.OnClickListener {

    //清除会话
    private View clearView;

    //取消菜单
    private View cancelView;

    private OnClearListener listener;

    public MoreActionDialog(Context context, OnClearListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.notice_detail_set_dialog);

        Window dialogWindow = getWindow();
        //宽度为屏幕的宽，高度自适应
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置在底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        //去掉背景
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //个性化增加动画形式
        dialogWindow.setWindowAnimations(R.style.dialog_in_and_out_from_bottom);

        // A tap outside the sheet cancels it, just as the cancel view does.
        setCanceledOnTouchOutside(true);

        this.listener = listener;

        bindViews();
    }

    private void bindViews() {
        clearView = findViewById(R.id.vClear);
        cancelView = findViewById(R.id.vCancel);

        clearView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Clear notifies the listener, when one was given, before the sheet is dismissed. The
        // cancel view uses cancel() rather than dismiss(), so any cancel listener set on the
        // dialog also fires. Every click is then reported to the analytics helper.
        if (v == clearView) {
            if (this.listener != null) {
                this.listener.onClear();
            }

            dismiss();
        } else if (v == cancelView) {
            cancel();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnClearListener {
        void onClear();
    }
}
