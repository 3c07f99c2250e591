package com.ixdarix.knowchat.activity.welcome;

import static com.ixdarix.knowchat.group.login.main.FastLoginJobTest.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chuanglan.shanyan_sdk.login.OneKeyLoginPage;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.mine.MyInviteActivity;
import com.ixdarix.knowchat.common.manager.AccountPackFactory;
import com.ixdarix.knowchat.common.request.AuthCodeRequests;
import com.ixdarix.knowchat.common.request.LoginRequests;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.group.information.perfect.PerfectInfoActivity;
import com.ixdarix.knowchat.group.login.main.FastLoginActivity;
import com.ixdarix.knowchat.group.welcome.WelcomeActivity;
import com.ixdarix.knowchat.network.onpack.AuthCodeMakeVestOnPack;
import com.ixdarix.knowchat.network.topack.AuthCodeMakeVestToPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;
import com.ixdarix.knowchat.utils.ClipboardUtils;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/**
 * The inviter's invite page, opened in the browser of a new phone, copies its words (the prefix and her id);
 * the app's first start keeps them, the registration carries her code, and the new member is listed among her
 * invitees.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteAttributionJobTest {

    @Test
    public void firstStartRegistrationIsListedAmongTheInvitersInvitees() throws Exception {
        // the inviter signed up on her own phone
        String phone = "13960000701";
        AuthCodeMakeVestOnPack ask = new AuthCodeMakeVestOnPack();
        ask.phoneNumber = phone;
        TestBackend.Outcome<AuthCodeMakeVestToPack> asked = new TestBackend.Outcome<>(AuthCodeMakeVestToPack.class);
        TestBackend.send(new AuthCodeRequests().requestAuthCodeMakeVest(ask, asked), asked);
        TestBackend.Outcome<PhoneLoginVestToPack> her = new TestBackend.Outcome<>(PhoneLoginVestToPack.class);
        TestBackend.send(new LoginRequests().requestPhoneLoginVest(AccountPackFactory.buildAuthCodeLoginPack(
                phone, TestBackend.get().sentCode(phone), "her-phone", true), her), her);
        // her invite page in this phone's browser copies its words
        ClipboardUtils.copyToClipboard(RuntimeEnvironment.getApplication(), ClipboardUtils.PREFIX + her.success.getMemberID());

        // the first start: agree, choose the one-key login, allow what it asks for, sign up
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree_user_deal).performClick();
        FastLoginActivity login = Robolectric.buildActivity(FastLoginActivity.class, awaitStarted(FastLoginActivity.class)).setup().get();
        login.findViewById(R.id.iv_user_deal_agree).performClick();
        login.findViewById(R.id.ll_phone_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_open_permission).performClick();
        allow(login); // storage
        allow(login); // phone state
        OneKeyLoginPage oneKey = Robolectric.buildActivity(OneKeyLoginPage.class, awaitStarted(OneKeyLoginPage.class)).setup().get();
        oneKey.findViewById(android.R.id.checkbox).performClick();
        oneKey.findViewById(android.R.id.button1).performClick();
        PerfectInfoActivity profile = Robolectric.buildActivity(PerfectInfoActivity.class, awaitStarted(PerfectInfoActivity.class)).setup().get();
        profile.findViewById(R.id.fl_sexy_male).performClick();
        profile.findViewById(R.id.tv_complete_perfect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        awaitStarted(MainFrameActivity.class);
        String invitee = PreferenceHelper.getString(ConfigKeys.NICKNAME);

        // the inviter: Mine, the invite entry, and her page's link to her invitees
        TestBackend.signIn(phone, "小芳", "Female");
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        frame.findViewById(R.id.fl_main_menu_mine).performClick();
        frame.findViewById(R.id.iv_mine_invitation_entrance).performClick();
        BaseBrowserH5Activity page = Robolectric.buildActivity(BaseBrowserH5Activity.class, awaitStarted(BaseBrowserH5Activity.class)).setup().get();
        Object bridge = shadowOf((WebView) page.findViewById(R.id.wvBaseBrowser)).getJavascriptInterface("jumpjava");
        Method invitees = bridge.getClass().getDeclaredMethod("MyInvitedList");
        invitees.setAccessible(true);
        invitees.invoke(bridge); // as the page's script calls it
        MyInviteActivity mine = Robolectric.buildActivity(MyInviteActivity.class, awaitStarted(MyInviteActivity.class)).setup().get();
        RecyclerView list = mine.findViewById(R.id.rvBody);
        TestBackend.await(() -> list.getAdapter() != null && list.getChildCount() == 1); // the invitee or the empty prompt
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        TextView nickname = list.getChildAt(0).findViewById(R.id.tvMineInvitedItemNickname);
        assertEquals(invitee, nickname.getText().toString());
    }

    /** The system's permission prompt that the screen opened: the member allows what it asks for. */
    private static void allow(Activity screen) {
        Intent prompt = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        String[] asked = prompt.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        shadowOf(screen).receiveResult(prompt, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[asked.length]));
    }
}
