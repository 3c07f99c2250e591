/*
 * Handles the server reply to an account cancellation request made from AccountBindActivity. The
 * raw response string is parsed into a PersonAccountancellationToPack. On success, the result is
 * reported to AnalyticsTracker and the activity's progress dialog is closed. On failure, the
 * result is tracked and, for three known return flags, a matching message is shown as a toast.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import com.android.volley.Response;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.network.topack.PersonAccountancellationToPack;
import com.ixdarix.knowchat.utils.ToastUtils;

class AccountCancellationListener implements Response.Listener {
    final AccountBindActivity activity;

    AccountCancellationListener(final AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String)response);
    }

    public void handleResponse(String response) {
        PersonAccountancellationToPack toPack = new PersonAccountancellationToPack();
        toPack = PersonAccountancellationToPack.parse(response);
        // A null parse result skips analytics and all UI changes, so the progress dialog stays
        // open.
        if(toPack!=null){
            if (toPack.success()) {
                AnalyticsTracker.trackCancellation(true);
                this.activity.progressDialog.dismiss();
            } else {
                AnalyticsTracker.trackCancellation(false);
                // Failure flags other than these three produce no toast, and the progress dialog
                // is not dismissed on any failure path.
                if("#FAILURE#$System_Error$".equals(toPack.returnFlag)){
                    ToastUtils.showToastText(this.activity.context, "系统错误");
                }else if("#FAILURE#$Logoutfailure$".equals(toPack.returnFlag)){
                    ToastUtils.showToastText(this.activity.context, "账号注销失败");
                }else if("#FAILURE#$MatchingError$".equals(toPack.returnFlag)){
                    ToastUtils.showToastText(this.activity.context, "昵称不匹配，请重新输入");
                }
            }
        }
    }
}
