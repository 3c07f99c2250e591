package com.netease.nimlib.avchat.service;

import com.netease.nimlib.avchat.AVChatService;
import com.netease.nimlib.avchat.CallInfo;
import com.netease.nimlib.avchat.CallRecord;
import com.netease.nimlib.avchat.CallRecordStore;
import com.netease.nimlib.avchat.CallRecords;
import com.netease.nimlib.avchat.ChannelCreateResult;
import com.netease.nimlib.avchat.KeepCallingResult;
import com.netease.nimlib.avchat.request.AccountUidQueryRequest;
import com.netease.nimlib.avchat.request.AnswerRequest;
import com.netease.nimlib.avchat.request.CallOfferRequest;
import com.netease.nimlib.avchat.request.ControlCommandRequest;
import com.netease.nimlib.avchat.request.CreateChannelRequest;
import com.netease.nimlib.avchat.request.HangUpRequest;
import com.netease.nimlib.avchat.request.JoinChannelRequest;
import com.netease.nimlib.avchat.request.KeepCallingRequest;
import com.netease.nimlib.avchat.request.NetDetectReportRequest;
import com.netease.nimlib.link.RequestSender;
import com.netease.nimlib.log.SdkLog;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatLiveTaskConfig;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.service.BaseService;
import com.netease.nimlib.service.RequestFuture;
import com.netease.nimlib.util.SdkClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Each operation builds a command, passes it b(), then hands it to RequestSender.a().a(...). Several methods
 * return null instead of a future.
 */
public class AVChatServiceImpl extends BaseService implements AVChatService {
    

    @Override
    public AbortableFuture<CallInfo> call(final String userId, AVChatType type, AVChatNotifyOption notifyOption, String videoConfig) {
        // A one-to-one call is sent as a list holding a single user id.
        List<String> userIds = new ArrayList<>(1);
        userIds.add(userId);

        // The chat type value is narrowed to a byte.
        final CallOfferRequest command = new CallOfferRequest(userIds, (byte) type.getValue(), notifyOption, videoConfig);
        command.a(b());
        RequestSender.a().a(command);
        // abort calls command.g() and always returns false.
        return new RequestFuture<CallOfferRequest>(command) {
            @Override
            public boolean abort() {
                command.g();
                return false;
            }
        };
    }

    @Override
    public InvocationFuture<Void> reject(CallInfo chatInfo, String info) {
        // A null chatInfo sends nothing, changes no session and still returns null.
        if (chatInfo != null) {
            AnswerRequest command = new AnswerRequest(chatInfo.getAccount(), (byte) chatInfo.getChatType().getValue(), chatInfo.getChatId(), false, info);
            command.a(b());
            RequestSender.a().a(command);
            // The local session is updated only if one exists for this chat id.
            CallRecord session = CallRecords.b(chatInfo.getChatId());
            if (session != null) {
                session.a(AVChatRecordState.Rejected);
                CallRecordStore.a(session, true);
            }
        }

        // Returns null, so callers get no future to wait on.
        return null;
    }


    @Override
    public InvocationFuture<Void> accept(CallInfo chatInfo, String info) {
        if (chatInfo != null) {
            // This is the same command class as reject, with true in place of false.
            AnswerRequest command = new AnswerRequest(chatInfo.getAccount(), (byte) chatInfo.getChatType().getValue(), chatInfo.getChatId(), true, info);
            command.a(b());
            RequestSender.a().a(command);
            CallRecord session = CallRecords.b(chatInfo.getChatId());
            if (session != null) {
                session.a(AVChatRecordState.Success);
                session.d(SdkClock.a());
                CallRecordStore.a(session, false);
            }
        }

        return null;
    }


    @Override
    public InvocationFuture<Void> hangUp(long chatId) {
        HangUpRequest command = new HangUpRequest(chatId);
        command.a(b());
        RequestSender.a().a(command);

        CallRecord session = CallRecords.b(chatId);
        // Sessions where f() is true are left untouched and not passed to CallRecordStore.b.
        if (session != null && !session.f()) {
            // Example: SdkClock.a() = 125400 and e() = 120000 give 5400 / 1000 = 5. Math.max raises any
            // negative result to 0. An e() of 0 or less skips this step.
            if (session.getState() == AVChatRecordState.Success && session.e() > 0) {
                session.a(Math.max((int) (SdkClock.a() - session.e()) / 1000, 0));
                CallRecordStore.a(session, false);
            } else if (session.getState() != AVChatRecordState.Success) {
                session.a(AVChatRecordState.Canceled);
                CallRecordStore.a(session, false);
            }

            // Runs for every session that passed the check above, whichever branch ran.
            CallRecordStore.b(session);
        }

        return null;
    }


    @Override
    public InvocationFuture<Void> sendControlCommand(long chatId, byte command) {
        SdkLog.c("AVChatService", "send control command: " + command);
        ControlCommandRequest controlCommand = new ControlCommandRequest(chatId, command);
        controlCommand.a(b());
        RequestSender.a().a(controlCommand);
        return null;
    }


    @Override
    public InvocationFuture<KeepCallingResult> sendKeepCallingNotifyToIOS(CallInfo chatInfo) {
        // chatInfo must not be null, because it is dereferenced at once. The account comes from
        // chatInfo.a(), not getAccount().
        KeepCallingRequest command = new KeepCallingRequest(chatInfo.a(), (byte) chatInfo.getChatType().getValue(), chatInfo.getChatId());
        command.a(b());
        RequestSender.a().a(command);
        return null;
    }


    @Override
    public InvocationFuture<ChannelCreateResult> createChannelByName(String name, boolean needPassword, String teamId, List<AVChatLiveTaskConfig> liveTaskConfig) {
        // The channel result is not returned; callers get null.
        CreateChannelRequest command = new CreateChannelRequest(name, needPassword, teamId, liveTaskConfig);
        command.a(b());
        RequestSender.a().a(command);
        return null;
    }


    @Override
    public AbortableFuture<CallInfo> joinChannelByName(String name, boolean needPassword, String teamId) {
        final JoinChannelRequest command = new JoinChannelRequest(name, needPassword, teamId);
        command.a(b());
        RequestSender.a().a(command);

        // abort calls command.d() and always returns false.
        return new RequestFuture<JoinChannelRequest>(command) {
            @Override
            public boolean abort() {
                command.d();
                return false;
            }
        };
    }


    @Override
    public void queryUserAccountUidMapping(String account, List<Long> uidList) {
        // Nothing is returned, so callers get no result from this method.
        AccountUidQueryRequest command = new AccountUidQueryRequest(account, uidList);
        command.a(b());
        RequestSender.a().a(command);
    }


    @Override
    public void uploadNetDetectResult(String netDetectResult) {
        NetDetectReportRequest command = new NetDetectReportRequest(netDetectResult);
        command.a(b());
        RequestSender.a().a(command);
    }
}
