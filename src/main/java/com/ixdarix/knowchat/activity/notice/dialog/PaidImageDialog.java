/*
 * Bottom sheet where the user rates a paid image as Bad or Good for one notice id.
 * PaidImageCheckListener enables confirm once a choice is made. Confirm sends a
 * PaidAssessmentRequest with the chosen button's tag, and every close, through the dismiss
 * override, sends a NoticePaidMaterialDeleteRequest for the same id.
 */
package com.ixdarix.knowchat.activity.notice.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.notice.NoticePaidMaterialDeleteRequest;
import com.ixdarix.knowchat.entity.notice.PaidAssessmentRequest;

/**
 * 付费图片评估弹层
 */

public class PaidImageDialog extends Dialog implements View.OnClickListener {

    private String noticeId;

    private RadioGroup assessmentGroup;
    /**
     * Package-visible so PaidImageCheckListener can enable or disable it.
     */
    View confirmView;

    public PaidImageDialog(Context context, String noticeId) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.paid_image_assessment_dialog);

        Window dialogWindow = getWindow();
        //宽度为屏幕的宽，高度自适应
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置在底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        //不使背后的内容变暗
        dialogWindow.setDimAmount(0);
        //去掉背景
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //个性化增加动画形式
        dialogWindow.setWindowAnimations(R.style.dialog_in_and_out_from_bottom);

        setCanceledOnTouchOutside(true);
        setNoticeId(noticeId);
        bindViews();
    }

    /**
     * Can be changed after construction; dismiss sends the delete request for the id held at that
     * moment.
     */
    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    private void bindViews() {
        assessmentGroup = (RadioGroup)findViewById(R.id.rgAssessment);
        // These tags are the values sent as the assessment, so a checked Good button sends "Good".
        findViewById(R.id.rbtnBad).setTag("Bad");
        findViewById(R.id.rbtnGood).setTag("Good");

        confirmView = findViewById(R.id.vConfirm);
        confirmView.setOnClickListener(this);
        assessmentGroup.setOnCheckedChangeListener(new PaidImageCheckListener(this));
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (v == confirmView) {
            // Expects a checked button; the check listener enables confirm only in that case.
            RadioButton selectedAssessment = (RadioButton)assessmentGroup.findViewById(assessmentGroup.getCheckedRadioButtonId());

            PaidAssessmentRequest assessmentRequest = new PaidAssessmentRequest(
                    noticeId,
                    selectedAssessment.getTag().toString());
            // Both requests use the application context, and the assessment is sent before dismiss
            // triggers the delete request.
            assessmentRequest.submit(getContext().getApplicationContext());

            dismiss();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void dismiss() {
        // Runs on every close, including a cancel from an outside tap or the back key, since
        // Dialog.cancel ends in dismiss.
        NoticePaidMaterialDeleteRequest request = new NoticePaidMaterialDeleteRequest(noticeId);
        request.send(getContext().getApplicationContext());

        super.dismiss();
    }
}
