// Stand-in for the Alipay SDK (stand-in for payment): no payment is made. pay answers in the SDK's
// result form with status 6001 (cancelled, unpaid) unless a test's own call to setResultStatusForTest
// chose another status.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static String resultStatus = "6001";

    /** Test hook: the resultStatus that later pay calls answer with. */
    public static void setResultStatusForTest(String status) {
        resultStatus = status;
    }

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        String status = resultStatus;
        String result = "9000".equals(status) ? orderInfo : "";
        return "resultStatus={" + status + "};memo={};result={" + result + "}";
    }
}
