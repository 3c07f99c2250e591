package com.ixdarix.knowchat.activity.provide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.group.login.main.FastLoginJobTest;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Real-name verification refuses a number whose check digit is wrong and passes a valid one. */
@RunWith(RobolectricTestRunner.class)
public class IdentityAuthenJobTest {

    @Test
    public void wrongCheckDigitIsRefusedAndValidNumberPasses() {
        // the honor page's apply button, given the audit's feedback, offers to verify her identity
        HonorQueryWebviewActivity honor = HonorJobTest.openHonorPage("13940000701", "小慧");
        HonorJobTest.apply(honor, "请先完成实名认证");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        IdentityAuthenVerifyActivity verify = Robolectric.buildActivity(IdentityAuthenVerifyActivity.class,
                FastLoginJobTest.awaitStarted(IdentityAuthenVerifyActivity.class)).setup().get();
        ((EditText) verify.findViewById(R.id.etName)).setText("张三");
        EditText number = verify.findViewById(R.id.etIDNo);

        number.setText("110105194912310021");
        verify.findViewById(R.id.tvSubmit).performClick();
        TestBackend.await(() -> "姓名与身份证号不匹配".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(verify.isFinishing());

        number.setText("11010519491231002X");
        verify.findViewById(R.id.tvSubmit).performClick();
        TestBackend.await(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
    }
}
