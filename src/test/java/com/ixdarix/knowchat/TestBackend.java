package com.ixdarix.knowchat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixdarix.knowchat.common.manager.AccountPackFactory;
import com.ixdarix.knowchat.common.manager.WelcomeLoginRouter;
import com.ixdarix.knowchat.common.request.AuthCodeRequests;
import com.ixdarix.knowchat.common.request.LoginRequests;
import com.ixdarix.knowchat.group.information.perfect.PersonModifyRequest;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.AuthCodeMakeVestOnPack;
import com.ixdarix.knowchat.network.onpack.PersonAllModifyVestOnPack;
import com.ixdarix.knowchat.network.topack.AuthCodeMakeVestToPack;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import com.ixdarix.knowchat.network.topack.PersonAllModifyVestToPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;

import com.android.volley.Request;

import java.net.URI;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * The backend stand-in for the job tests: one server for the test JVM, on the port of the knowchat.backend setting
 * that surefire passes (ServerConfig reads the same setting), and a wait for replies to reach the main thread.
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    public static synchronized BackendServer get() {
        if (server == null) {
            server = new BackendServer();
            try {
                server.start(URI.create(System.getProperty("knowchat.backend")).getPort());
            } catch (Exception e) {
                throw new IllegalStateException("the backend stand-in can't listen", e);
            }
        }
        return server;
    }

    /** Runs the main looper until the condition holds (a reply arrived and was handled), or fails after 30 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A listener that keeps the reply or the failure of one request. */
    public static class Outcome<T extends BasicToPack> extends ViewResponseListener<T> {
        public T success;
        public ResponseData failure;

        public Outcome(Class<T> reply) {
            super(null, reply, "test");
        }

        @Override
        public void onSuccess(T pack) {
            success = pack;
        }

        @Override
        public void onFailure(ResponseData data) {
            failure = data;
        }

        public boolean done() {
            return success != null || failure != null;
        }
    }

    /** Sends a request that the app's own request classes built, and waits for its outcome. */
    public static <T extends BasicToPack> Outcome<T> send(Request<?> request, Outcome<T> outcome) {
        get();
        RequestManager.getInstance().addRequest(request);
        await(outcome::done);
        return outcome;
    }

    /** Sends a body as the app's signed requests do (SignedStringRequest) and returns the reply, "" on an error. */
    public static String ask(String url, String body) {
        get();
        String[] reply = new String[1];
        SignedStringRequest request = new SignedStringRequest(1, url, r -> reply[0] = r, e -> reply[0] = "", null);
        request.setBody(body);
        RequestManager.getInstance().addRequest(request);
        await(() -> reply[0] != null);
        return reply[0];
    }

    /**
     * Signs a member in as the app does after a code login: the code is asked for and given, the profile completed,
     * and the reply saved by WelcomeLoginRouter. Returns the member id.
     */
    public static String signIn(String phone, String nickname, String gender) {
        AuthCodeMakeVestOnPack ask = new AuthCodeMakeVestOnPack();
        ask.phoneNumber = phone;
        Outcome<AuthCodeMakeVestToPack> asked = new Outcome<>(AuthCodeMakeVestToPack.class);
        send(new AuthCodeRequests().requestAuthCodeMakeVest(ask, asked), asked);
        Outcome<PhoneLoginVestToPack> in = new Outcome<>(PhoneLoginVestToPack.class);
        send(new LoginRequests().requestPhoneLoginVest(
                AccountPackFactory.buildAuthCodeLoginPack(phone, get().sentCode(phone), "device", true), in), in);
        PersonAllModifyVestOnPack profile = new PersonAllModifyVestOnPack();
        profile.setMemberID(in.success.getMemberID());
        profile.nickname = nickname;
        profile.setGender(gender);
        profile.setCity("01010101");
        Outcome<PersonAllModifyVestToPack> done = new Outcome<>(PersonAllModifyVestToPack.class);
        send(new PersonModifyRequest().buildModifyRequest(profile, done), done);
        Outcome<PhoneLoginVestToPack> again = new Outcome<>(PhoneLoginVestToPack.class);
        send(new LoginRequests().requestPhoneLoginVest(
                AccountPackFactory.buildAuthCodeLoginPack(phone, get().sentCode(phone), "device", true), again), again);
        WelcomeLoginRouter.savePasswordLogin(again.success);
        return again.success.getMemberID();
    }
}
