/*
 * Reports consume-call state changes to the server and turns its replies into callbacks and
 * dialogs. Each public method posts a signed XML request whose state string names the step.
 * startWaiting, cancelConsume and timeOutConsume also replace the stored callback that replies
 * reach, while onCallTalking and onDialHang keep the current one. Replies come back through
 * ConsumeResponseListener to handleResult, which maps the returned call state to a flag for the
 * callback and, for some states, a toast or dialog.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.Request;
import com.zalsatia.core.ZalsaTiaCoreService;
import com.zalravan.cacall.CallInfo;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mine.wallet.EntranceTag;
import com.ixdarix.knowchat.activity.mine.wallet.RechargePackageDialog;
import com.ixdarix.knowchat.database.CaCallTollDb;
import com.ixdarix.knowchat.entity.CallInfoResponse;
import com.ixdarix.knowchat.entity.ConsumeChatCall;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

public class ConsumeCallManager {
    /**
     * Used for the service launch, the toll database, toasts and dialogs; dialogs need a context
     * that can host a window.
     */
    Context context;
    /**
     * These keys name the values that a ConsumeWaiting reply passes to the callback in its Bundle.
     */
    public static final String KEY_OVER_TIME = "OverTime";
    public static final String KEY_ACCOUNT_BALANCE_TOTAL = "accountBalanceTotal";//余额
    public static final String KEY_REFRESH_SECOND_NUM = "RefreshSecondNum";//刷新秒数
    public static final String KEY_SCROLLBARS = "Scrollbars";
    public static final String KEY_LUCK_REWARDS_DIALER = "LuckRewardsDialer";
    public static final String KEY_DIALER_IS_VIP = "DialerIsVip";
    public static final String KEY_CARD_REWARDS_DIALER = "CardRewardsDialer";

    public ConsumeCallManager(Context context) {
        this.context = context;
    }

    public void startWaiting(CallInfo callInfo, ConsumeCallback callback) {
        // The callback is set before the request is posted, so the asynchronous reply finds it in
        // place.
        this.callback = callback;
        postCallEvent("ConsumeWaiting", callInfo);
        ZalsaTiaCoreService.launch(context, "TICK");
    }

    public void cancelConsume(CallInfo callInfo, ConsumeCallback callback) {
        this.callback = callback;
        postCallEvent("ConsumeCancel", callInfo);
        // Local toll records keyed by callInfo.endTime are deleted as soon as the request is
        // queued, without waiting for the server's reply; timeOutConsume does the same.
        CaCallTollDb.getInstance(context).deleteRecords(callInfo.endTime);
    }
    public void timeOutConsume(CallInfo callInfo, ConsumeCallback callback) {
        this.callback = callback;
        postCallEvent("ConsumeTimeOut", callInfo);
        CaCallTollDb.getInstance(context).deleteRecords(callInfo.endTime);
    }

    /**
     * This only reports the state; handleResult takes no action on a CallTalking or DialHang
     * reply.
     */
    public void onCallTalking(CallInfo callInfo) {
        postCallEvent("CallTalking", callInfo);
    }

    public void onDialHang(CallInfo callInfo) {
        postCallEvent("DialHang", callInfo);
    }

    /**
     * ConsumeChatCall supplies both the URL and the XML body. RequestManager runs the request
     * asynchronously, so the outcome arrives later on the two listeners.
     */
    private void postCallEvent(String state, CallInfo callInfo) {
        ConsumeChatCall request = new ConsumeChatCall(state, callInfo);
        SignedStringRequest postRequest = new SignedStringRequest(Request.Method.POST, request.buildUrl(),
                new ConsumeResponseListener(this), new RequestErrorListener(this), null);
        postRequest.setBody(request.toXml());
        RequestManager.getInstance().addRequest(postRequest);
    }

    /**
     * Reached only for #SUCCESS# replies. When no callback has been set it returns at once, so no
     * toast or dialog appears either.
     */
    final void handleResult(CallInfoResponse response) {
        if (callback == null) {
            return;
        }
        String state = response.callState;
        String resultText = response.callStateExplain;
        if ("ConsumeWaiting".equals(state)) {
            Bundle bundle = new Bundle();
            // Only this state carries data. The three string fields go through NumberUtils.toInt,
            // while the luck and card values are already ints.
            bundle.putInt(KEY_OVER_TIME, NumberUtils.toInt(response.overTime));
            bundle.putInt(KEY_ACCOUNT_BALANCE_TOTAL, NumberUtils.toInt(response.accountBalanceTotal));
            bundle.putInt(KEY_REFRESH_SECOND_NUM, NumberUtils.toInt(response.refreshSecondNum));
            bundle.putInt(KEY_LUCK_REWARDS_DIALER, response.luckRewardsDialer);
            bundle.putParcelableArrayList(KEY_SCROLLBARS, response.scrollbars);
            bundle.putString(KEY_DIALER_IS_VIP,response.dialerIsVip);
            bundle.putInt(KEY_CARD_REWARDS_DIALER,response.cardRewardsDialer);
            callback.onResult("ConsumeWaiting", bundle);
        } else if ("ConsumeForbid".equals(state)) {
            callback.onResult("ConsumeForbid", null);
            showErrorDialog(resultText);
        } else if ("ConsumeMaintenancing".equals(state)) {
            callback.onResult("ConsumeMaintenancing", null);
            showErrorDialog(resultText);
        } else if ("CallAvailableForbid".equals(state)) {
            callback.onResult("CallAvailableForbid", null);
            ToastUtils.showToastText(context, resultText);
        } else if ("BalanceInsufficient".equals(state)) {
            // A balance shortfall opens the recharge package dialog instead of an error dialog.
            callback.onResult("BalanceInsufficient", null);
            showRechargeDialog(resultText);
        } else if ("CallPriceNotExist".equals(state)) {
            callback.onResult("CallPriceNotExist", null);
            showErrorDialog(resultText);
        } else if ("ConsumeCanceled".equals(state)) {
            callback.onResult("ConsumeCanceled", null);
        } else if ("AlreadyAcquired".equals(state)) {
            callback.onResult("AlreadyAcquired", null);
        } else if ("ConsumeTimeOut".equals(state)) {
            callback.onResult("ConsumeTimeOut", null);
        } else if ("CallTalking".equals(state) || "DialHang".equals(state)) {
            // talking and hang-up states need no handling
        } else if ("CallException".equals(state)) {
            // CallException shows the text and passes the raw state back as the flag.
            ToastUtils.showToastText(context, resultText);
            callback.onResult(state, null);
        } else {
            // Any other state only shows a toast; the callback is not called, so a caller waiting
            // on a flag gets none.
            ToastUtils.showToastText(context, resultText);
        }
    }

    private void showErrorDialog(String resultText) {
        CommonDialogBuilder dialog = new CommonDialogBuilder(context);
        // Tapping outside does not close this dialog; its single button is handled by
        // PermissionDialogClickListener.
        dialog.create().setCanceledOnTouchOutside(false)
                .setTitleText(resultText)
                .setSingleButton("我知道了", new PermissionDialogClickListener(this, dialog))
                .show();
    }

    private void showRechargeDialog(String resultText) {
        // Any exception while building or showing the dialog is caught and printed, so the app
        // does not crash and no dialog appears.
        try {
            EntranceTag entrance = new EntranceTag("求聊页面", "余额不足");
            RechargePackageDialog dialog = new RechargePackageDialog(context, context.getString(R.string.kc_no_enough_money), entrance);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * flag is the server's call-state name or "error". data is non-null only for ConsumeWaiting.
     */
    public interface ConsumeCallback {
        void onResult(String flag, Bundle data);
    }

    /**
     * Holds the last callback given to startWaiting, cancelConsume or timeOutConsume, and stays
     * null until one of them runs. It is package-private so ConsumeResponseListener can reach it.
     */
    ConsumeCallback callback;
}
