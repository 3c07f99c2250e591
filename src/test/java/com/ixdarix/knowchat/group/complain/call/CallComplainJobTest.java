package com.ixdarix.knowchat.group.complain.call;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.bean.CallComplainBean;
import com.ixdarix.knowchat.group.complain.ComplainActivity;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** After a call the caller reports the callee: a reason is required, then the confirmed report is sent. */
@RunWith(RobolectricTestRunner.class)
public class CallComplainJobTest {

    @Test
    public void callReportNeedsAReasonAndIsSentAfterConfirming() {
        String picker = TestBackend.signIn("13940001001", "小兰", "Female");
        String dialer = TestBackend.signIn("13940001002", "阿伟", "Male");
        CallComplainBean call = new CallComplainBean();
        call.setCallType(4); // the caller of an offer call reports
        call.setCallId("C" + dialer + picker);
        call.setDialerId(dialer);
        call.setPickerId(picker);
        call.setBussId(picker);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ComplainActivity.class)
                .putExtra(ComplainActivity.EXTRA_TYPE, ComplainActivity.TYPE_CALL_COMPLAIN)
                .putExtra(ComplainActivity.EXTRA_CALL_COMPLAIN_INFO, call);
        ComplainActivity complain = Robolectric.buildActivity(ComplainActivity.class, open).setup().get();
        RecyclerView reasons = complain.findViewById(R.id.rv_complain);
        TestBackend.await(() -> reasons.getChildCount() > 0);

        complain.findViewById(R.id.fl_title_right_area).performClick();
        assertEquals("请选择投诉理由", ShadowToast.getTextOfLatestToast());

        reasons.getChildAt(0).performClick();
        complain.findViewById(R.id.fl_title_right_area).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        TestBackend.await(complain::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(complain).getResultCode());
    }
}
