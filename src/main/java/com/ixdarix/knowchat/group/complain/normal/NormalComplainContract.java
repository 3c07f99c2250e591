/*
 * Normal complaint MVP contract. The presenter takes a filled report request to submit. The view
 * receives the type-list result or failure, the submit result or failure, and a submitting flag
 * the presenter toggles.
 */
package com.ixdarix.knowchat.group.complain.normal;

import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.onpack.KnowReportIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.KnowReportTypeConfigBrowseToPack;

public interface NormalComplainContract {
    interface Presenter extends MvpPresenter {
        void submitReport(KnowReportIncreaseOnPack reportIncrease);
    }

    interface NormalComplainView extends MvpView {
        void onReportConfigFailed();

        void onReportFailed(ResponseData responseData);

        void onReportConfigLoaded(KnowReportTypeConfigBrowseToPack reportTypes);

        /**
         * Part of the view contract so the presenter, not the click listener, can set and clear
         * it.
         */
        void setSubmitting(boolean submitting);

        void onReportSuccess();
    }
}
