/*
 * Declares both sides of the call-complaint screen: the view methods that the presenter's
 * callbacks call with results, and the presenter operations that the view triggers.
 */
package com.ixdarix.knowchat.group.complain.call;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.bean.ReportTypeBean;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.onpack.ChatCallReportFactory;
import com.ixdarix.knowchat.network.topack.BasicReportToPack;

public interface ComplainContract {

    interface ComplainView extends MvpView {
        /**
         * Receives the report-type config from the offer and provide config-browse callbacks, not
         * a result after a report is filed.
         */
        void onReportSubmitted(BasicReportToPack toPack);
        void onSubmitFailed();
        void onImageUploaded(ReportTypeBean reportType, String reason, String photoUrl);
        void onSubmitError(ResponseData responseData);
        void onCallReportSubmitted();
    }

    interface ComplainPresenterApi {

        void requestReportTypeConfig(int complainType);

        void submitReportRequest(int complainType, ChatCallReportFactory arg);

        void submitComplain(ReportTypeBean reportType, String reason, String photoUrl, String cardNo);

        void uploadReportImages(String cardNo, String mid);
    }
}
