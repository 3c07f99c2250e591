/*
 * Shows a full-screen guide that back presses and outside touches do not close; tapping its close
 * view does. The constructor inflates the layout and stores the caller's right padding. setupViews
 * then applies that padding to the lead container, picks the guide image from the stored gender
 * and sizes the window. A click on the close view dismisses the dialog and writes false under
 * PROVIDE_GUIDE_SHOWN.
 */
package com.ixdarix.knowchat.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.AppConstants;

public class ProvideGuideDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private int rightPadding;

    public ProvideGuideDialog(Context context, int rightPadding) {
        super(context, R.style.custom_dialog);
        this.context = context;
        setContentView(R.layout.provide_guide_dialog);
        this.rightPadding = rightPadding;
        // Must run after setContentView and after rightPadding is stored, since it looks up views
        // in the layout and reads the padding.
        setupViews();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void setupViews() {
        ((RelativeLayout) findViewById(R.id.rlProvideLead)).setPadding(0, 0, this.rightPadding, 0);
        ImageView ivProvideGuid = (ImageView) findViewById(R.id.ivProvideGuid);
        findViewById(R.id.ivProvideGuide).setOnClickListener(this);
        // Any gender value other than the two checked keeps the image the layout already defines.
        String gender = PreferenceHelper.getString(AppConstants.GENDER);
        if ("Female".equals(gender)) {
            ivProvideGuid.setImageResource(R.drawable.provide_honor_goddess);
        } else if ("Male".equals(gender)) {
            ivProvideGuid.setImageResource(R.drawable.provide_honor_god);
        }
        // The window fills the screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.ivProvideGuide) {
            dismiss();
            // The preference is written only after dismissal and only for the close view.
            PreferenceHelper.putBoolean(AppConstants.PROVIDE_GUIDE_SHOWN, false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
