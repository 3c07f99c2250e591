/*
 * A title-less dialog that cannot be cancelled and shows one of two result layouts. A type of 1
 * picks the success layout pinned to the top, and any other value picks the fail layout centered.
 * It closes only through its confirm view, whose clicks are also reported to Sensors Data.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;

public class GuessResultDialog extends Dialog implements View.OnClickListener {
    public GuessResultDialog(Context context, int type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(type == 1 ? R.layout.video_guess_result_success_layout : R.layout.video_guess_result_fail_layout);

        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(type == 1 ? Gravity.TOP : Gravity.CENTER);
        // Transparent window background, so only the layout's own drawing is visible.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Both layouts need a vConfirm view; without one, findViewById returns null and this call
        // throws.
        findViewById(R.id.vConfirm).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.vConfirm) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
