/*
 * Shows the list of report reasons for a complaint and opens the detail screen for the chosen one.
 * The complaint and its source come from the host intent. loadComplainTypes passes the source to
 * ReportTypePresenter, whose callbacks return through onReportTypesLoaded or onReportFailed to the
 * base class's list or error display. A picked row sends its type code, the complaint and the
 * source on to ComplainDetailActivity.
 */
package com.ixdarix.knowchat.group.complain.report;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.bean.NormalComplainBean;
import com.ixdarix.knowchat.bean.ReportTypeBean;
import com.ixdarix.knowchat.group.complain.BaseComplainFragment;
import com.ixdarix.knowchat.group.complain.ComplainSource;
import com.ixdarix.knowchat.group.complain.detail.ComplainDetailActivity;
import com.ixdarix.knowchat.network.topack.BasicReportToPack;
import com.ixdarix.knowchat.view.title.ActionTitleView;

public class ReportTypeFragment extends BaseComplainFragment implements ReportContract.ReportView {
    private ComplainSource complainSource;
    private NormalComplainBean complainInfo;

    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Creates the fragment with an empty argument bundle. Its data comes from the activity intent
     * in handleIntent, not from arguments.
     */
    public static ReportTypeFragment initTypeList() {
        Bundle bundle = new Bundle();
        ReportTypeFragment fragment = new ReportTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Either extra may be absent and leave null. A null source makes the presenter fall back
        // to its default report type code.
        this.complainInfo = (NormalComplainBean) intent.getSerializableExtra("normal_complain_info");
        this.complainSource = (ComplainSource) intent.getSerializableExtra("complain_source");
    }


    protected ReportTypePresenter buildPresenter() {
        return new ReportTypePresenter(this);
    }

    @Override
    protected void setupTitle(ActionTitleView actionTitleView) {
        actionTitleView.showLeftIcon();
        actionTitleView.setLeftClick(new CloseClickListener(this));
    }

    @Override
    protected void onComplainTypeClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The clicked row is read from the adapter's own data, so each item there must be a
        // ReportTypeBean or the cast fails.
        ReportTypeBean reportTypeBean = (ReportTypeBean) baseQuickAdapter.getData().get(position);
        ComplainDetailActivity.start(this, this.complainInfo, reportTypeBean.getTypeCode(), this.complainSource);
    }

    @Override
    protected void loadComplainTypes() {
        ((ReportTypePresenter) this.presenter).loadReportTypes(this.complainSource);
    }

    @Override
    public void onReportTypesLoaded(BasicReportToPack typeData) {
        showComplainTypes(typeData);
    }

    @Override
    public void onReportFailed() {
        showError();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK answer for request code 255 closes the host activity as well. Any other
        // result leaves the list open.
        if (requestCode == 255 && resultCode == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }
}
