/*
 * Reacts to call data delivered through CallManager for the partition wait screen. If the wait was
 * cancelled, it clears the audio state. Otherwise it records the chat id and account on the
 * activity's callInfo, registers the chat id with CallManager and reads the picker map parsed from
 * the extra payload. A CallID in that map that differs from callInfo.endTime drops the call;
 * otherwise the picker fields are copied, the success layout is shown and the call is accepted.
 */
package com.ixdarix.knowchat.group.consume;

import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.zalravan.common.CallManager;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.Map;

/**
 * 分区消费
 * 接听状态监听器
 *
 */
class CallDataHandler implements CallManager.AvChatDataListener {


    final NewConsumeWaitActivity waitActivity;

    CallDataHandler(NewConsumeWaitActivity waitActivity) {
        this.waitActivity = waitActivity;
    }

    @Override
    public void onAvChatData(AVChatData avChatData) {
        if (waitActivity.cancelled) {
            waitActivity.clearAudioState();
        } else if (avChatData != null && avChatData.getChatId() > 0) {
            waitActivity.callInfo.chatId = avChatData.getChatId();

            //获取主播账号
            waitActivity.callInfo.minutes = avChatData.getAccount();

            CallManager.getInstance().addChatId(avChatData.getChatId());
            Map<String, String> pickers = waitActivity.parsePickers(avChatData.getExtra());
            if (pickers != null && pickers.size() > 0) {
                // A null or empty map, or one without CallID, skips the match check and goes
                // straight to accepting.
                if (StringUtils.isNotEmpty(pickers.get("CallID"))) {
                    //接听的CallId不匹配
                    if (waitActivity.callInfo.endTime.equals(pickers.get("CallID"))) {
                        waitActivity.callInfo.earnedCoins = pickers.get("PickerNickName");
                        waitActivity.callInfo.minuteCount = pickers.get("PickerIconImage");
                        waitActivity.callInfo.parentId = pickers.get("PickerTitleLevel");
                        waitActivity.callInfo.channel = pickers.get("CallIdentifySwitch");
                    } else {
                        waitActivity.clearAudioState();
                        return;
                    }
                }
            }

            //接听成功
            waitActivity.showSuccessLayout();

            waitActivity.acceptCall(avChatData.getChatId());
        }
    }
}
