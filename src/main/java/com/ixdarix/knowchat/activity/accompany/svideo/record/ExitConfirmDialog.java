/*
 * Shows a full-width bottom sheet that offers re-record, exit or cancel, and reports the first two
 * choices through ExitDialogListener. Re-record and exit dismiss the dialog before calling the
 * listener. Cancel, and a touch outside, only cancel the dialog and send no listener callback.
 * Every click is then passed to the analytics tracker.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;

public class ExitConfirmDialog extends Dialog implements View.OnClickListener {

    private ExitDialogListener listener;

    public ExitConfirmDialog(Context context, ExitDialogListener listener) {
        super(context);
        // This must run before setContentView, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.svideo_record_exit_dialog);

        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // The transparent background removes the default dialog frame, so only the layout's own
        // drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.dialog_in_and_out_from_bottom);

        setCanceledOnTouchOutside(true);

        this.listener = listener;

        this.reworkView = findViewById(R.id.vRework);
        this.exitView = findViewById(R.id.vExit);
        this.cancelView = findViewById(R.id.vCancel);
        this.reworkView.setOnClickListener(this);
        this.exitView.setOnClickListener(this);
        this.cancelView.setOnClickListener(this);
    }

    private View reworkView;
    private View exitView;
    private View cancelView;

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Views are matched by identity against the three stored children. A click on any other
        // view is only tracked.
        if (view == reworkView) {
            dismiss();

            if (listener != null) {
                listener.onRework();
            }
        } else if (view == exitView) {
            dismiss();

            if (listener != null) {
                listener.onExit();
            }
        } else if (view == cancelView) {
            // cancel() also dismisses the dialog and fires any cancel listener, but it calls
            // neither ExitDialogListener method.
            cancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public interface ExitDialogListener {
        void onRework();

        void onExit();
    }
}
