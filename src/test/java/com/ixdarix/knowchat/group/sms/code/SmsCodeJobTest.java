package com.ixdarix.knowchat.group.sms.code;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.group.information.perfect.PerfectInfoActivity;
import com.ixdarix.knowchat.group.login.main.FastLoginJobTest;
import com.ixdarix.knowchat.group.login.main.MainLoginActivity;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A3: from the one-key page's "other means", a new number asks for an SMS code on the phone login page, enters it, is
 * registered and sent to its profile.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsCodeJobTest {

    @Test
    public void enteringTheSentCodeRegistersANewNumber() {
        Intent next = registerByCode("13900000301");
        assertEquals(PerfectInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("type_code_register", next.getBundleExtra("key_perfect_info_extra").getString("key_login_type"));
    }

    /** Registers the number on the login and code pages from the launcher; returns the page that the login page opens next. */
    public static Intent registerByCode(String phone) {
        MainLoginActivity login = FastLoginJobTest.openPhoneLoginPage();
        ((EditText) login.findViewById(R.id.et_input_phone)).setText(phone);
        login.findViewById(R.id.tv_next_btn).performClick();
        Intent toCode = FastLoginJobTest.awaitStarted(SmsCodeActivity.class);
        SmsCodeActivity code = Robolectric.buildActivity(SmsCodeActivity.class, toCode).setup().get();
        TestBackend.await(() -> TestBackend.get().sentCode(phone) != null);
        ((EditText) code.findViewById(R.id.et_pin_edit_code)).setText(TestBackend.get().sentCode(phone));
        TestBackend.await(code::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        // the login page carries the result on to the profile page
        shadowOf(login).receiveResult(toCode, Activity.RESULT_OK, shadowOf(code).getResultIntent());
        return shadowOf(login).getNextStartedActivity();
    }
}
