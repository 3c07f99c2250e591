/*
 * Handles the chat data that CallManager delivers to the consume loading screen. If grabbing has
 * stopped, or the call's "CallID" extra differs from callInfo.endTime, only the audio session is
 * released. Otherwise the chat id and account are stored, the extra fields are copied into
 * callInfo, success is shown and the call is accepted.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.zalravan.common.CallManager;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.Map;

class CallDataListener implements CallManager.AvChatDataListener {
  final ConsumeLoadingActivity activity;

  CallDataListener(ConsumeLoadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAvChatData(AVChatData avChatData) {
    if (this.activity.grabStopped) {
      this.activity.releaseAudioSession();
    } else if (avChatData != null && avChatData.getChatId() > 0) {
      this.activity.callInfo.chatId = avChatData.getChatId();
      this.activity.callInfo.minutes = avChatData.getAccount();
      CallManager.getInstance().addChatId(avChatData.getChatId());

      Map map = this.activity.parsePickerAttributes(avChatData.getExtra());
      // The CallID match is checked only when the extra parses to a non-empty map with a non-empty
      // CallID; without one, the call goes on to be accepted.
      if (map != null && map.size() > 0 && StringUtils.isNotEmpty((String) map.get("CallID"))) {
        if (!this.activity.callInfo.endTime.equals(map.get("CallID"))) {
          this.activity.releaseAudioSession();
          return;
        }
        this.activity.callInfo.earnedCoins = (String) map.get("PickerNickName");
        this.activity.callInfo.minuteCount = (String) map.get("PickerIconImage");
        this.activity.callInfo.parentId = (String) map.get("PickerTitleLevel");
        this.activity.callInfo.channel = (String) map.get("CallIdentifySwitch");
      }
      this.activity.showSucceed();
      this.activity.acceptCall(avChatData.getChatId());
    }
  }
}
