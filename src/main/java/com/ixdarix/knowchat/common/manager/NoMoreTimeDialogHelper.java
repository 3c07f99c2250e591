/*
 * Shows a dialog that tells the user their free call time is used up. It fills a custom view with
 * the message and an underlined link, which opens through BrowserOpenListener. "继续拨打" runs the
 * caller's callback and "取消拨打" only closes the dialog.
 */
package com.ixdarix.knowchat.common.manager;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback2.CancelCallback;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * 显示"没有更多免费时间"浮窗
 */
public class NoMoreTimeDialogHelper {

    /**
     * 显示"没有更多免费时间"浮窗
     *
     * @param activity 当前Activity
     * @param msg      浮窗提示内容
     * @param click    说明内容
     * @param callback 点击“继续拨打”时的回调
     */
    public static void showNoMoreTimeDialog(Activity activity,
                                            String msg,
                                            String click,
                                            CancelCallback callback) {
        CommonDialogBuilder builder = new CommonDialogBuilder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.person_nomore_time_layout, null);

        TextView msgView = (TextView) view.findViewById(R.id.tvNoMoreTimeMsg);
        msgView.setText(msg);

        TextView itemView = (TextView) view.findViewById(R.id.tvNoMoreTimeGoto);
        // setFlags replaces the paint's existing flags with the underline flag alone.
        itemView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        itemView.setText(click);
        itemView.setOnClickListener(new BrowserOpenListener(activity));

        // Unlike the DialogFactory methods, this shows the dialog immediately; outside touches are
        // turned off but the back key is left at its default.
        builder.create()
                .setCanceledOnTouchOutside(false)
                .setCustomView(view)
                .setNegativeButton("取消拨打", null)
                .setPositiveButton("继续拨打", new OnClickCallbackListener(callback))
                .show();
    }
}
