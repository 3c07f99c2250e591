package com.ixdarix.knowchat.activity.provide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.SubjectContent;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** H8: a woman opens the Honor Ms. page and applies; the quiz (知答) is answered to its end. */
@RunWith(RobolectricTestRunner.class)
public class HonorJobTest {

    @Test
    public void honorApplicationListsAuditItemsAndRefusesUnfinishedOnes() {
        TestBackend.signIn("13940000801", "小雪", "Female");
        HonorQueryWebviewActivity honor = Robolectric.buildActivity(HonorQueryWebviewActivity.class).setup().get();
        WebView page = honor.findViewById(R.id.wvHonor);
        TestBackend.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(ServerConfig.honorMsApplyUrl));

        // the apply page's button calls the bridge
        ((HonorQueryWebviewActivity.JsBridge) shadowOf(page).getJavascriptInterface("jumpjava")).HonorApplySubmit("");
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
    public void quizShowsTheRightAnswerAfterAMistakeAndEndsWithTheResult() {
        TestBackend.signIn("13940000802", "小霜", "Female");
        SubjectContent subject = new SubjectContent();
        subject.contentId = "通话中可以做什么？";
        subject.contentTitle = "正确答案：B";
        subject.contentSummary = "A";
        subject.contentImage = "B";
        subject.contentAuthor = "C";
        subject.contentTime = "D";
        subject.contentSource = "B";
        ArrayList<SubjectContent> subjects = new ArrayList<>();
        subjects.add(subject);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnswerActivity.class)
                .putParcelableArrayListExtra(AnswerActivity.EXTRA_SUBJECT_CONTENTS, subjects);
        AnswerActivity quiz = Robolectric.buildActivity(AnswerActivity.class, intent).setup().get();
        quiz.findViewById(R.id.tvFunAnswer).performClick();

        quiz.answerContentLayout.getChildAt(0).performClick();
        assertEquals("正确答案：B", quiz.contentExplainView.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        quiz.answerContentLayout.getChildAt(1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, quiz.setPriceAnswerLayout.getVisibility());
    }
}
