// Stand-in for the NetEase AVChat SDK (not served): the internal call service that the in-tree copy (avchat.service.AVChatServiceImpl) implements.
package com.netease.nimlib.avchat;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatLiveTaskConfig;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;

import java.util.List;

public interface AVChatService {

    AbortableFuture<CallInfo> call(String userId, AVChatType type, AVChatNotifyOption notifyOption, String videoConfig);

    InvocationFuture<Void> reject(CallInfo chatInfo, String info);

    InvocationFuture<Void> accept(CallInfo chatInfo, String info);

    InvocationFuture<Void> hangUp(long chatId);

    InvocationFuture<Void> sendControlCommand(long chatId, byte command);

    InvocationFuture<KeepCallingResult> sendKeepCallingNotifyToIOS(CallInfo chatInfo);

    InvocationFuture<ChannelCreateResult> createChannelByName(String name, boolean needPassword, String teamId, List<AVChatLiveTaskConfig> liveTaskConfig);

    AbortableFuture<CallInfo> joinChannelByName(String name, boolean needPassword, String teamId);

    void queryUserAccountUidMapping(String account, List<Long> uidList);

    void uploadNetDetectResult(String netDetectResult);
}
