/*
 * Floating popup, 140 by 140 dp with a transparent background, that shows a number of seconds; the
 * caller updates it through setSeconds.
 */
package com.ixdarix.knowchat.activity.notice.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DisplayUtil;

/**
 * 录音倒计时悬浮窗
 */
public class NoticeDetailDialog extends PopupWindow {

    private Context context;

    private TextView secondsView;

    public NoticeDetailDialog(Context context) {
        super();
        this.context = context;

        View view = LayoutInflater.from(this.context).inflate(R.layout.notice_record_count_down_popup, null);
        setContentView(view);
        setWidth(DisplayUtil.dipToPx(this.context, 140.0F));
        setHeight(DisplayUtil.dipToPx(this.context, 140.0F));
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Touches outside the popup do not dismiss it, so the caller has to close it.
        setOutsideTouchable(false);

        secondsView = (TextView)view.findViewById(R.id.tvRecordCountDownSeconds);
    }

    public void setSeconds(int seconds) {
        // Concatenating with an empty string turns the int into its decimal text, so 7 shows as
        // "7".
        secondsView.setText("" + seconds);
    }
}
