package com.netease.nimlib.avchat.service;

import com.netease.nimlib.avchat.AVChatService;
import com.netease.nimlib.avchat.a.b.a.b;
import com.netease.nimlib.avchat.a.b.a.c;
import com.netease.nimlib.avchat.a.b.a.h;
import com.netease.nimlib.avchat.a.b.a.i;
import com.netease.nimlib.avchat.c_2;
import com.netease.nimlib.avchat.d;
import com.netease.nimlib.avchat.e;
import com.netease.nimlib.avchat.f;
import com.netease.nimlib.c.f_2;
import com.netease.nimlib.i.j;
import com.netease.nimlib.j.b_2;
import com.netease.nimlib.p.u;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatLiveTaskConfig;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Each operation builds a command, passes it b(), then hands it to f_2.a().a(...). Several methods
 * return null instead of a future.
 */
public class AVChatServiceImpl extends j implements AVChatService {
    

    @Override
    public AbortableFuture<c_2> call(final String userId, AVChatType type, AVChatNotifyOption notifyOption, String videoConfig) {
        // A one-to-one call is sent as a list holding a single user id.
        List<String> userIds = new ArrayList<>(1);
        userIds.add(userId);

        // The chat type value is narrowed to a byte.
        final i command = new i(userIds, (byte) type.getValue(), notifyOption, videoConfig);
        command.a(b());
        f_2.a().a(command);
        // abort calls command.g() and always returns false.
        return new com.netease.nimlib.i.h<i>(command) {
            @Override
            public boolean abort() {
                command.g();
                return false;
            }
        };
    }

    @Override
    public InvocationFuture<Void> reject(c_2 chatInfo, String info) {
        // A null chatInfo sends nothing, changes no session and still returns null.
        if (chatInfo != null) {
            com.netease.nimlib.avchat.a.b.a.a command = new com.netease.nimlib.avchat.a.b.a.a(chatInfo.getAccount(), (byte) chatInfo.getChatType().getValue(), chatInfo.getChatId(), false, info);
            command.a(b());
            f_2.a().a(command);
            // The local session is updated only if one exists for this chat id.
            com.netease.nimlib.avchat.i session = d.b(chatInfo.getChatId());
            if (session != null) {
                session.a(AVChatRecordState.Rejected);
                e.a(session, true);
            }
        }

        // Returns null, so callers get no future to wait on.
        return null;
    }


    @Override
    public InvocationFuture<Void> accept(c_2 chatInfo, String info) {
        if (chatInfo != null) {
            // This is the same command class as reject, with true in place of false.
            com.netease.nimlib.avchat.a.b.a.a command = new com.netease.nimlib.avchat.a.b.a.a(chatInfo.getAccount(), (byte) chatInfo.getChatType().getValue(), chatInfo.getChatId(), true, info);
            command.a(b());
            f_2.a().a(command);
            com.netease.nimlib.avchat.i session = d.b(chatInfo.getChatId());
            if (session != null) {
                session.a(AVChatRecordState.Success);
                session.d(u.a());
                e.a(session, false);
            }
        }

        return null;
    }


    @Override
    public InvocationFuture<Void> hangUp(long chatId) {
        com.netease.nimlib.avchat.a.b.a.d command = new com.netease.nimlib.avchat.a.b.a.d(chatId);
        command.a(b());
        f_2.a().a(command);

        com.netease.nimlib.avchat.i session = d.b(chatId);
        // Sessions where f() is true are left untouched and not passed to e.b.
        if (session != null && !session.f()) {
            // Example: u.a() = 125400 and e() = 120000 give 5400 / 1000 = 5. Math.max raises any
            // negative result to 0. An e() of 0 or less skips this step.
            if (session.getState() == AVChatRecordState.Success && session.e() > 0) {
                session.a(Math.max((int) (u.a() - session.e()) / 1000, 0));
                e.a(session, false);
            } else if (session.getState() != AVChatRecordState.Success) {
                session.a(AVChatRecordState.Canceled);
                e.a(session, false);
            }

            // Runs for every session that passed the check above, whichever branch ran.
            e.b(session);
        }

        return null;
    }


    @Override
    public InvocationFuture<Void> sendControlCommand(long chatId, byte command) {
        b_2.c("AVChatService", "send control command: " + command);
        b controlCommand = new b(chatId, command);
        controlCommand.a(b());
        f_2.a().a(controlCommand);
        return null;
    }


    @Override
    public InvocationFuture<f> sendKeepCallingNotifyToIOS(c_2 chatInfo) {
        // chatInfo must not be null, because it is dereferenced at once. The account comes from
        // chatInfo.a(), not getAccount().
        com.netease.nimlib.avchat.a.b.a.f command = new com.netease.nimlib.avchat.a.b.a.f(chatInfo.a(), (byte) chatInfo.getChatType().getValue(), chatInfo.getChatId());
        command.a(b());
        f_2.a().a(command);
        return null;
    }


    @Override
    public InvocationFuture<com.netease.nimlib.avchat.b_2> createChannelByName(String name, boolean needPassword, String teamId, List<AVChatLiveTaskConfig> liveTaskConfig) {
        // The channel result is not returned; callers get null.
        c command = new c(name, needPassword, teamId, liveTaskConfig);
        command.a(b());
        f_2.a().a(command);
        return null;
    }


    @Override
    public AbortableFuture<c_2> joinChannelByName(String name, boolean needPassword, String teamId) {
        final com.netease.nimlib.avchat.a.b.a.e command = new com.netease.nimlib.avchat.a.b.a.e(name, needPassword, teamId);
        command.a(b());
        f_2.a().a(command);

        // abort calls command.d() and always returns false.
        return new com.netease.nimlib.i.h<com.netease.nimlib.avchat.a.b.a.e>(command) {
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
        h command = new h(account, uidList);
        command.a(b());
        f_2.a().a(command);
    }


    @Override
    public void uploadNetDetectResult(String netDetectResult) {
        com.netease.nimlib.avchat.a.b.a.j command = new com.netease.nimlib.avchat.a.b.a.j(netDetectResult);
        command.a(b());
        f_2.a().a(command);
    }
}
