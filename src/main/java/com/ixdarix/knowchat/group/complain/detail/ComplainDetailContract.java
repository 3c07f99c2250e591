/*
 * Defines the view and presenter roles for the complaint-detail screen: the presenter uploads
 * images and submits the report, and the view receives the outcome.
 */
package com.ixdarix.knowchat.group.complain.detail;

import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.bean.AlbumImageBean;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.onpack.KnowReportIncreaseOnPack;

import java.util.ArrayList;

/**
 * 详细举报合约接口
 */
public interface ComplainDetailContract {

    interface DetailView extends MvpView {

        void onReportResult(ResponseData responseData);

        void sendReport(String reportText);

        void onReportSent();

    }

    interface DetailPresenter extends MvpPresenter {
        /**
         * Expected to upload the images first and then submit the pack together with the uploaded
         * image results.
         */
        void uploadImages(KnowReportIncreaseOnPack toPack, ArrayList<AlbumImageBean> images);
        void submitReport(KnowReportIncreaseOnPack toPack);
    }


}
