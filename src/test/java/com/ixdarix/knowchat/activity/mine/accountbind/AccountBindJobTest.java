package com.ixdarix.knowchat.activity.mine.accountbind;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mine.setup.SetupActivity;
import com.ixdarix.knowchat.activity.mine.setup.SetupJobTest;
import com.ixdarix.knowchat.group.mine.MineJobTest;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Binding a QQ account to the member; the bound number's row leads to the password check before a change,
 * whose "forgot password" resets the password with an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBindJobTest {

    private static AccountBindActivity openBindPage(SetupActivity setup) {
        setup.findViewById(R.id.llSetupAccountBind).performClick();
        AccountBindActivity page = MineJobTest.follow(setup);
        TestBackend.await(() -> page.bindInfo != null);
        return page;
    }

    @Test
    public void aBoundQqAccountIsListedOnTheBindPage() {
        SetupActivity setup = SetupJobTest.openSetup("13900000201", "阿二", "Male");
        AccountBindActivity page = openBindPage(setup);
        assertEquals("", ((TextView) page.findViewById(R.id.tvAccountBindQQNickame)).getText().toString());
        page.findViewById(R.id.tvAccountBindQQBind).performClick();
        TestBackend.await(() -> !((TextView) page.findViewById(R.id.tvAccountBindQQNickame)).getText().toString().isEmpty());
        String nickname = ((TextView) page.findViewById(R.id.tvAccountBindQQNickame)).getText().toString();
        // the backend keeps it: the page shows it when opened again
        AccountBindActivity again = openBindPage(setup);
        assertEquals(nickname, ((TextView) again.findViewById(R.id.tvAccountBindQQNickame)).getText().toString());
    }

    @Test
    public void theBoundNumbersPasswordIsResetByCodeAndThenOpensTheNumberChange() {
        String phone = "13900000303";
        AccountBindActivity page = openBindPage(SetupJobTest.openSetup(phone, "阿三", "Female"));
        page.findViewById(R.id.tvAccountBindPhoneBind).performClick();
        Intent toVerify = shadowOf(page).getNextStartedActivity();
        assertEquals(PhoneChangeVerifyPasswordActivity.class.getName(), toVerify.getComponent().getClassName());
        PhoneChangeVerifyPasswordActivity verify = Robolectric.buildActivity(PhoneChangeVerifyPasswordActivity.class, toVerify).setup().get();
        verify.findViewById(R.id.tvPhoneChangeForget).performClick();
        Intent toForget = shadowOf(verify).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), toForget.getComponent().getClassName());
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class, toForget).setup().get();
        ((EditText) forget.findViewById(R.id.etForgetPasswordPassword)).setText("newpass1");
        forget.findViewById(R.id.tvForgetPasswordNext).performClick();
        String signUpCode = TestBackend.get().sentCode(phone);
        Intent toCode = shadowOf(forget).getNextStartedActivity();
        AuthCodeActivity code = Robolectric.buildActivity(AuthCodeActivity.class, toCode).setup().get();
        TestBackend.await(() -> !signUpCode.equals(TestBackend.get().sentCode(phone)));
        ((EditText) code.findViewById(R.id.etAuthCode)).setText(TestBackend.get().sentCode(phone));
        TestBackend.await(code::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        // the new password passes the check before the number change
        ((EditText) verify.findViewById(R.id.etPhoneChangePassword)).setText("newpass1");
        verify.findViewById(R.id.tvPhoneChangeNext).performClick();
        TestBackend.await(() -> shadowOf(verify).peekNextStartedActivity() != null);
        assertEquals(PhoneBindActivity.class.getName(),
                shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
    }
}
