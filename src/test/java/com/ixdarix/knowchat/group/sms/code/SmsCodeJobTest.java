package com.ixdarix.knowchat.group.sms.code;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.group.information.perfect.PerfectInfoActivity;
import com.ixdarix.knowchat.group.login.main.FastLoginJobTest;
import com.ixdarix.knowchat.group.login.main.MainLoginActivity;
import com.ixdarix.knowchat.group.welcome.WelcomeActivity;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the one-key page's "other means", a new number asks for an SMS code on the phone login page, enters it, is
 * registered and sent to its profile. A member who signed in by code is signed in again at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeJobTest {

    @Test
    public void enteringTheSentCodeRegistersANewNumber() {
        Intent next = registerByCode("13900000301");
        assertEquals(PerfectInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("type_code_register", next.getBundleExtra("key_perfect_info_extra").getString("key_login_type"));
    }

    @Test
    public void aMemberSignedInByCodeIsSignedInAgainOnTheNextStart() {
        MainLoginActivity login = FastLoginJobTest.openPhoneLoginPage();
        String member = TestBackend.signIn("13900000302", "小码", "Female"); // the member of that number
        enterCode(login, "13900000302");
        FastLoginJobTest.awaitStarted(MainFrameActivity.class);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        FastLoginJobTest.awaitStarted(MainFrameActivity.class);
        assertEquals(member, PrefsCache.getMemberId());
    }

    /** Registers the number on the login and code pages from the launcher; returns the page that the login page opens next. */
    public static Intent registerByCode(String phone) {
        MainLoginActivity login = FastLoginJobTest.openPhoneLoginPage();
        SmsCodeActivity code = enterCode(login, phone);
        TestBackend.await(code::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        // the login page carries the result on to the profile page
        shadowOf(login).receiveResult(code.getIntent(), Activity.RESULT_OK, shadowOf(code).getResultIntent());
        return shadowOf(login).getNextStartedActivity();
    }

    /** Enters the number on the phone login page and, on the code page that opens, the code newly sent to it. */
    private static SmsCodeActivity enterCode(MainLoginActivity login, String phone) {
        String earlier = TestBackend.get().sentCode(phone);
        ((EditText) login.findViewById(R.id.et_input_phone)).setText(phone);
        login.findViewById(R.id.tv_next_btn).performClick();
        SmsCodeActivity code = Robolectric.buildActivity(SmsCodeActivity.class,
                FastLoginJobTest.awaitStarted(SmsCodeActivity.class)).setup().get();
        TestBackend.await(() -> TestBackend.get().sentCode(phone) != null && !TestBackend.get().sentCode(phone).equals(earlier));
        ((EditText) code.findViewById(R.id.et_pin_edit_code)).setText(TestBackend.get().sentCode(phone));
        return code;
    }
}
