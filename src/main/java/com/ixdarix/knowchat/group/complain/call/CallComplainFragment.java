/*
 * Fragment for complaining about a call. It reads a required call-complaint bean from the
 * launching intent, asks the presenter for the report types of that bean's call type, and lists
 * them for selection. A confirmed submit reaches onSubmitClick. When the bean has a recording
 * path, the presenter's submitComplain is called; otherwise the report is sent straight away with
 * no recording URL. The presenter answers through the view methods here, which reset the
 * submitting flag, show the result and close the screen. FaceCallManager tells the fragment when
 * the keyboard panel opens so the list can scroll.
 */
package com.ixdarix.knowchat.group.complain.call;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.bean.CallComplainBean;
import com.ixdarix.knowchat.bean.ReportTypeBean;
import com.ixdarix.knowchat.common.manager.FaceCallManager;
import com.ixdarix.knowchat.common.manager.LoginReplyClassifier;
import com.ixdarix.knowchat.group.complain.BaseComplainFragment;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.onpack.ChatCallReportFactory;
import com.ixdarix.knowchat.network.topack.BasicReportToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.title.ActionTitleView;

/**
 * 通话投诉
 */

public class CallComplainFragment extends BaseComplainFragment implements FaceCallManager.FaceCallCallback, ComplainContract.ComplainView {

    /**
     * Never null once handleIntent has returned, because that method throws otherwise. Type
     * loading and every submit step read it.
     */
    private CallComplainBean complainBean;

    /**
     * Set by the confirm listener just before onSubmitClick. Cleared in onCallReportSubmitted and
     * onSubmitError.
     */
    private boolean submitting = false;

    @Override
    protected MvpPresenter createPresenter() {
        return createCallPresenter();
    }

    public static CallComplainFragment newInstance() {
        Bundle args = new Bundle();
        CallComplainFragment fragment = new CallComplainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected ComplainPresenter createCallPresenter() {
        return new ComplainPresenter(this);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        complainBean = (CallComplainBean) intent.getSerializableExtra("call_complain_info");
        // Failing here makes a missing extra show up at start-up rather than as a null dereference
        // in type loading or submission.
        if (complainBean == null) {
            throw new IllegalArgumentException("The call complain bean must exist");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The manager is built on the root view and calls back into this fragment's onPanelOpened
        // and onPanelClosed. No reference to it is kept.
        new FaceCallManager(complainRootView).setCallback(this);
    }

    @Override
    protected void setupTitle(ActionTitleView titleView) {
        titleView.showRightArea();
        // SubmitClickListener is handed this fragment, so the confirm step can reach
        // onSubmitClick.
        titleView.setRightClick(new SubmitClickListener(this));
        titleView.setLeftClick(new BackClickListener(this));
    }

    @Override
    protected void loadComplainTypes() {
        ((ComplainPresenter) presenter).requestReportTypeConfig(complainBean.getCallType());
    }

    /**
     * Runs after the submitting flag has been set. A path that isNotEmpty accepts goes to the
     * presenter together with the business id. Any other path skips that and calls onImageUploaded
     * with a null URL, so the report is sent without a recording.
     */
    final void onSubmitClick(ReportTypeBean typeBean, String reason) {
        String recordPath = complainBean.getRecordPath();
        if (StringUtils.isNotEmpty(recordPath)) {
            //提交投诉信息
            ((ComplainPresenter) presenter).submitComplain(typeBean,
                    reason, recordPath,
                    complainBean.getBussId());
        } else {
            onImageUploaded(typeBean, reason, null);
        }
    }

    /**
     * Packs the bean's call id, dialer and picker with the chosen type code, the reason and the
     * recording URL, which may be null. It then sends them under the bean's call type.
     */
    private void submitCallReport(ReportTypeBean typeBean, String reason, String recordUrl) {
        int callType = complainBean.getCallType();

        ChatCallReportFactory onPack = new ChatCallReportFactory();
        onPack.setCallID(complainBean.getCallId());//呼叫编码
        onPack.setDialer(complainBean.getDialerId());//拨号人
        onPack.setPicker(complainBean.getPickerId());//被叫人
        onPack.setReportRecordUrl(recordUrl); //投诉录像
        onPack.setReportTypeCode(typeBean.getTypeCode());//投诉类别编号
        onPack.setReportText(reason);
        ((ComplainPresenter) presenter).submitReportRequest(callType, onPack);
    }

    public boolean isSubmitting() {
        return submitting;
    }

    @Override
    protected void onComplainTypeClick(BaseQuickAdapter adapter, View view, int position) {
        // Only moves the adapter's selection; nothing is sent until the submit is confirmed.
        typeAdapter.selectPosition(position);
    }

    public void setSubmitting(boolean submitting) {
        this.submitting = submitting;
    }

    @Override
    public void onReportSubmitted(BasicReportToPack basicReportToPack) {
        // Receives the report-type reply from ReportTypeConfigCallback and fills the type list
        // from it.
        showComplainTypes(basicReportToPack);
    }

    @Override
    public void onSubmitFailed() {
        // Called when loading the report types fails; shows the error state instead of a list.
        showError();
    }

    @Override
    public void onImageUploaded(ReportTypeBean typeBean, String reason, String recordUrl) {
        // Common route to the final report. onSubmitClick reaches it directly with a null URL when
        // there is no recording.
        submitCallReport(typeBean, reason, recordUrl);
    }

    @Override
    public void onCallReportSubmitted() {
        // The flag is cleared first. The presenter is then asked to upload report images for this
        // call and business id, a success toast is shown, and RESULT_OK is returned before the
        // activity closes.
        setSubmitting(false);
        ((ComplainPresenter) presenter).uploadReportImages(complainBean.getCallId(), complainBean.getBussId());
        showToastMessage("投诉成功,等待客服处理");
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void onSubmitError(ResponseData responseData) {
        setSubmitting(false);
        // A reply that isSuccess accepts, though it arrived on the error path, shows the server's
        // own text. Other replies either open the forbid dialog or get the generic retry toast.
        if (LoginReplyClassifier.isSuccess(responseData)) {
            showToastMessage(responseData.getReturnText());
        } else {
            // On the report-forbidden flag, a dialog titled with the server text is shown. Tapping
            // outside does not cancel it, and its one button closes both the dialog and the
            // activity. The return skips the generic toast.
            if ("#FAILURE#$Report_Forbid$".equals(responseData.getReturnFlag())) {
                CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(getActivity());
                dialogBuilder.create().setCanceledOnTouchOutside(false)
                        .setTitleText(responseData.getReturnText())
                        .setSingleButton("我知道了",
                                new CloseDialogClickListener(this, dialogBuilder))
                        .show();
                return;
            }
            showToastMessage("提交失败，请重新尝试");
        }
    }

    /**
     * Nothing needs undoing when the keyboard closes.
     */
    @Override
    public void onPanelClosed() {

    }

    @Override
    public void onPanelOpened(int keyboardHeight) {
        // Scrolls relative to the last visible row, whatever the keyboard height.
        int index = layoutManager.findLastVisibleItemPosition();
        View child = layoutManager.findViewByPosition(index);
        typeList.post(new ScrollToViewBottom(this, child));
    }
}
