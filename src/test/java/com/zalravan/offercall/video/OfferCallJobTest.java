package com.zalravan.offercall.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.group.mine.ChargingRequestFactory;
import com.ixdarix.knowchat.activity.gift.GiftSendJobTest;
import com.ixdarix.knowchat.entity.WithdrawAmountQuery;
import com.ixdarix.knowchat.network.onpack.MyBalanceQueryOnPack;
import com.ixdarix.knowchat.network.topack.MyBalanceQueryToPack;
import com.ixdarix.knowchat.entity.offercall.OfferCallQuery;
import com.ixdarix.knowchat.location.LocationConfig;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.PeerClient;
import com.zalravan.provide.video.ProvideVideoCallJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The main frame signs the member in to IM; his direct (offer) video call from her page, which his coins
 * pay for, rings on the callee's phone, is answered there, shows her nickname, moves her price from his coins to her
 * income each minute, and ends on his screen when she hangs up.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferCallJobTest {

    @Test
    public void paidVideoCallFromHerPageIsAnsweredTalkedTolledAndHungUp() throws Exception {
        String picker = TestBackend.signIn("13920000001", "小雨", "2");
        ProvideVideoCallJobTest.setVideoCalls(picker, "Allow", "10");
        PeerClient herPhone = PeerClient.login(picker);
        String dialer = TestBackend.signIn("13920000002", "阿强", "1");
        GiftSendJobTest.claimSignInReward(); // 10 coins, a minute of her price
        Intent started = ProvideVideoCallJobTest.dialFromHerPage("小雨");
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        assertEquals(NimOfferVideoDialerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<NimOfferVideoDialerActivity> controller =
                Robolectric.buildActivity(NimOfferVideoDialerActivity.class, started).setup();
        NimOfferVideoDialerActivity activity = controller.get();
        String callId = LocationConfig.locationLog;
        TestBackend.await(() -> !herPhone.incomingCalls.isEmpty());
        long chatId = herPhone.incomingCalls.get(0).getChatId();
        herPhone.accept2(chatId);
        TestBackend.await(() -> activity.mCallingFragment != null);
        assertTrue(activity.isCallTalking);
        TextView nickname = activity.findViewById(R.id.tvVideoCallingNickName);
        TestBackend.await(() -> "小雨".contentEquals(nickname.getText()));
        TestBackend.await(() -> activity.sumTollCount > 0);
        herPhone.hangUp2(chatId);
        TestBackend.await(activity::isFinishing);
        assertEquals("DialHang", callState(callId));
        TestBackend.Outcome<MyBalanceQueryToPack> balance = new TestBackend.Outcome<>(MyBalanceQueryToPack.class);
        TestBackend.send(new ChargingRequestFactory().buildMyBalanceRequest(new MyBalanceQueryOnPack(dialer), balance), balance);
        assertEquals("0", balance.success.getAccountBalanceTotal());
        TestBackend.signIn("13920000001", "小雨", "2");
        WithdrawAmountQuery income = new WithdrawAmountQuery(picker);
        assertEquals("1", WithdrawAmountQuery.parseXml(TestBackend.ask(income.buildRequestUrl(), income.toXml())).canWithdrawAmount); // 10 coins
        controller.pause().stop().destroy();
    }

    /** The call's state as the backend keeps it, asked with the app's own query. */
    static String callState(String callId) {
        OfferCallQuery query = new OfferCallQuery(callId);
        return OfferCallQuery.parseResponse(TestBackend.ask(query.buildRequestUrl(), query.buildXml())).callState;
    }
}
