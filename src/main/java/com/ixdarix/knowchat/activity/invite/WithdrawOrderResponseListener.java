/*
 * Turns the withdrawal order query reply into the views of WithdrawOrderDetailActivity. The reply
 * is parsed into an InvitationWithdrawQuery. On "#SUCCESS#", stepFlag and paymentType choose the
 * status text, the list of StepBean entries and the highlighted position. Any other flag toasts
 * the extracted error text, and a reply that cannot be parsed toasts server-busy. The loading
 * overlay is hidden on every path that returns normally.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.InvitationWithdrawQuery;
import com.ixdarix.knowchat.utils.DateTextUtils;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.stepview.StepBean;

import java.util.Arrays;

class WithdrawOrderResponseListener implements Response.Listener<String> {

    final WithdrawOrderDetailActivity activity;

    WithdrawOrderResponseListener(WithdrawOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        Logger.info(response);
        // A null result means the reply could not be parsed and leads to the server-busy toast
        // below.
        InvitationWithdrawQuery qry = InvitationWithdrawQuery.parse(response);
        if (qry != null) {
            String returnFlag = qry.returnFlag;
            // The message is extracted before the flag is checked, but it is used only on the
            // non-success path.
            String returnText = StringUtils.extractErrorMessage(qry.returnText);
            if ("#SUCCESS#".equals(returnFlag)) {
                activity.timeView.setText(DateTextUtils.formatDisplayTime(qry.withdrawTime,
                        System.currentTimeMillis()));
                activity.amountView.setText("提现" + activity.getString(R.string.kc_rmb) + " " + qry.amount);
                // The application step, stamped with withdrawTime, comes first in every branch.
                StepBean firstStep = new StepBean("申请提现：" + DateTextUtils.formatDisplayTime(qry.withdrawTime,
                        System.currentTimeMillis()), 1);
                String stepDesc = "";
                // If stepFlag matches no branch, steps stays empty, the status text stays empty
                // and currentPosition stays 1.
                StepBean[] steps = new StepBean[0];
                int currentPosition = 1;
                if ("Applying".equals(qry.stepFlag)) {// 申请提现
                    stepDesc = "申请提现";
                    // paymentType 0 adds a manual-review step, giving three entries where other
                    // types have two.
                    if (qry.paymentType == 0) {
                        currentPosition = 0;
                        // For "Applying" the highlighted position is 0, so only the application
                        // step is marked as reached.
                        steps = new StepBean[]{firstStep, new StepBean("人工审核，预计2~5个工作日", -1),
                                new StepBean("准备打款", -1)};
                    } else {
                        currentPosition = 0;
                        steps = new StepBean[]{firstStep, new StepBean("准备打款", -1)};
                    }
                } else if ("AuditSuccess".equals(qry.stepFlag)) {// 审核成功
                    stepDesc = "审核成功";
                    currentPosition = 1;
                    steps = new StepBean[]{firstStep,
                            new StepBean(" 审核成功：" + DateTextUtils.formatDisplayTime(qry.auditTime,
                                    System.currentTimeMillis()), 1),
                            new StepBean("准备打款", -1)};
                } else if ("AuditFailure".equals(qry.stepFlag)) {// 审核失败
                    stepDesc = "审核失败";
                    currentPosition = 1;
                    steps = new StepBean[]{firstStep,
                            new StepBean(" 审核失败：" + DateTextUtils.formatDisplayTime(qry.auditTime,
                                    System.currentTimeMillis()), 2),
                            new StepBean("准备打款", -1)};
                } else if ("PaymentSuccess".equals(qry.stepFlag)) {// 打款成功
                    stepDesc = "打款成功";
                    if (qry.paymentType == 0) {
                        // currentPosition is the index of the last step in this list. Paying with
                        // type 0 has three entries, so it is 2; otherwise it is 1.
                        currentPosition = 2;
                        steps = new StepBean[]{firstStep,
                                new StepBean(" 审核成功：" + DateTextUtils.formatDisplayTime(qry.auditTime,
                                        System.currentTimeMillis()), 1),
                                new StepBean("打款成功：" + DateTextUtils.formatDisplayTime(qry.paymentTime,
                                        System.currentTimeMillis()), 1)};
                    } else {
                        currentPosition = 1;
                        steps = new StepBean[]{firstStep,
                                new StepBean("打款成功：" + DateTextUtils.formatDisplayTime(qry.paymentTime,
                                        System.currentTimeMillis()), 1)};
                    }

                } else if ("PaymentFailure".equals(qry.stepFlag)) { // 打款失败
                    stepDesc = "打款失败";
                    if (qry.paymentType == 0) {
                        currentPosition = 2;
                        steps = new StepBean[]{firstStep,
                                new StepBean(" 审核成功：" + DateTextUtils.formatDisplayTime(qry.auditTime,
                                        System.currentTimeMillis()), 1),
                                new StepBean("打款失败：" + DateTextUtils.formatDisplayTime(qry.paymentTime,
                                        System.currentTimeMillis()), 2)};
                    } else {
                        currentPosition = 1;
                        steps = new StepBean[]{firstStep,
                                new StepBean("打款失败：" + DateTextUtils.formatDisplayTime(qry.paymentTime,
                                        System.currentTimeMillis()), 2)};
                    }

                }

                activity.statusView.setText(stepDesc);
                // Arrays.asList wraps the array that was chosen, and currentPosition must be a
                // valid index into it for the step view.
                activity.stepView.setStepBeans(Arrays.asList(steps)).setCurrentPosition(currentPosition);
                // The failure label and the reason are written only when stepText is non-empty;
                // otherwise both views keep their layout text.
                if (StringUtils.isNotEmpty(qry.stepText)) {
                    activity.errorView.setText("失败原因：");
                    activity.explainView.setText(qry.stepText);
                }
            } else {
                ToastUtils.showToastText(activity.context, returnText);
            }
        } else {
            ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
        }
        // Runs after both the success path and the toast paths, so the overlay never stays up
        // after a reply that returns normally.
        activity.progressView.setVisibility(View.GONE);
    }

}
