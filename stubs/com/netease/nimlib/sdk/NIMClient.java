// Stand-in for the NetEase NIM SDK (not served): no IM server. Login answers with the account it
// is given (a blank account or token fails with NIM's 302), the state goes to LOGINED and the
// online-status observers hear it, and the messages kept for the account arrive; logout returns to
// UNLOGIN. Services come from getService.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.StubMsgService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NIMClient {

    /** NIM's code for a wrong account or token. */
    private static final int CODE_AUTH_FAILED = 302;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private static volatile StatusCode status = StatusCode.UNLOGIN;
    private static volatile String account;
    private static volatile boolean initialized;

    public static void initSDK() {
        initialized = true;
    }

    public static StatusCode getStatus() {
        return status;
    }

    public static String getCurrentAccount() {
        return account;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class) {
            return (T) AUTH;
        }
        if (clazz == AuthServiceObserver.class) {
            return (T) AUTH_OBSERVER;
        }
        if (clazz == SdkLifecycleObserver.class) {
            return (T) LIFECYCLE;
        }
        if (clazz == MsgService.class || clazz == MsgServiceObserve.class) {
            return (T) StubMsgService.INSTANCE;
        }
        throw new IllegalArgumentException("no stand-in service " + clazz.getName());
    }

    private static void setStatus(final StatusCode code) {
        status = code;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Observer<StatusCode> observer : statusObservers) {
                    observer.onEvent(code);
                }
            }
        });
    }

    private static final AuthService AUTH = new AuthService() {
        @Override
        public AbortableFuture<LoginInfo> login(final LoginInfo info) {
            final boolean valid = info != null && info.getAccount() != null && !info.getAccount().isEmpty()
                    && info.getToken() != null && !info.getToken().isEmpty();
            if (valid) {
                account = info.getAccount();
                setStatus(StatusCode.LOGINED);
                StubMsgService.INSTANCE.loggedIn(account);
            } else {
                setStatus(StatusCode.PWD_ERROR);
            }
            return new AbortableFuture<LoginInfo>() {
                @Override
                public boolean abort() {
                    return false;
                }

                @Override
                public void setCallback(final RequestCallback<LoginInfo> callback) {
                    if (callback == null) {
                        return;
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (valid) {
                                callback.onSuccess(info);
                            } else {
                                callback.onFailed(CODE_AUTH_FAILED);
                            }
                        }
                    });
                }
            };
        }

        @Override
        public void logout() {
            account = null;
            setStatus(StatusCode.UNLOGIN);
        }
    };

    private static final AuthServiceObserver AUTH_OBSERVER = new AuthServiceObserver() {
        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            if (register) {
                if (!statusObservers.contains(observer)) {
                    statusObservers.add(observer);
                }
            } else {
                statusObservers.remove(observer);
            }
        }
    };

    private static final SdkLifecycleObserver LIFECYCLE = new SdkLifecycleObserver() {
        @Override
        public void observeMainProcessInitCompleteResult(final Observer<Boolean> observer, boolean register) {
            if (!register) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    observer.onEvent(initialized);
                }
            });
        }
    };
}
