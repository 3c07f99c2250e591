/*
 * Fragment for a general complaint about a member. It reads a complaint bean and a source page
 * from the launching intent, asks the presenter for that source's report types, and lists them.
 * The title's confirm listener validates the choice and calls submitReport, which packs the bean,
 * the source and the reason into one request. Results come back through the contract methods,
 * which show toasts or the error state, or close the screen on success. The presenter sets the
 * submitting flag and ReportIncreaseCallback clears it. FaceCallManager reports keyboard opening
 * so the list can scroll.
 */
package com.ixdarix.knowchat.group.complain.normal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.bean.NormalComplainBean;
import com.ixdarix.knowchat.bean.ReportTypeBean;
import com.ixdarix.knowchat.common.manager.FaceCallManager;
import com.ixdarix.knowchat.common.manager.LoginReplyClassifier;
import com.ixdarix.knowchat.group.complain.BaseComplainFragment;
import com.ixdarix.knowchat.group.complain.ComplainSource;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.onpack.KnowReportIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.KnowReportTypeConfigBrowseToPack;
import com.ixdarix.knowchat.view.title.ActionTitleView;

/**
 * 普通投诉 页面
 */

public class NormalComplainFragment extends BaseComplainFragment implements FaceCallManager.FaceCallCallback, NormalComplainContract.NormalComplainView {

    /**
     * Read from the intent with no null check. submitReport dereferences both this bean and
     * complainSource, so both extras must be present before a submit.
     */
    private NormalComplainBean complainBean;

    /**
     * Chooses the type code in loadReportTypes, where null falls to the default. It also supplies
     * the category and page name to submitReport.
     */
    private ComplainSource complainSource;

    /**
     * Set true by the presenter when a submit starts, and set false by
     * ReportIncreaseCallback.onFinish.
     */
    private boolean submitting = false;

    @Override
    protected MvpPresenter createPresenter() {
        return createNormalPresenter();
    }

    public static NormalComplainFragment newInstance() {
        Bundle args = new Bundle();
        NormalComplainFragment fragment = new NormalComplainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected NormalComplainPresenter createNormalPresenter() {
        return new NormalComplainPresenter(this);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        complainBean = (NormalComplainBean) intent.getSerializableExtra("normal_complain_info");
        complainSource = (ComplainSource) intent.getSerializableExtra("complain_source");
    }

    @Override
    protected void initData() {
        super.initData();
        new FaceCallManager(complainRootView).setCallback(this);

    }

    @Override
    protected void setupTitle(ActionTitleView titleView) {
        titleView.showRightArea();
        titleView.setRightClick(new ConfirmSubmitClickListener(this));
        titleView.setLeftClick(new BackClickListener(this));
    }

    @Override
    protected void loadComplainTypes() {
        ((NormalComplainPresenter) presenter).loadReportTypes(complainSource);
    }

    @Override
    protected void onComplainTypeClick(BaseQuickAdapter adapter, View view, int position) {
        typeAdapter.selectPosition(position);
    }

    /**
     * Called by ConfirmSubmitClickListener after validation. Member id, informer and report id
     * come from the bean, category and entry page from the source, and type code and reason from
     * the user's choice.
     */
    final void submitReport(ReportTypeBean typeBean, String reason) {
        KnowReportIncreaseOnPack increaseOnPack = new KnowReportIncreaseOnPack();
        increaseOnPack.setMemberID(complainBean.getMemberId());//被投诉用户编号
        increaseOnPack.setBeInformer(complainBean.getBeInformer());//被投诉用户
        increaseOnPack.setReportTypeCode(typeBean.getTypeCode());//投诉类别编号
        increaseOnPack.setReportType(complainSource.getCategory());//投诉类别
        increaseOnPack.setReportID(complainBean.getReportId());
        increaseOnPack.setReportEntrance(complainSource.getPageName());//操作入口
        increaseOnPack.setReportText(reason);
        ((NormalComplainPresenter) presenter).submitReport(increaseOnPack);
    }

    public boolean isSubmitting() {
        return submitting;
    }

    @Override
    public void setSubmitting(boolean submitting) {
        this.submitting = submitting;
    }

    @Override
    public void onReportConfigLoaded(KnowReportTypeConfigBrowseToPack response) {
        showComplainTypes(response);
    }

    @Override
    public void onReportConfigFailed() {
        showError();
    }

    @Override
    public void onReportSuccess() {
        // Closes the screen without setting an activity result.
        showToastMessage("投诉成功,等待客服处理");
        getActivity().finish();
    }

    @Override
    public void onReportFailed(ResponseData responseData) {
        // A reply that isSuccess accepts, though it arrived as a failure, shows the server's text;
        // anything else gets the generic retry toast.
        if (LoginReplyClassifier.isSuccess(responseData)) {
            showToastMessage(responseData.getReturnText());
        } else {
            showToastMessage("提交失败，请重新尝试");
        }
    }

    /**
     * Keyboard closing needs no action.
     */
    @Override
    public void onPanelClosed() {

    }

    @Override
    public void onPanelOpened(int keyboardHeight) {
        // Scrolls relative to the last visible row, whatever the keyboard height.
        int index = layoutManager.findLastVisibleItemPosition();
        View child = layoutManager.findViewByPosition(index);
        // Posting defers the scroll, and the row's bottom is only read when the runnable runs.
        typeList.post(new ScrollToBottomRunnable(this, child));
    }
}
