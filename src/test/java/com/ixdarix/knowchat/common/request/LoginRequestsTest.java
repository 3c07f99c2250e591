package com.ixdarix.knowchat.common.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.TestBackend.Outcome;
import com.ixdarix.knowchat.common.manager.AccountPackFactory;
import com.ixdarix.knowchat.network.onpack.AuthCodeMakeVestOnPack;
import com.ixdarix.knowchat.network.onpack.PhoneLoginVestOnPack;
import com.ixdarix.knowchat.network.topack.AuthCodeMakeVestToPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The backend's rules that every login rests on: packs, encrypted requests and reply parsing end to end. */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestsTest {

    private Outcome<PhoneLoginVestToPack> send(PhoneLoginVestOnPack pack) {
        Outcome<PhoneLoginVestToPack> outcome = new Outcome<>(PhoneLoginVestToPack.class);
        return TestBackend.send(new LoginRequests().requestPhoneLoginVest(pack, outcome), outcome);
    }

    @Test
    public void codeLoginRegistersTheNumberThenPasswordLoginNeedsThePassword() {
        BackendServer backend = TestBackend.get();
        AuthCodeMakeVestOnPack ask = new AuthCodeMakeVestOnPack();
        ask.phoneNumber = "13800000001";
        Outcome<AuthCodeMakeVestToPack> sent = new Outcome<>(AuthCodeMakeVestToPack.class);
        TestBackend.send(new AuthCodeRequests().requestAuthCodeMakeVest(ask, sent), sent);
        assertTrue(sent.success.success());

        // a wrong code fails; the code that the backend "sent" logs in and registers the number
        Outcome<PhoneLoginVestToPack> wrongCode = send(AccountPackFactory.buildAuthCodeLoginPack("13800000001", "x", "dev", true));
        assertEquals("#FAILURE#$AuthCode_Error$", wrongCode.failure.getReturnFlag());
        String code = backend.sentCode("13800000001");
        Outcome<PhoneLoginVestToPack> in = send(AccountPackFactory.buildAuthCodeLoginPack("13800000001", code, "dev", true));
        assertTrue(in.success.success());
        assertEquals("Yes", in.success.getIsRegister());
        assertFalse(in.success.getPortPassword().isEmpty());
        assertEquals("No", in.success.getPerfectInfoFlag());

        // no password was ever set, so a password login fails with the text that the app shows
        Outcome<PhoneLoginVestToPack> wrong = send(AccountPackFactory.buildPasswordLoginPack("13800000001", "secret", "dev", true));
        assertEquals("账号或密码错误", wrong.failure.getReturnText());
    }

    @Test
    public void anEmptyNumberIsRefused() {
        TestBackend.get();
        Outcome<PhoneLoginVestToPack> outcome = send(AccountPackFactory.buildPasswordLoginPack("", "secret", "dev", true));
        assertEquals("#FAILURE#$Parameter_Error$", outcome.failure.getReturnFlag());
    }
}
