package com.ixdarix.knowchat.activity.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The new member's free-call offer dials the offered goddess; unanswered, it offers another one. */
@RunWith(RobolectricTestRunner.class)
public class NewUserFreeDialogJobTest {

    @Test
    public void unansweredFreeCallOffersAnotherGoddess() {
        TestBackend.signIn("13910000901", "候补女神", "Female");
        String offered = TestBackend.signIn("13910000902", "首位女神", "Female");
        TestBackend.signIn("13910000903", "新来的", "Male");
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Intent offer = new Intent(RuntimeEnvironment.getApplication(), NewUserFreeDialogActivity.class)
                .putExtra("chatType", "PV").putExtra("beMemberID", offered).putExtra("nickName", "首位女神");
        NewUserFreeDialogActivity dialog = Robolectric.buildActivity(NewUserFreeDialogActivity.class, offer).setup().get();
        TextView nickname = dialog.findViewById(R.id.tv_new_user_free_dial_nickname);
        String first = nickname.getText().toString();

        dialog.findViewById(R.id.ll_new_user_dial).performClick();
        TestBackend.await(() -> shadowOf(dialog).peekNextStartedActivity() != null);
        Intent dialer = shadowOf(dialog).getNextStartedActivity();
        assertEquals(NimVideoDialerActivity.class.getName(), dialer.getComponent().getClassName());

        // the dialer reports that nobody answered
        dialog.onResult(0);
        TestBackend.await(() -> !first.equals(nickname.getText().toString()));
        assertNotEquals(offered, dialog.beMemberId);
    }

    /** The free-lead dialog (no screen starts it) shows six of seven women, and its choice dials one of them. */
    @Test
    public void freeLeadShowsSixWomenAndDialsOne() {
        for (int i = 1; i <= 7; i++) {
            TestBackend.signIn("1391000091" + i, "女神" + i, "Female");
        }
        TestBackend.signIn("13910000920", "新人", "Male");
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        FreeLeadDialogActivity lead = Robolectric.buildActivity(FreeLeadDialogActivity.class).setup().get();
        TestBackend.await(() -> lead.leadItems != null);
        for (FrameLayout frame : lead.photoFrames) {
            assertNotNull(((ImageView) frame.getChildAt(0)).getDrawable());
        }

        // the photos turn over one by one until one of the women is called
        lead.findViewById(R.id.tvChooseOneFreeLead).performClick();
        TestBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(lead).peekNextStartedActivity() != null;
        });
        assertEquals(NimOfferVideoDialerActivity.class.getName(),
                shadowOf(lead).getNextStartedActivity().getComponent().getClassName());
    }

    /** A microphone prompt that the system interrupts (it answers with empty arrays) starts no call. */
    @Test
    public void interruptedMicrophonePromptLeavesTheChoiceOpen() {
        TestBackend.signIn("13910000931", "女神八", "Female");
        TestBackend.signIn("13910000932", "新人二", "Male");
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        FreeLeadDialogActivity lead = Robolectric.buildActivity(FreeLeadDialogActivity.class).setup().get();
        TestBackend.await(() -> lead.leadItems != null);
        View choose = lead.findViewById(R.id.tvChooseOneFreeLead);
        choose.performClick();
        shadowOf(lead).receiveResult(shadowOf(lead).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(choose.isEnabled()); // no photo turns to a call; she can choose again
    }
}
