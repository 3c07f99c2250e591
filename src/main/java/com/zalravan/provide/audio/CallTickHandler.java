/*
 * Handler that drives a NimAudioDialerActivity's call through three message kinds, reading and
 * writing the activity's fields directly. One kind advances callDuration, and whenever
 * callDuration is a multiple of 60 and the price is positive it runs a billing step. That step
 * deducts from coinTotal once free time is used up, ends the call on a negative balance, reports a
 * charge record and sends a CallTalking pack. Another kind animates the dialing tips and ends the
 * dial when extraCoin reaches 60. The third subtracts gift credit from coinTotal. extraCoin is
 * only read here, never advanced.
 */
package com.zalravan.provide.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.ixdarix.knowchat.entity.OptionGroup;
import com.ixdarix.knowchat.entity.ProvideChatCallPack;
import com.ixdarix.knowchat.entity.Scrollbar;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.util.Date;

class CallTickHandler extends Handler {
    final NimAudioDialerActivity activity;

    CallTickHandler(NimAudioDialerActivity activity,Looper mainLooper){
        // Messages are handled on the looper passed in, and the cases below set view text, so it
        // must be the UI thread's looper.
        super(mainLooper);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 65537:
                // A hang-up or a failed charge freezes the tick: returning here also skips the
                // callDuration increment at the end.
                if (activity.balanceInsufficient || activity.isHangUp) {
                    return;
                }
                if (activity.callingFragment != null) {
                    activity.callingFragment.setCallTime(DateUtils.formatDurationHms(activity.callDuration));
                }
                // Only the exact value 60 stops recording, and since callDuration rises by one per
                // tick this happens at most once.
                if (activity.callDuration == 60) {
                    AVChatManager.getInstance().stopAudioRecording();
                }
                // Billing points are callDuration 0, 60, 120 and so on; because 0 qualifies, the
                // first charge falls on the very first tick.
                if (0 == activity.callDuration % 60) {
                    if (activity.callPrice > 0) {
                        activity.tickElapsed();
                        // Charging starts as soon as either side's free time is 0; a minute is
                        // free only while both are positive.
                        if (activity.callerFreeTime == 0 || activity.calleeFreeTime == 0) {
                            activity.handleLowBalance();
                            activity.coinTotal -= activity.callPrice;
                            // Example: coinTotal 15 and callPrice 10 leave 5 and the call goes on;
                            // at the next point 5 becomes -5 and the call ends here, so this
                            // minute is neither counted nor reported.
                            if (activity.coinTotal < 0 && activity.callPrice > 0) {
                                activity.balanceInsufficient = true;
                                activity.endCall();
                                return;
                            }
                        }
                        activity.extraCounter++;
                        if (activity.callerFreeTime == 0 || activity.calleeFreeTime == 0) {
                             // Example: 4 billing points, elapsedTicks 1 and price 10 give
                             // callConsume 30. While both free times are positive, callConsume
                             // keeps its previous value.
                             activity.callConsume = (activity.extraCounter - activity.elapsedTicks) * activity.callPrice;
                        }
                        activity.callStatus = new OptionGroup();
                        activity.callStatus.text01 = activity.callId;
                        String currentTimeText = DateUtils.dateTimeFormat.get().format(new Date());
                        // callTypeTag captures the time of the first billing point and is reused
                        // as text07 in every later report.
                        if(activity.extraCounter==1){
                            activity.callTypeTag = currentTimeText;
                        }
                        activity.callStatus.text07 = activity.callTypeTag;
                        activity.callStatus.text08 = currentTimeText;
                        activity.callStatus.text09 = String.valueOf(activity.extraCounter);
                        activity.callStatus.text10 = String.valueOf(activity.callConsume);
                        activity.callStatus.text11 = "CallTalking";
                        activity.callStatus.text12 = currentTimeText;
                        // text13 is decided before the decrement below, so the last free minute is
                        // still reported as Free. Example: caller 1 and callee 3 report Free here,
                        // become 0 and 2, and the next point is charged.
                        if(activity.callerFreeTime>0 && activity.calleeFreeTime>0){
                            activity.callStatus.text13 = "Free";
                        }else{
                            activity.callStatus.text13 = "";
                        }
                        activity.callStatusReporter.updateCharge(activity.callStatus);
                        if(activity.callerFreeTime>0 && activity.calleeFreeTime>0){
                            activity.callerFreeTime--;
                            activity.calleeFreeTime--;
                        }
                        //通话中向接听方发送通话状态.
                        ProvideChatCallPack callPack = new ProvideChatCallPack(activity.callId, "CallTalking", activity.callInfo.dialer, activity.callInfo.picker,"PA");
                        // Sent at every billing point with a positive price, whether the minute
                        // was free or charged.
                        activity.sendAcceptPack(callPack);
                    }
                }
                // Incremented last, so every check above sees the count from before this tick.
                activity.callDuration++;
                break;
            case 4097:
                // Tips change only while the dialing fragment and its tipsText exist; the timeout
                // checks below run regardless.
                if(activity.dialingFragment != null && activity.dialingFragment.tipsText != null){
                    if(activity.scrollbars != null && activity.scrollbars.size() > 0){
                        // The last scrollbar whose times string equals extraCoin wins; with no
                        // match, statusText keeps its earlier value.
                        for(int i = 0;  i<activity.scrollbars.size(); i++){
                            Scrollbar scrollbar = activity.scrollbars.get(i);
                            if(scrollbar != null){
                                if(String.valueOf(activity.extraCoin).equals(scrollbar.times)){
                                    activity.statusText = scrollbar.content;
                                }
                            }
                        }
                    }
                    // The dots cycle with extraCoin: 1 gives " .", 2 gives " ..", 3 gives " ..."
                    // and 4 gives " ." again.
                    if(activity.extraCoin%3 == 1){
                        activity.dialingFragment.tipsText.setText(activity.statusText + " .");
                    }else if(activity.extraCoin%3 == 2){
                        activity.dialingFragment.tipsText.setText(activity.statusText + " ..");
                    }else if(activity.extraCoin%3 == 0){
                        activity.dialingFragment.tipsText.setText(activity.statusText + " ...");
                    }
                }
                if(activity.extraCoin > 30){//等待超过30秒视为错过接听;
                    activity.pickMissed = true;
                }
                // Only the exact value 60 triggers the end-of-dial sequence. It marks the call
                // ended before sending status and command, then cancels the pending
                // dialTimeoutTask so it cannot fire afterwards.
                if(activity.extraCoin == 60){
                    activity.isCallEnded = true;
                    activity.setEndReason("拨打等待超时");
                    activity.sendCallStatus("DialTermination");
                    activity.sendCallCommand("PickMissed");
                    activity.stopCallServices();
                    activity.mainHandler.removeCallbacks(activity.dialTimeoutTask);
                    activity.playUnableAnswer();
                    if(activity.dialingFragment != null && activity.dialingFragment.tipsText != null){
                        activity.dialingFragment.tipsText.setText("通话结束");
                    }
                }
                break;
            case 4100:
                // msg.obj must be a NoticeDetail for this kind of message.
                NoticeDetail noticeDetail = (NoticeDetail) msg.obj;
                if(noticeDetail.body instanceof NoticeBodyGiftNotice){
                    NoticeBodyGiftNotice noticeBodyGiftNotice = (NoticeBodyGiftNotice) noticeDetail.body;
                    // coinTotal may go negative here; that is only acted on at the next billing
                    // point.
                    activity.coinTotal = activity.coinTotal - NumberUtils.toInt(noticeBodyGiftNotice.giftCredit);
                }
                break;
        }
    }
}
