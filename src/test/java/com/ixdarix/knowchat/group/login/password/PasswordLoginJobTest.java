package com.ixdarix.knowchat.group.login.password;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.chuanglan.shanyan_sdk.login.OneKeyLoginPage;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.mine.accountbind.PhoneBindSetPasswordActivity;
import com.ixdarix.knowchat.activity.mine.setup.SetupActivity;
import com.ixdarix.knowchat.common.manager.AppSdkInitializer;
import com.ixdarix.knowchat.common.request.RequestRouter;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.group.device.replace.ReplaceDeviceActivity;
import com.ixdarix.knowchat.group.login.main.FastLoginActivity;
import com.ixdarix.knowchat.group.login.main.FastLoginJobTest;
import com.ixdarix.knowchat.group.login.main.MainLoginActivity;
import com.ixdarix.knowchat.group.password.reset.ResetPasswordActivity;
import com.ixdarix.knowchat.group.phone.input.InputPhoneActivity;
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
import org.robolectric.RuntimeEnvironment;

/**
 * A member signs in with number and password, or resets a forgotten password by SMS code and signs in with
 * the new one, which the login form then holds; on a new device it confirms the number by SMS first.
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

    /**
     * The signed-in member signs out in the settings of the Mine tab; on the fast login page that follows she opens the
     * phone login page by the one-key page's "other means".
     */
    private static MainLoginActivity signOutToPhoneLoginPage() {
        AppSdkInitializer.initAll(); // as the app's start does (the one-key page's SDK among them)
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        frame.findViewById(R.id.fl_main_menu_mine).performClick();
        frame.findViewById(R.id.iv_mine_setting).performClick();
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class,
                FastLoginJobTest.awaitStarted(SetupActivity.class)).setup().get();
        setup.findViewById(R.id.btnSetupExitCurrentAccount).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        FastLoginActivity fast = Robolectric.buildActivity(FastLoginActivity.class,
                FastLoginJobTest.awaitStarted(FastLoginActivity.class)).setup().get();
        fast.findViewById(R.id.iv_user_deal_agree).performClick();
        fast.findViewById(R.id.ll_phone_login).performClick();
        OneKeyLoginPage page = Robolectric.buildActivity(OneKeyLoginPage.class,
                FastLoginJobTest.awaitStarted(OneKeyLoginPage.class)).setup().get();
        page.findViewById(android.R.id.checkbox).performClick();
        page.findViewById(R.id.tv_fast_login_ohter_means).performClick();
        return Robolectric.buildActivity(MainLoginActivity.class,
                FastLoginJobTest.awaitStarted(MainLoginActivity.class)).setup().get();
    }

    /** Types the number on the phone login page, opens its password login and signs in with the password. */
    private static PasswordLoginActivity logIn(MainLoginActivity main, String phone, String password) {
        ((EditText) main.findViewById(R.id.et_input_phone)).setText(phone);
        main.findViewById(R.id.tv_password_login).performClick();
        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class,
                FastLoginJobTest.awaitStarted(PasswordLoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.et_input_password)).setText(password);
        login.findViewById(R.id.tv_sure_login).performClick();
        TestBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    @Test
    public void numberAndPasswordEnterTheMainFrame() {
        memberWithPassword("13900000401", "abc12345");
        PasswordLoginActivity login = logIn(signOutToPhoneLoginPage(), "13900000401", "abc12345");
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
        shadowOf(Looper.getMainLooper()).idle(); // the reset page's broadcast reaches the login form
        assertEquals(phone, ((EditText) login.findViewById(R.id.et_input_phone)).getText().toString());
        assertEquals("Lotus2024", ((EditText) login.findViewById(R.id.et_input_password)).getText().toString());
        login.findViewById(R.id.tv_sure_login).performClick();
        FastLoginJobTest.awaitStarted(MainFrameActivity.class);
    }

    @Test
    public void aCountryCodedNumberWhosePasswordIsForgottenOpensThePhoneEntry() {
        MainLoginActivity main = FastLoginJobTest.openPhoneLoginPage();
        main.findViewById(R.id.tv_password_login).performClick();
        PasswordLoginActivity login = Robolectric.buildActivity(PasswordLoginActivity.class,
                FastLoginJobTest.awaitStarted(PasswordLoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.et_input_phone)).setText("+8613955502346");
        login.findViewById(R.id.tv_forgot_password).performClick();
        InputPhoneActivity entry = Robolectric.buildActivity(InputPhoneActivity.class,
                FastLoginJobTest.awaitStarted(InputPhoneActivity.class)).setup().get();
        // the phone entry holds at most 11 characters
        assertEquals("+8613955502", ((EditText) entry.findViewById(R.id.et_input_edit)).getText().toString());
    }

    @Test
    public void aNewDeviceIsConfirmedByTheSentCode() {
        String phone = "13900000701";
        memberWithPassword(phone, "abc12345");
        // the member last signed in on another phone
        TestBackend.Outcome<PhoneLoginToPack> before = new TestBackend.Outcome<>(PhoneLoginToPack.class);
        TestBackend.send(new RequestRouter().requestPhoneLogin(
                PhoneLoginOnPack.phoneLoginParam(phone, "abc12345", "another-phone", true), before), before);
        PasswordLoginActivity login = logIn(signOutToPhoneLoginPage(), phone, "abc12345");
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
