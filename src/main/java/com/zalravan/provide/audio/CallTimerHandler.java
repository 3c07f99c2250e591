/*
 * Drives per-second call accounting for the picker activity on the main looper. Each message with
 * what 65537 refreshes the shown call time and then advances callDuration by one. At every
 * multiple of 60 seconds with a positive callPrice, it shows an earning tip, counts a billed
 * minute, recomputes consumeAmount and sends an updated charge record through callStateManager.
 * After the activity is marked finished, messages are ignored.
 */
package com.zalravan.provide.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.ixdarix.knowchat.utils.DateUtils;

import java.math.BigDecimal;
import java.util.Date;

class CallTimerHandler extends Handler {
    final NimAudioPickerActivity activity;

    CallTimerHandler(NimAudioPickerActivity activity, Looper mainLooper) {
        super(mainLooper);
        this.activity=activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 65537) {
            if (activity.finished) {
                return ;
            }
            if(activity.callingFragment!=null) {
                // 当前通话时长
                activity.callingFragment.setCallTime(DateUtils.formatDurationHms(activity.callDuration));
            }
            // Recording stops only on the tick where callDuration is exactly 60, because the
            // counter is compared before it is incremented.
            if(activity.callDuration==60){
                //停止录音
                AVChatManager.getInstance().stopAudioRecording();
            }
            if(activity.callDuration % 60 == 0 && activity.callPrice>0) {
                //每分钟扣费、更新调用扣费记录
                activity.showEarnTip();

                activity.dialCount++;
                if(activity.ringTimeout == 0 || activity.freeMinutes == 0){
                    // The charge is recomputed only when free minutes are used up. Billed minutes
                    // minus tipCount are multiplied by callPrice*pricePerMinute rounded half-even
                    // to a whole number. E.g. dialCount 3, tipCount 1, callPrice 2 and
                    // pricePerMinute 1.25 give 2*round(2.5) = 2*2 = 4.
                    activity.consumeAmount= (activity.dialCount-activity.tipCount)* new BigDecimal(activity.callPrice*activity.pricePerMinute).setScale(0, BigDecimal.ROUND_HALF_EVEN).intValue();
                }
                if(activity.callRecord != null){
                    String currentTime = DateUtils.dateTimeFormat.get().format(new Date());
                    // statusText is set only on the first billed minute, so text07 keeps the first
                    // billing time while text08 and text12 move with each minute.
                    if(activity.dialCount == 1) {
                        activity.statusText = currentTime;
                    }
                    activity.callRecord.text07=activity.statusText;
                    activity.callRecord.text08=currentTime;
                    activity.callRecord.text09=String.valueOf(activity.dialCount);
                    activity.callRecord.text10=String.valueOf(activity.consumeAmount);
                    activity.callRecord.text11="CallTalking";
                    activity.callRecord.text12=currentTime;
                    if(activity.ringTimeout > 0 && activity.freeMinutes > 0){
                        activity.callRecord.text13 = "Free";
                    } else {
                        activity.callRecord.text13 = "";
                    }
                    activity.callStateManager.updateCharge(activity.callRecord);
                }

                // The counters drop only after the record is sent, so the minute that uses the
                // last free unit is still marked "Free".
                if(activity.ringTimeout > 0 && activity.freeMinutes > 0){
                    activity.ringTimeout -- ;
                    activity.freeMinutes -- ;
                }
            }
            activity.callDuration++;
        }
    }
}
