package com.ixdarix.knowchat.group.emotion;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.group.mine.MineJobTest;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A member writes a mood story and posts it; it is among her stories when she comes back. */
@RunWith(RobolectricTestRunner.class)
public class SelectEmotionJobTest {

    @Test
    public void writtenStoryIsPostedAndKept() {
        MainFrameActivity frame = MineJobTest.openMine("13940000501", "小晴", "Female");
        frame.findViewById(R.id.iv_mine_user_icon).performClick();
        PersonHomeActivity home = MineJobTest.follow(frame);
        SelectEmotionActivity first = open(home);
        ((EditText) first.findViewById(R.id.et_add_emotion_story)).setText("今天很开心");
        first.findViewById(R.id.tv_publish_emotion_story).performClick();
        assertEquals("1/5", ((TextView) first.findViewById(R.id.tv_select_emotion_count)).getText().toString());
        first.findViewById(R.id.title_emotion_story).findViewById(R.id.fl_title_right_area).performClick();
        TestBackend.await(first::isFinishing);

        SelectEmotionActivity again = open(home);
        assertEquals("1/5", ((TextView) again.findViewById(R.id.tv_select_emotion_count)).getText().toString());
    }

    /** Taps the mood stories on her own home page. */
    private static SelectEmotionActivity open(PersonHomeActivity home) {
        View stories = home.findViewById(R.id.rl_emotion_root);
        TestBackend.await(() -> stories.getVisibility() == View.VISIBLE);
        stories.performClick();
        SelectEmotionActivity a = MineJobTest.follow(home);
        View content = a.findViewById(R.id.ll_select_emotion_content);
        TestBackend.await(() -> content.getVisibility() == View.VISIBLE);
        return a;
    }
}
