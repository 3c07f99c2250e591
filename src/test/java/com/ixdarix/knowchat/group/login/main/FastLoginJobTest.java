package com.ixdarix.knowchat.group.login.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.group.information.perfect.PerfectInfoActivity;
import com.ixdarix.knowchat.group.welcome.WelcomeActivity;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A2 and A5: the fast login page signs a new member up by the carrier's one-key token or by WeChat. */
@RunWith(RobolectricTestRunner.class)
public class FastLoginJobTest {

    /** Agrees on the launcher (which starts the SDKs) and opens the login page it routes to. */
    private static FastLoginActivity openLoginPage() {
        TestBackend.get();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        if (ShadowDialog.getLatestDialog() != null) { // asked on the first start only
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree_user_deal).performClick();
        }
        TestBackend.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        FastLoginActivity login = Robolectric.buildActivity(FastLoginActivity.class, next).setup().get();
        login.findViewById(R.id.iv_user_deal_agree).performClick();
        return login;
    }

    private static Bundle awaitProfilePage(FastLoginActivity login) {
        TestBackend.await(() -> {
            Intent started = shadowOf(login).peekNextStartedActivity();
            return started != null && PerfectInfoActivity.class.getName().equals(started.getComponent().getClassName());
        });
        return shadowOf(login).getNextStartedActivity().getBundleExtra("key_perfect_info_extra");
    }

    @Test
    public void oneKeyLoginOfANewNumberOpensTheProfilePage() {
        FastLoginActivity login = openLoginPage();
        login.findViewById(R.id.ll_phone_login).performClick();
        Bundle extra = awaitProfilePage(login);
        assertEquals("type_shanyan_login", extra.getString("key_login_type"));
    }

    @Test
    public void weChatLoginOfANewAccountRegistersAndOpensTheProfilePage() {
        FastLoginActivity login = openLoginPage();
        login.findViewById(R.id.iv_wx_login).performClick();
        Bundle extra = awaitProfilePage(login);
        assertEquals("type_auth_regist", extra.getString("key_login_type"));
        assertEquals("WeChat", extra.getString("key_user_type"));
    }
}
