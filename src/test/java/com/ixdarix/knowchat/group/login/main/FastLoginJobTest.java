package com.ixdarix.knowchat.group.login.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.chuanglan.shanyan_sdk.login.OneKeyLoginPage;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.group.information.perfect.PerfectInfoActivity;
import com.ixdarix.knowchat.group.welcome.WelcomeActivity;
import com.ixdarix.meeu.R;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * The fast login page signs a new member up on the carrier's one-key page or by WeChat, and the
 * one-key page's "other means" opens the phone login page; a WeChat member's next start signs it in again.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the WeChat member stays signed in for the next start: its test runs last
public class FastLoginJobTest {

    /** Waits until the app starts the screen, passing over the screens started before it. */
    public static Intent awaitStarted(Class<?> screen) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        TestBackend.await(() -> {
            while (app.peekNextStartedActivity() != null
                    && !screen.getName().equals(app.peekNextStartedActivity().getComponent().getClassName())) {
                app.getNextStartedActivity();
            }
            return app.peekNextStartedActivity() != null;
        });
        return app.getNextStartedActivity();
    }

    /** Agrees on the launcher (which starts the SDKs) and opens the login page it routes to. */
    public static FastLoginActivity openLoginPage() {
        TestBackend.get();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        if (ShadowDialog.getLatestDialog() != null) { // asked on the first start only
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree_user_deal).performClick();
        }
        Intent next = awaitStarted(FastLoginActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        FastLoginActivity login = Robolectric.buildActivity(FastLoginActivity.class, next).setup().get();
        login.findViewById(R.id.iv_user_deal_agree).performClick();
        return login;
    }

    /** Opens the carrier's one-key page from the login page and ticks its agreement. */
    private static OneKeyLoginPage openOneKeyPage(FastLoginActivity login) {
        login.findViewById(R.id.ll_phone_login).performClick();
        OneKeyLoginPage page = Robolectric.buildActivity(OneKeyLoginPage.class, awaitStarted(OneKeyLoginPage.class)).setup().get();
        page.findViewById(android.R.id.checkbox).performClick();
        return page;
    }

    /** Opens the phone login page by the one-key page's "other means", from the launcher. */
    public static MainLoginActivity openPhoneLoginPage() {
        OneKeyLoginPage page = openOneKeyPage(openLoginPage());
        page.findViewById(R.id.tv_fast_login_ohter_means).performClick();
        assertTrue(page.isFinishing());
        return Robolectric.buildActivity(MainLoginActivity.class, awaitStarted(MainLoginActivity.class)).setup().get();
    }

    private static Bundle awaitProfilePage() {
        return awaitStarted(PerfectInfoActivity.class).getBundleExtra("key_perfect_info_extra");
    }

    @Test
    public void oneKeyLoginOfANewNumberOpensTheProfilePage() {
        OneKeyLoginPage page = openOneKeyPage(openLoginPage());
        page.findViewById(android.R.id.button1).performClick();
        assertTrue(page.isFinishing());
        assertEquals("type_shanyan_login", awaitProfilePage().getString("key_login_type"));
    }

    @Test
    public void weChatMemberIsSignedInAgainOnTheNextStart() {
        openLoginPage().findViewById(R.id.iv_wx_login).performClick();
        Intent toProfile = awaitStarted(PerfectInfoActivity.class);
        Bundle extra = toProfile.getBundleExtra("key_perfect_info_extra");
        assertEquals("type_auth_regist", extra.getString("key_login_type"));
        assertEquals("WeChat", extra.getString("key_user_type"));
        PerfectInfoActivity profile = Robolectric.buildActivity(PerfectInfoActivity.class, toProfile).setup().get();
        profile.findViewById(R.id.fl_sexy_female).performClick();
        profile.findViewById(R.id.tv_complete_perfect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        awaitStarted(MainFrameActivity.class);
        String member = PrefsCache.getMemberId();

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        awaitStarted(MainFrameActivity.class);
        assertEquals(member, PrefsCache.getMemberId());
    }
}
