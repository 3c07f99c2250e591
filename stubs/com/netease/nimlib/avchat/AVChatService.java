// Stand-in for the NetEase AVChat SDK (not served): the internal call service that the in-tree copy (avchat.service.AVChatServiceImpl) implements.
package com.netease.nimlib.avchat;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatLiveTaskConfig;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;

import java.util.List;

public interface AVChatService {

    AbortableFuture<c_2> call(String userId, AVChatType type, AVChatNotifyOption notifyOption, String videoConfig);

    InvocationFuture<Void> reject(c_2 chatInfo, String info);

    InvocationFuture<Void> accept(c_2 chatInfo, String info);

    InvocationFuture<Void> hangUp(long chatId);

    InvocationFuture<Void> sendControlCommand(long chatId, byte command);

    InvocationFuture<f> sendKeepCallingNotifyToIOS(c_2 chatInfo);

    InvocationFuture<b_2> createChannelByName(String name, boolean needPassword, String teamId, List<AVChatLiveTaskConfig> liveTaskConfig);

    AbortableFuture<c_2> joinChannelByName(String name, boolean needPassword, String teamId);

    void queryUserAccountUidMapping(String account, List<Long> uidList);

    void uploadNetDetectResult(String netDetectResult);
}
