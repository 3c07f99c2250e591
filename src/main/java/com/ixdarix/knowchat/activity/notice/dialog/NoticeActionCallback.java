/*
 * Confirmation dialog whose title is a string resource filled in with the given content text.
 * Confirm dismisses the dialog and then calls onConfirm. Every way of cancelling goes through the
 * overridden cancel(), which calls onCancel, so the listener learns which way the dialog was
 * closed.
 */
package com.ixdarix.knowchat.activity.notice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;

/**
 * 付费私信提示对话框
 */

public class NoticeActionCallback extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView titleView;

    private TextView confirmView;
    private TextView cancelView;

    private String content;
    private NoticeActionListener listener;

    public NoticeActionCallback(Context context, String content, NoticeActionListener listener) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.notice_charge_alert_dialog);
        setCanceledOnTouchOutside(true);

        this.context = context;
        this.content = content;
        this.listener = listener;

        bindViews();
    }

    private void bindViews() {
        titleView = (TextView)findViewById(R.id.tvChareAlertTitle);
        confirmView = (TextView)findViewById(R.id.tvChareAlertSureToPay);
        cancelView = (TextView)findViewById(R.id.tvChareAlertCancel);

        // String.format fills the resource's placeholder with content; a pattern without a
        // placeholder is shown unchanged.
        String title = context.getString(R.string.kc_notice_charge_alert_text);
        title = String.format(title, content);
        titleView.setText(title);

        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public void cancel() {
        super.cancel();

        if (listener != null) {
            listener.onCancel();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v == confirmView) {
            // Confirm uses dismiss() rather than cancel(), so onCancel is not called when the user
            // confirms.
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        } else if (v == cancelView) {
            cancel();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface NoticeActionListener {
        void onConfirm();
        void onCancel();
    }
}
