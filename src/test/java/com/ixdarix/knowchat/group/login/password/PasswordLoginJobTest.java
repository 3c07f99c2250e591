package com.ixdarix.knowchat.group.login.password;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.mine.accountbind.PhoneBindSetPasswordActivity;
import com.ixdarix.knowchat.common.request.RequestRouter;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.group.device.replace.ReplaceDeviceActivity;
import com.ixdarix.knowchat.group.login.main.FastLoginJobTest;
import com.ixdarix.knowchat.group.login.main.MainLoginActivity;
import com.ixdarix.knowchat.group.password.reset.ResetPasswordActivity;
import com.ixdarix.knowchat.group.sms.code.SmsCodeActivity;
import com.ixdarix.knowchat.network.onpack.PhoneLoginOnPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginToPack;
import com.ixdarix.meeu.R;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A4 and A7: a member signs in with number and password, or resets a forgotten password by SMS code and signs in with
 * the new one; on a new device it confirms the number by SMS first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the test from the launcher first, before the others leave a member signed in
public class PasswordLoginJobTest {

    /** Signs a member up and sets its password on the app's set-password page. */
    public static void memberWithPassword(String phone, String password) {
        TestBackend.signIn(phone, "阿四", "Female");
        Intent intent = new Intent().putExtra(ConfigKeys.COUNTRY_CODE, "86").putExtra(ConfigKeys.PHONE_NUM, phone);
        PhoneBindSetPasswordActivity set = Robolectric.buildActivity(PhoneBindSetPasswordActivity.class, intent).setup().get();
        ((EditText) set.findViewById(R.id.etSetPasswordPassword)).setText(password);
        set.findViewById(R.id.tvSetPasswordComplete).performClick();
        TestBackend.await(set::isFinishing);
    }

    private static PasswordLoginActivity logIn(String phone, String password) {
        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_input_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_input_password)).setText(password);
        login.findViewById(R.id.tv_sure_login).performClick();
        TestBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    @Test
    public void numberAndPasswordEnterTheMainFrame() {
        memberWithPassword("13900000401", "abc12345");
        PasswordLoginActivity login = logIn("13900000401", "abc12345");
        assertEquals(MainFrameActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aForgottenPasswordIsResetByTheSentCodeAndTheNewOneSignsIn() {
        String phone = "13955502345";
        MainLoginActivity main = FastLoginJobTest.openPhoneLoginPage();
        TestBackend.signIn(phone, "阿四", "Female"); // the member of that number
        String signUpCode = TestBackend.get().sentCode(phone);
        ((EditText) main.findViewById(R.id.et_input_phone)).setText(phone);
        main.findViewById(R.id.tv_password_login).performClick();
        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class,
                FastLoginJobTest.awaitStarted(PasswordLoginActivity.class)).setup().get();
        login.findViewById(R.id.tv_forgot_password).performClick();
        SmsCodeActivity code = Robolectric.buildActivity(SmsCodeActivity.class,
                FastLoginJobTest.awaitStarted(SmsCodeActivity.class)).setup().get();
        TestBackend.await(() -> !signUpCode.equals(TestBackend.get().sentCode(phone)));
        ((EditText) code.findViewById(R.id.et_pin_edit_code)).setText(TestBackend.get().sentCode(phone));
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                FastLoginJobTest.awaitStarted(ResetPasswordActivity.class)).setup().get();
        ((EditText) reset.findViewById(R.id.etResetPassword)).setText("Lotus2024");
        reset.findViewById(R.id.tvResetPasswordComplete).performClick();
        TestBackend.await(reset::isFinishing);
        ((EditText) login.findViewById(R.id.et_input_password)).setText("Lotus2024");
        login.findViewById(R.id.tv_sure_login).performClick();
        FastLoginJobTest.awaitStarted(MainFrameActivity.class);
    }

    @Test
    public void aNewDeviceIsConfirmedByTheSentCode() {
        String phone = "13900000701";
        memberWithPassword(phone, "abc12345");
        // the member last signed in on another phone
        TestBackend.Outcome<PhoneLoginToPack> before = new TestBackend.Outcome<>(PhoneLoginToPack.class);
        TestBackend.send(new RequestRouter().requestPhoneLogin(
                PhoneLoginOnPack.phoneLoginParam(phone, "abc12345", "another-phone", true), before), before);
        PasswordLoginActivity login = logIn(phone, "abc12345");
        Intent toConfirm = shadowOf(login).getNextStartedActivity();
        String signUpCode = TestBackend.get().sentCode(phone);
        assertEquals(ReplaceDeviceActivity.class.getName(), toConfirm.getComponent().getClassName());
        ReplaceDeviceActivity confirm = Robolectric.buildActivity(ReplaceDeviceActivity.class, toConfirm).setup().get();
        TestBackend.await(() -> !signUpCode.equals(TestBackend.get().sentCode(phone)));
        ((EditText) confirm.findViewById(R.id.et_pin_edit_code)).setText(TestBackend.get().sentCode(phone));
        TestBackend.await(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        assertEquals(MainFrameActivity.class.getName(),
                shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }
}
