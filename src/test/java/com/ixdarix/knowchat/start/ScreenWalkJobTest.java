package com.ixdarix.knowchat.start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.chuanglan.shanyan_sdk.login.OneKeyLoginPage;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.group.information.perfect.PerfectInfoActivity;
import com.ixdarix.knowchat.group.login.main.FastLoginActivity;
import com.ixdarix.knowchat.group.login.main.FastLoginJobTest;
import com.ixdarix.knowchat.group.login.main.MainLoginActivity;
import com.ixdarix.knowchat.group.sms.code.SmsCodeActivity;
import com.ixdarix.knowchat.group.welcome.WelcomeActivity;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens within a few touches of the start, on a phone of 360 by 740 dp (at 4x, as such phones draw): a new
 * member agrees, signs up by an SMS code, completes the profile, and opens each tab of the main frame, all by touch;
 * no control on the way is 0 px, off the screen, covered or blank.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xxxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkJobTest {
    private final List<String> faults = new ArrayList<>();

    @Test
    public void aNewMemberReachesEachTabByTouch() {
        TestBackend.get();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        look(welcome, "welcome");
        Dialog consent = ShadowDialog.getLatestDialog();
        look(consent.getWindow().getDecorView(), "consent");
        ScreenCheck.tap(consent.findViewById(R.id.tv_agree_user_deal));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        FastLoginActivity login = open(FastLoginActivity.class, "login");
        ScreenCheck.tap(login.findViewById(R.id.iv_user_deal_agree));
        ScreenCheck.tap(login.findViewById(R.id.ll_phone_login));
        OneKeyLoginPage oneKey = open(OneKeyLoginPage.class, "onekey");
        ScreenCheck.tap(oneKey.findViewById(android.R.id.checkbox));
        ScreenCheck.tap(oneKey.findViewById(R.id.tv_fast_login_ohter_means));
        MainLoginActivity phone = open(MainLoginActivity.class, "phone");
        ((EditText) phone.findViewById(R.id.et_input_phone)).setText("13700003501");
        ScreenCheck.tap(phone.findViewById(R.id.tv_next_btn));
        SmsCodeActivity code = open(SmsCodeActivity.class, "code");
        TestBackend.await(() -> TestBackend.get().sentCode("13700003501") != null);
        ((EditText) code.findViewById(R.id.et_pin_edit_code)).setText(TestBackend.get().sentCode("13700003501"));
        TestBackend.await(code::isFinishing);
        shadowOf(phone).receiveResult(code.getIntent(), Activity.RESULT_OK, shadowOf(code).getResultIntent());
        PerfectInfoActivity profile = open(PerfectInfoActivity.class, "profile");
        ScreenCheck.tap(profile.findViewById(R.id.fl_sexy_female));
        ScreenCheck.tap(profile.findViewById(R.id.tv_complete_perfect));
        Dialog sure = ShadowDialog.getLatestDialog();
        look(sure.getWindow().getDecorView(), "profile-sure");
        ScreenCheck.tap(sure.findViewById(R.id.btnPositive));
        MainFrameActivity frame = open(MainFrameActivity.class, "frame");
        int[] tabs = {R.id.fl_main_menu_nearby, R.id.fl_main_menu_notice, R.id.fl_main_menu_mine,
                R.id.fl_main_menu_provide};
        for (int tab : tabs) {
            ScreenCheck.tap(frame.findViewById(tab));
            TestBackend.await(() -> true);
            look(frame, "frame-" + frame.getResources().getResourceEntryName(tab));
        }
        assertEquals("", String.join("\n", faults));
    }

    private <T extends Activity> T open(Class<T> screen, String name) {
        T activity = Robolectric.buildActivity(screen, FastLoginJobTest.awaitStarted(screen)).setup().get();
        look(activity, name);
        return activity;
    }

    private void look(Activity activity, String name) {
        TestBackend.await(() -> true);
        look(activity.getWindow().getDecorView(), name);
    }

    private void look(View root, String name) {
        ScreenCheck.save(root, name);
        ScreenCheck.faults(root).forEach(f -> faults.add(name + ": " + f));
    }
}
