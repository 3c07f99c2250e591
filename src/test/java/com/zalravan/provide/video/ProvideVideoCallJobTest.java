package com.zalravan.provide.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.guard.LogoutHelper;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.provide.InviteRewardFragment;
import com.ixdarix.knowchat.activity.provide.ProvideListAdapter;
import com.ixdarix.knowchat.common.manager.AppSdkInitializer;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.database.ProvideCallTollDb;
import com.ixdarix.knowchat.entity.ProvideChatCallQuery;
import com.ixdarix.knowchat.group.mine.ChargingRequestFactory;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.network.onpack.AudioChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.AudioChargingSwitchModifyOnPack;
import com.ixdarix.knowchat.network.onpack.VideoChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.VideoChargingSwitchModifyOnPack;
import com.ixdarix.knowchat.network.topack.AudioChargingSettingModifyToPack;
import com.ixdarix.knowchat.network.topack.AudioChargingSwitchModifyToPack;
import com.ixdarix.knowchat.network.topack.VideoChargingSettingModifyToPack;
import com.ixdarix.knowchat.network.topack.VideoChargingSwitchModifyToPack;
import com.netease.nimlib.sdk.avchat.PeerClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.zalravan.common.CallEndDialogActivity;
import com.zalravan.common.CallTypeCode;
import com.zalravan.common.FirstChargeActivity;
import com.zalravan.provide.ProvideCallManager;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A man taps a woman's card in the hall, then the call button of her page; she asks a price for video calls,
 * so the paid video dialer opens, and the free minutes of the day of both pay for it; she dials back, the in-call
 * screen shows her nickname and the time, and he hangs up with its button.
 * The call's toll log is uploaded. The after-call screen then offers what the backend computed for him.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvideVideoCallJobTest {

    @Test
    public void videoCallFromHerPageIsDialledBackTalkedAndHungUp() {
        String picker = TestBackend.signIn("13920000021", "小雪", "Female");
        setVideoCalls(picker, "Allow", "10");
        takeTheDaysFreeMinutes();
        PeerClient herPhone = PeerClient.login(picker);
        String dialer = TestBackend.signIn("13920000022", "阿亮", "Male");
        // the swipe guide was seen on an earlier call (its looping hint animation never settles under Robolectric)
        PreferenceHelper.EncryptedPrefs.putBoolean(ConfigKeys.VIDEO_GAUSSIAN_GUIDE_SHOW, true);
        Intent started = dialFromHerPage("小雪");
        assertEquals(NimVideoDialerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<NimVideoDialerActivity> controller = Robolectric.buildActivity(NimVideoDialerActivity.class, started).setup();
        NimVideoDialerActivity activity = controller.get();
        String callId = LocationConfig.locationLog;
        TestBackend.await(() -> "DialWaiting".equals(callState(callId)));

        // her phone dials back as NimIncomingReceivedActivity does
        AVChatNotifyOption option = new AVChatNotifyOption();
        option.extendMessage = "<?xml version=\"1.0\" encoding=\"utf-8\" ?><AVChatExtendParams CallType = \""
                + CallTypeCode.PROVIDE_CALL.getValue() + "\" CallID = \"" + callId + "\" />";
        long chatId = herPhone.call2(dialer, AVChatType.VIDEO, option);
        TestBackend.await(() -> "CallTalking".equals(callState(callId)));
        TestBackend.await(() -> activity.callSeconds > 0);
        TestBackend.await(() -> activity.findViewById(R.id.tvVideoCallingTime) != null
                && ((TextView) activity.findViewById(R.id.tvVideoCallingTime)).length() > 0);
        assertEquals("小雪", ((TextView) activity.findViewById(R.id.tvVideoCallingNickName)).getText().toString());
        // The minute's toll log that his app keeps is uploaded when he hangs up, and dropped once the backend has it
        ProvideCallTollDb tollLog = ProvideCallTollDb.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(1, tollLog.queryRecords(callId).size());
        activity.findViewById(R.id.ivVideoCallingHangUp).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();
        TestBackend.await(activity::isFinishing);
        assertEquals("DialHang", callState(callId));
        assertTrue(herPhone.hungUpCalls.contains(chatId));
        TestBackend.await(() -> tollLog.queryRecords(callId).isEmpty());

        // He rates the call; he never charged, so the backend offers him the first charge: the after-call screen
        // goes on to its recommendations instead of closing, and the first-charge offer opens as it goes
        Intent end = shadowOf(activity).getNextStartedActivity();
        assertEquals(CallEndDialogActivity.class.getName(), end.getComponent().getClassName());
        controller.pause().stop().destroy();
        ActivityController<CallEndDialogActivity> after = Robolectric.buildActivity(CallEndDialogActivity.class, end).setup();
        ((RatingBar) after.get().findViewById(R.id.rbCallEndEvaluate)).setRating(5);
        after.get().findViewById(R.id.tvSubmit).performClick();
        TestBackend.await(() -> after.get().findViewById(R.id.fl_call_end_recommend).getVisibility() == View.VISIBLE);
        after.pause().stop().destroy();
        assertEquals(FirstChargeActivity.class.getName(), shadowOf(after.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freeVideoCallFromHerPageIsADirectImCall() {
        String picker = TestBackend.signIn("13920000023", "小冰", "Female");
        setVideoCalls(picker, "Allow", "0");
        TestBackend.signIn("13920000024", "阿杰", "Male");
        assertEquals(NimOfferVideoDialerActivity.class.getName(), dialFromHerPage("小冰").getComponent().getClassName());
    }

    /**
     * The signed-in member opens the main frame, whose hall takes the free minutes of the day, and signs out as her
     * settings do, so that the next member's main frame signs him in to IM on this phone.
     */
    public static void takeTheDaysFreeMinutes() {
        AppSdkInitializer.initAll();
        ActivityController<MainFrameActivity> frame = Robolectric.buildActivity(MainFrameActivity.class).setup();
        TestBackend.await(() -> ProvideCallManager.freeDialTimeInfo != null);
        ProvideCallManager.freeDialTimeInfo = null;
        LogoutHelper.logout(frame.get(), null);
        frame.pause().stop().destroy();
    }

    /** Her call settings as SetupActivity sends them: video calls allowed or not, and their price. */
    public static void setVideoCalls(String member, String enabled, String price) {
        TestBackend.Outcome<VideoChargingSwitchModifyToPack> allowed = new TestBackend.Outcome<>(VideoChargingSwitchModifyToPack.class);
        TestBackend.send(new ChargingRequestFactory().buildVideoChargingSwitchRequest(new VideoChargingSwitchModifyOnPack(member, enabled), allowed), allowed);
        TestBackend.Outcome<VideoChargingSettingModifyToPack> priced = new TestBackend.Outcome<>(VideoChargingSettingModifyToPack.class);
        TestBackend.send(new ChargingRequestFactory().buildVideoChargingSettingRequest(new VideoChargingSettingModifyOnPack(member, price), priced), priced);
    }

    /** The same for voice calls. */
    public static void setAudioCalls(String member, String enabled, String price) {
        TestBackend.Outcome<AudioChargingSwitchModifyToPack> allowed = new TestBackend.Outcome<>(AudioChargingSwitchModifyToPack.class);
        TestBackend.send(new ChargingRequestFactory().buildAudioChargingSwitchRequest(new AudioChargingSwitchModifyOnPack(member, enabled), allowed), allowed);
        TestBackend.Outcome<AudioChargingSettingModifyToPack> priced = new TestBackend.Outcome<>(AudioChargingSettingModifyToPack.class);
        TestBackend.send(new ChargingRequestFactory().buildAudioChargingSettingRequest(new AudioChargingSettingModifyOnPack(member, price), priced), priced);
    }

    /**
     * The signed-in man enters the main frame (which signs him in to IM and takes his free minutes of the day), taps
     * the card of the woman with this nickname in the hall, then the call button of her page; returns the dialer that
     * her page starts.
     */
    public static Intent dialFromHerPage(String nickname) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        PersonHomeActivity page = openHerPage(nickname);
        page.findViewById(R.id.ll_home_main_layout).performClick();
        TestBackend.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        return shadowOf(page).getNextStartedActivity();
    }

    /**
     * The signed-in member enters the main frame (which signs him in to IM and takes his free minutes of the day) and
     * taps the card of the woman with this nickname in the hall; returns her page once it shows her.
     */
    public static PersonHomeActivity openHerPage(String nickname) {
        AppSdkInitializer.initAll();
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        TestBackend.await(() -> card(frame, nickname) != null && ProvideCallManager.freeDialTimeInfo != null);
        card(frame, nickname).performClick();
        Intent home = shadowOf(frame).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), home.getComponent().getClassName());

        PersonHomeActivity page = Robolectric.buildActivity(PersonHomeActivity.class, home).setup().get();
        TestBackend.await(() -> nickname.contentEquals(((android.widget.TextView) page.findViewById(R.id.tv_home_nickname)).getText()));
        return page;
    }

    /** The card of the member with this nickname in the hall's first list, once it is shown (scrolled to). */
    private static android.view.View card(MainFrameActivity frame, String nickname) {
        for (Fragment tab : frame.getSupportFragmentManager().getFragments()) {
            for (Fragment f : tab.isAdded() ? tab.getChildFragmentManager().getFragments() : new java.util.ArrayList<Fragment>()) {
                if (f instanceof InviteRewardFragment && f.getView() != null) {
                    RecyclerView list = f.getView().findViewById(R.id.rvProvide);
                    ProvideListAdapter adapter = (ProvideListAdapter) list.getAdapter();
                    for (int i = 0; adapter != null && i < adapter.getData().size(); i++) {
                        if (nickname.equals(adapter.getData().get(i).nickname)) {
                            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i + adapter.getHeaderLayoutCount());
                            if (holder == null) {
                                // her card is further down the list (the members of other tests are listed too): he scrolls to it
                                list.scrollToPosition(i + adapter.getHeaderLayoutCount());
                            }
                            return holder == null ? null : holder.itemView;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** The call's state as the backend keeps it, asked with the app's own query. */
    public static String callState(String callId) {
        ProvideChatCallQuery query = new ProvideChatCallQuery(callId);
        ProvideChatCallQuery state = ProvideChatCallQuery.parse(TestBackend.ask(query.buildUrl(), query.toXml()));
        return state == null ? "" : state.callState;
    }
}
