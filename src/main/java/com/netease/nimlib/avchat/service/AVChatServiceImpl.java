/*
 * Sends audio and video call signaling requests to the server and keeps the local CallRecord of
 * each chat id in step with them. Outgoing calls and channel joins return a future tied to the
 * request. Reject, accept and hangUp also change the stored record's state. Accept stores the
 * start time that hangUp later turns into a duration, so hangUp relies on accept having run first
 * for that chat id. The remaining methods only send a request and return null or nothing.
 */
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
 * Each operation builds a command, passes it getCaller(), then hands it to
 * RequestSender.getInstance().send(...). Several methods return null instead of a future.
 */
public class AVChatServiceImpl extends BaseService implements AVChatService {
    

    @Override
    public AbortableFuture<CallInfo> call(final String userId, AVChatType type, AVChatNotifyOption notifyOption, String videoConfig) {
        // CallOfferRequest takes a list of callees, so the one user id is wrapped in a list of
        // size one.
        List<String> userIds = new ArrayList<>(1);
        userIds.add(userId);

        // The type value is narrowed to a byte for the request; only values in -128..127 survive
        // the cast unchanged.
        final CallOfferRequest command = new CallOfferRequest(userIds, (byte) type.getValue(), notifyOption, videoConfig);
        command.setCaller(getCaller());
        RequestSender.getInstance().send(command);
        // abort calls command.cancel() and always returns false.
        return new RequestFuture<CallOfferRequest>(command) {
            @Override
            public boolean abort() {
                command.cancel();
                return false;
            }
        };
    }

    @Override
    public InvocationFuture<Void> reject(CallInfo chatInfo, String info) {
        // A null chatInfo sends nothing, changes no record and still returns null.
        if (chatInfo != null) {
            AnswerRequest command = new AnswerRequest(chatInfo.getAccount(), (byte) chatInfo.getChatType().getValue(), chatInfo.getChatId(), false, info);
            command.setCaller(getCaller());
            RequestSender.getInstance().send(command);
            // The record is looked up only after the request has gone out; if no record exists for
            // the chat id, sending is the only effect.
            CallRecord session = CallRecords.get(chatInfo.getChatId());
            if (session != null) {
                session.setState(AVChatRecordState.Rejected);
                // Reject saves with true, while accept and hangUp save with false.
                CallRecordStore.save(session, true);
            }
        }

        return null;
    }


    @Override
    public InvocationFuture<Void> accept(CallInfo chatInfo, String info) {
        if (chatInfo != null) {
            AnswerRequest command = new AnswerRequest(chatInfo.getAccount(), (byte) chatInfo.getChatType().getValue(), chatInfo.getChatId(), true, info);
            command.setCaller(getCaller());
            RequestSender.getInstance().send(command);
            CallRecord session = CallRecords.get(chatInfo.getChatId());
            if (session != null) {
                session.setState(AVChatRecordState.Success);
                // This start time is what hangUp subtracts from the clock to fill in the duration.
                session.setStartTime(SdkClock.currentTimeMillis());
                CallRecordStore.save(session, false);
            }
        }

        return null;
    }


    @Override
    public InvocationFuture<Void> hangUp(long chatId) {
        // The hang-up request is sent whether or not any local record exists for the chat id.
        HangUpRequest command = new HangUpRequest(chatId);
        command.setCaller(getCaller());
        RequestSender.getInstance().send(command);

        CallRecord session = CallRecords.get(chatId);
        // Sessions where isClosed() is true are left untouched and not passed to
        // CallRecordStore.close.
        if (session != null && !session.isClosed()) {
            // Example: SdkClock.currentTimeMillis() = 125400 and getStartTime() = 120000 give
            // 5400 / 1000 = 5. Math.max raises any negative result to 0. A getStartTime() of 0 or
            // less skips this step.
            if (session.getState() == AVChatRecordState.Success && session.getStartTime() > 0) {
                // The difference is cast to int before the integer division, so any remainder is
                // dropped: 999 ms gives a duration of 0.
                session.setDuration(Math.max((int) (SdkClock.currentTimeMillis() - session.getStartTime()) / 1000, 0));
                CallRecordStore.save(session, false);
            } else if (session.getState() != AVChatRecordState.Success) {
                session.setState(AVChatRecordState.Canceled);
                CallRecordStore.save(session, false);
            }

            CallRecordStore.close(session);
        }

        return null;
    }


    @Override
    public InvocationFuture<Void> sendControlCommand(long chatId, byte command) {
        // The command byte is logged as a signed decimal number.
        SdkLog.info("AVChatService", "send control command: " + command);
        ControlCommandRequest controlCommand = new ControlCommandRequest(chatId, command);
        controlCommand.setCaller(getCaller());
        RequestSender.getInstance().send(controlCommand);
        return null;
    }


    @Override
    public InvocationFuture<KeepCallingResult> sendKeepCallingNotifyToIOS(CallInfo chatInfo) {
        // chatInfo must not be null, because it is dereferenced at once. The account comes from
        // chatInfo.getPeerAccount(), not getAccount().
        KeepCallingRequest command = new KeepCallingRequest(chatInfo.getPeerAccount(), (byte) chatInfo.getChatType().getValue(), chatInfo.getChatId());
        command.setCaller(getCaller());
        RequestSender.getInstance().send(command);
        return null;
    }


    @Override
    public InvocationFuture<ChannelCreateResult> createChannelByName(String name, boolean needPassword, String teamId, List<AVChatLiveTaskConfig> liveTaskConfig) {
        // The channel-creation result is not delivered through the return value, which is always
        // null.
        CreateChannelRequest command = new CreateChannelRequest(name, needPassword, teamId, liveTaskConfig);
        command.setCaller(getCaller());
        RequestSender.getInstance().send(command);
        return null;
    }


    @Override
    public AbortableFuture<CallInfo> joinChannelByName(String name, boolean needPassword, String teamId) {
        // Unlike createChannelByName, joining returns a future that can cancel the pending
        // request.
        final JoinChannelRequest command = new JoinChannelRequest(name, needPassword, teamId);
        command.setCaller(getCaller());
        RequestSender.getInstance().send(command);

        // abort calls command.cancel() and always returns false.
        return new RequestFuture<JoinChannelRequest>(command) {
            @Override
            public boolean abort() {
                command.cancel();
                return false;
            }
        };
    }


    @Override
    public void queryUserAccountUidMapping(String account, List<Long> uidList) {
        // No value comes back from this method; it only sends the account and uid list as a query.
        AccountUidQueryRequest command = new AccountUidQueryRequest(account, uidList);
        command.setCaller(getCaller());
        RequestSender.getInstance().send(command);
    }


    @Override
    public void uploadNetDetectResult(String netDetectResult) {
        // The result string is sent as given, with no parsing here.
        NetDetectReportRequest command = new NetDetectReportRequest(netDetectResult);
        command.setCaller(getCaller());
        RequestSender.getInstance().send(command);
    }
}
