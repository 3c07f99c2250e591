/*
 * Drives an automatic outbound call flow through static state. requestFreeDialTime fetches the
 * popup trigger times, FreeDialTimeListener stores them and starts a countdown, and a finished
 * PopupCountDownTimer calls requestPopupCall. startDialing registers a DialWaiting call whose
 * accepted reply becomes currentCallPack, while failures go through retryDial up to MAX_RETRY
 * times. A one-second counter on a background executor times each attempt. endCall and
 * handleCallTimeout send termination, status and release requests and clear the shared fields
 * through resetCallState, which the listener classes also rely on.
 */
package com.zalravan.provide;

import android.content.Context;
import android.os.CountDownTimer;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.database.ProvideCallTollDb;
import com.ixdarix.knowchat.entity.HonorFreeUserQuery;
import com.ixdarix.knowchat.entity.OptionGroup;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.ProvideChatCallPack;
import com.ixdarix.knowchat.network.onpack.FreeDialTimeReceiveOnPack;
import com.ixdarix.knowchat.network.topack.FreeDialTimeReceiveToPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DateUtils;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ProvideCallManager {
    private static final int MAX_RETRY = 3; // 最大重试次数

    public static int retryCount = 0; // 当前重试次数

    public static HonorFreeUserQuery callRequestInfo;
    /**
     * Must be set before startDialing or any send method, since these read its dialer, picker and
     * imType directly.
     */
    public static ProvideCallInfo callInfo;

    public static ProvideChatCallPack currentCallPack; // 当前呼出信息
    /**
     * Kept so that cancelPopupCountdown can stop the running countdown; each startPopupCountdown
     * that starts a timer replaces it.
     */
    private static CountDownTimer popupTimer;
    public static FreeDialTimeReceiveToPack freeDialTimeInfo;

    private static ScheduledExecutorService timerExecutor; //计时器，每秒计数一次
    public static int elapsedSeconds; //计时器，通话已拨打了多长时间
    public static boolean callAnswered; //计时器，通话是否已接通

    /**
     * 请求弹窗时间
     */
    public static void requestFreeDialTime(){
        // The pack that builds the URL also supplies the XML body; the reply goes to
        // FreeDialTimeListener, and no error listener is passed.
        FreeDialTimeReceiveOnPack freeDialTimeReceiveOnPack = new FreeDialTimeReceiveOnPack(PrefsCache.getMemberId());

        DynamicKeyDataTypeRequest dataTypeRequest = new DynamicKeyDataTypeRequest(
                Request.Method.POST, freeDialTimeReceiveOnPack.getFreeDialTimeReceiveUrl(),
                new FreeDialTimeListener(), null);

        dataTypeRequest.setBody(freeDialTimeReceiveOnPack.getXml());
        RequestManager.getInstance().addRequest(dataTypeRequest);
    }

    /**
     * 开启弹窗倒计时
     */
    public static void startPopupCountdown() {
        // Each call consumes the head of the trigger list, so successive popups use successive
        // entries until the list is empty or popups are switched off.
        if (freeDialTimeInfo == null || freeDialTimeInfo.getIsPopUp() == 0 || freeDialTimeInfo.getTriggerTimes() == null || freeDialTimeInfo.getTriggerTimes().size() == 0) {
            return;
        }
        int popupCountdownTime = freeDialTimeInfo.getTriggerTimes().get(0);   //单位：秒
        freeDialTimeInfo.getTriggerTimes().remove(0);

        // Non-positive entries are skipped by recursing to the next one: with trigger times [0,
        // 45], the 0 is dropped and a 45000 ms countdown with 1000 ms ticks starts.
        if (popupCountdownTime > 0) {
            popupTimer = new PopupCountDownTimer(1000 * popupCountdownTime,
                    1000).start();   //弹窗的触发时间，单位：秒，毫秒级
        } else {
            startPopupCountdown();
        }
    }

    /**
     * 结束弹窗的倒计时
     */
    public static void cancelPopupCountdown(){
        if (freeDialTimeInfo == null) {
            return;
        }
        // Clearing isPopUp also stops later startPopupCountdown calls and makes an already
        // finishing PopupCountDownTimer do nothing.
        freeDialTimeInfo.setIsPopUp(0);
        if (popupTimer != null) {
            popupTimer.cancel();
        }
    }

    /**
     * 在定时器发生的时候，向服务端发起弹窗
     */
    public static void requestPopupCall(Context context){
        // Stopping the counter first keeps a count left over from a previous attempt from reaching
        // handleCallTimeout while the new popup request is pending.
        stopSecondCounter();
        HonorFreeUserQuery requestInfo = new HonorFreeUserQuery(PrefsCache.getMemberId(), "", "PopupCall");
        SignedStringRequest request = new SignedStringRequest(
                Request.Method.POST, requestInfo.buildRequestUrl(),
                new ProvideInfoResponseListener(context), new ProvideErrorListener(context), null);
        request.setBody(requestInfo.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * Clears the per-call state, including the retry count, the call info and the accepted call
     * pack.
     */
    static void resetCallState() {
        stopSecondCounter();
        callAnswered = false;
        elapsedSeconds = 0;
        retryCount = 0;
        callInfo = null;
        callRequestInfo = null;
        ProvideCallManager.currentCallPack = null;
    }

    static void startSecondCounter(final Context context) {
        // Each start makes a new single-thread executor. The first run has no delay, so
        // elapsedSeconds becomes 1 at once and reaches 60 about 59 seconds later.
        timerExecutor = Executors.newSingleThreadScheduledExecutor();
        elapsedSeconds = 0;
        timerExecutor.scheduleAtFixedRate(new SecondCounterRunnable(context), 0L, 1L, TimeUnit.SECONDS);
    }

    public static void stopSecondCounter() {
        if (timerExecutor != null) {
            // shutdownNow interrupts the tick and drops pending runs; nulling the field makes a
            // second stop do nothing.
            timerExecutor.shutdownNow();
            timerExecutor = null;
        }
    }

    public static void retryDial(Context context) {
        // With MAX_RETRY at 3, counts 0, 1 and 2 send another popup request, and a call at count 3
        // resets the state; the increment runs after either branch.
        if (retryCount < MAX_RETRY) {
            // 重试
            requestPopupCall(context);
        } else {
            resetCallState();
        }
        retryCount++; // 增加重试次数
    }

    public static void handleCallTimeout(Context context) {
        // Reached from SecondCounterRunnable at 60 seconds, so it runs on the counter thread;
        // without an accepted call pack there is nothing to end.
        if (currentCallPack == null) {
            return;
        }

        stopSecondCounter();
        sendDialTermination(context);
        sendCallRelease();
        // An answered call is closed and the next popup countdown begins; an unanswered one is
        // reported as PickMissed and retried.
        if (callAnswered) {
            resetCallState();
            startPopupCountdown();
        } else {
            sendCallStatus("PickMissed");
            retryDial(context);
        }
    }

    public static void endCall(Context context) {
        if (currentCallPack == null) {
            return;
        }
        // Unlike handleCallTimeout, it cancels the popup countdown and makes no retry. PickMissed
        // is sent only after more than 30 seconds, so a count of 31 sends it and 30 does not.
        cancelPopupCountdown();
        stopSecondCounter();
        sendDialTermination(context);
        if (elapsedSeconds > 30) {
            sendCallStatus("PickMissed");
        }
        sendCallRelease();
        resetCallState();
    }

    private static void sendCallStatus(String status) {
        if (currentCallPack == null) {
            return;
        }
        // Only currentCallPack is checked, so callInfo must already be set.
        ProvideChatCallPack req = new ProvideChatCallPack(currentCallPack.callId, status, callInfo.dialer, callInfo.picker);
        SignedStringRequest request = new SignedStringRequest(
                Request.Method.POST,
                req.createModifyUrl(),
                new NoOpStaticStringListener(),
                new IgnoredErrorListener(),
                null);
        request.setBody(req.modifyXml());
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * Has no null check of its own, so callers must confirm currentCallPack first, as endCall and
     * handleCallTimeout do. It deletes the local toll records for the call and reports
     * elapsedSeconds as the duration.
     */
    private static void sendDialTermination(Context context) {
        ProvideChatCallPack req = new ProvideChatCallPack(
                currentCallPack.callId,
                "DialTermination",
                callInfo.dialer,
                callInfo.picker,
                currentCallPack.chatType,
                elapsedSeconds + "",
                callInfo.imType);

        req.sourceType = "NewFreeCall";
        req.callType = "5";
        ProvideCallTollDb.getInstance(context).deleteRecords(currentCallPack.callId);

        SignedStringRequest endReq = new SignedStringRequest(
                Request.Method.POST,
                req.createCallUrl(),
                new NoopResponseListener(),
                new SilentErrorListener(),
                null);
        endReq.setBody(req.toXml());
        RequestManager.getInstance().addRequest(endReq);
    }

    private static void sendCallRelease() {
        if (currentCallPack == null) {
            return;
        }
        // Both end paths send this release after the termination request.
        ProvideChatCallPack req = new ProvideChatCallPack(currentCallPack.callId, callInfo.dialer, callInfo.picker);
        SignedStringRequest endReq = new SignedStringRequest(
                Request.Method.POST,
                req.createResetUrl(),
                new NoopStringListener(),
                new EmptyErrorListener(),
                null);
        endReq.setBody(req.resetXml());
        RequestManager.getInstance().addRequest(endReq);
    }

    static void startDialing(Context context, String recordId) {
        // A UUID with the dashes removed and upper-cased gives a 32-character hex id.
        String callId = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        ProvideChatCallPack req = new ProvideChatCallPack(
                callId,
                "DialWaiting",
                callInfo.dialer,
                callInfo.picker,
                recordId,
                "",
                callInfo.imType);
        req.sourceType = "NewFreeCall";
        req.callType = "5";

        // The local record stores the id, the Dialer role, both parties, the DialWaiting state and
        // the current time in the shared date format.
        OptionGroup data = new OptionGroup();
        data.text01 = callId;
        data.text02 = "Dialer";
        data.text03 = callInfo.dialer;
        data.text04 = callInfo.picker;
        data.text11 = "DialWaiting";
        data.text12 = DateUtils.dateTimeFormat.get().format(new Date());
        ProvideCallTollDb.getInstance(context).insertRecord(data);

        // The reply goes to CallPackListener, which stores it as currentCallPack or retries; a
        // network error retries through RetryErrorListener.
        SignedStringRequest request = new SignedStringRequest(
                Request.Method.POST,
                req.createCallUrl(),
                new CallPackListener(context),
                new RetryErrorListener(context),
                null);
        request.setBody(req.toXml());
        RequestManager.getInstance().addRequest(request);
    }
}
