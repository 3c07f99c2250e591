/*
 * Defines the MVP pair for the report type list: the presenter loads types for a complaint source,
 * and the view receives either the loaded pack or a failure signal.
 */
package com.ixdarix.knowchat.group.complain.report;

import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.group.complain.ComplainSource;
import com.ixdarix.knowchat.network.topack.BasicReportToPack;

public interface ReportContract {

    interface ReportView extends MvpView {
        void onReportTypesLoaded(BasicReportToPack typeData);

        void onReportFailed();
    }

    interface ReportPresenter extends MvpPresenter {
        void loadReportTypes(ComplainSource source);
    }
}
