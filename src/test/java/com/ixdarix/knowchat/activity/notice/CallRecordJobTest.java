package com.ixdarix.knowchat.activity.notice;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.entity.KnowCall;
import com.ixdarix.knowchat.entity.offercall.OfferCallDialWaiting;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A call that the member did not pick up shows in its call history as missed. */
@RunWith(RobolectricTestRunner.class)
public class CallRecordJobTest {

    @Test
    public void unansweredCallShowsAsMissed() {
        String picker = TestBackend.signIn("13950000042", "接听者", "Female");
        String dialer = TestBackend.signIn("13950000041", "拨打者", "Male");
        OfferCallDialWaiting dial = new OfferCallDialWaiting("CALL13950000041", dialer, picker, "PV", "Message");
        String[] reply = new String[1];
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, dial.buildRequestUrl(),
                r -> reply[0] = r, e -> reply[0] = "error", null);
        request.setBody(dial.buildXmlPack());
        RequestManager.getInstance().addRequest(request);
        TestBackend.await(() -> reply[0] != null);

        TestBackend.signIn("13950000042", "接听者", "Female");
        FragmentActivity host = NoticeLobbyJobTest.openNoticeTab(1);
        RecyclerView list = host.findViewById(R.id.rvCallRecord);
        TestBackend.await(() -> list.getAdapter().getItemCount() > 0 && !adapterData(list).isEmpty());
        KnowCall call = adapterData(list).get(0);
        assertEquals("Come", call.comeAndGo);
        assertEquals(dialer, call.dialer);
        assertEquals("未接", call.callInformation);
    }

    @SuppressWarnings("unchecked")
    private static List<KnowCall> adapterData(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<KnowCall, ?>) list.getAdapter()).getData();
    }
}
