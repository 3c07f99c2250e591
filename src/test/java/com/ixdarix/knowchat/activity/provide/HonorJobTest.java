package com.ixdarix.knowchat.activity.provide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.SubjectContent;
import com.ixdarix.knowchat.group.login.main.FastLoginJobTest;
import com.ixdarix.knowchat.group.mine.MineJobTest;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * A woman opens the Honor Ms. page and applies; the quiz (知答) that the main frame offers is answered to its end,
 * and its 去设置价格 brings her back to the open main frame's Mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class HonorJobTest {

    @Test
    public void honorApplicationListsAuditItemsAndRefusesUnfinishedOnes() {
        HonorQueryWebviewActivity honor = openHonorPage("13940000801", "小雪");
        WebView page = honor.findViewById(R.id.wvHonor);
        TestBackend.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(ServerConfig.honorMsApplyUrl));

        apply(honor, "");
        Intent apply = shadowOf(honor).getNextStartedActivity();
        assertEquals(HonorMsSubmitAuditActivity.class.getName(), apply.getComponent().getClassName());
        HonorMsSubmitAuditActivity audit = Robolectric.buildActivity(HonorMsSubmitAuditActivity.class, apply).setup().get();
        ListView items = audit.findViewById(R.id.lvHonorSubmitAudit);
        TestBackend.await(() -> items.getAdapter() != null && items.getAdapter().getCount() == 4);

        audit.submitButton.performClick();
        TestBackend.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("请先完成"));
        assertFalse(audit.isFinishing());
    }

    @Test
    public void quizShowsTheRightAnswerAfterAMistakeAndEndsWithTheResult() throws Exception {
        TestBackend.signIn("13940000802", "小霜", "Female");
        // a member who has not answered the quiz gets it at the main frame's start, after the guide
        ActivityController<MainFrameActivity> main = Robolectric.buildActivity(MainFrameActivity.class).setup();
        MainFrameActivity frame = main.get();
        TestBackend.await(() -> guide(frame) != null);
        guide(frame).getView().findViewById(R.id.iv_female_guide_center).performClick();
        Intent[] started = new Intent[1];
        TestBackend.await(() -> {
            Intent next = shadowOf(frame).getNextStartedActivity();
            if (next != null && AnswerActivity.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            // the hall's advert may come first; she closes it
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.ivProvideAdClose) != null) {
                    d.findViewById(R.id.ivProvideAdClose).performClick();
                }
            }
            return started[0] != null;
        });
        AnswerActivity quiz = Robolectric.buildActivity(AnswerActivity.class, started[0]).setup().get();
        quiz.findViewById(R.id.tvFunAnswer).performClick();
        List<SubjectContent> subjects = started[0].getParcelableArrayListExtra(AnswerActivity.EXTRA_SUBJECT_CONTENTS);
        assertFalse(subjects.isEmpty());

        // a wrong answer shows the explanation, then the right one moves on
        int right = "ABCD".indexOf(subjects.get(0).contentSource);
        quiz.answerContentLayout.getChildAt(right == 0 ? 1 : 0).performClick();
        assertEquals(subjects.get(0).contentTitle, quiz.contentExplainView.getText().toString());
        for (SubjectContent subject : subjects) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            quiz.answerContentLayout.getChildAt("ABCD".indexOf(subject.contentSource)).performClick();
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, quiz.setPriceAnswerLayout.getVisibility());

        // 去设置价格 starts the main frame; the system hands the intent to the open one only if its launch mode says so
        quiz.findViewById(R.id.tvSetPriceAnswer).performClick();
        Intent back = shadowOf(quiz).getNextStartedActivity();
        int mode = quiz.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode;
        MainFrameActivity shown = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                ? main.newIntent(back).get() : Robolectric.buildActivity(MainFrameActivity.class, back).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertSame(frame, shown);
        assertTrue(frame.findViewById(R.id.fl_main_menu_mine).isSelected());
    }

    /** Signs the woman in and opens her honor page by the Mine tab's certification entry, which leads a woman there. */
    public static HonorQueryWebviewActivity openHonorPage(String phone, String nickname) {
        MainFrameActivity frame = MineJobTest.openMine(phone, nickname, "Female");
        frame.findViewById(R.id.llMinePhotoCertification).performClick();
        return Robolectric.buildActivity(HonorQueryWebviewActivity.class,
                FastLoginJobTest.awaitStarted(HonorQueryWebviewActivity.class)).setup().get();
    }

    /** The apply button of the honor page, as its script calls the bridge (with the audit's feedback, if any). */
    public static void apply(HonorQueryWebviewActivity honor, String auditFeedback) {
        WebView page = honor.findViewById(R.id.wvHonor);
        TestBackend.await(() -> shadowOf(page).getJavascriptInterface("jumpjava") != null);
        ((HonorQueryWebviewActivity.JsBridge) shadowOf(page).getJavascriptInterface("jumpjava")).HonorApplySubmit(auditFeedback);
    }

    private static DialogFragment guide(MainFrameActivity frame) {
        Fragment f = frame.getSupportFragmentManager().findFragmentByTag("ProvideFemaleDialogFragment");
        return f instanceof DialogFragment && f.getView() != null ? (DialogFragment) f : null;
    }
}
