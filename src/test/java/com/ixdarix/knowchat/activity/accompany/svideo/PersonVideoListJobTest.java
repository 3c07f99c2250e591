package com.ixdarix.knowchat.activity.accompany.svideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.discover.DiscoverSearchJobTest;
import com.ixdarix.knowchat.entity.VideoReleaseRequest;
import com.ixdarix.knowchat.group.mine.MineJobTest;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A member's videos (her page's "see more"), newest first; a tap opens the video's page. */
@RunWith(RobolectricTestRunner.class)
public class PersonVideoListJobTest {

    @Test
    public void visitorSeesTheMembersVideosAndOpensOne() {
        String author = TestBackend.signIn("13930000061", "拍客", "1");
        release(author, "VID0061");
        release(author, "VID0062");
        TestBackend.signIn("13930000062", "访客", "2");
        PersonHomeActivity page = DiscoverSearchJobTest.openPageOf("拍客");
        // the "see more" of her page's videos
        TestBackend.await(() -> page.findViewById(R.id.ll_video_root) != null);
        ((View) page.findViewById(R.id.ll_video_root).getParent()).findViewById(R.id.tv_see_more).performClick();
        PersonVideoListActivity list = MineJobTest.follow(page);
        TestBackend.await(() -> list.videoAdapter.getData().size() == 2 && list.videoList.getChildCount() == 2);
        assertEquals("VID0062", list.videoAdapter.getData().get(0).videoUrl);
        assertEquals("VID0061", list.videoAdapter.getData().get(1).videoUrl);

        list.videoList.getChildAt(1).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(SVideoDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    private static void release(String author, String videoId) {
        VideoReleaseRequest release = new VideoReleaseRequest(author, "https://img.example/" + videoId + ".jpg", videoId, 0, "");
        String[] reply = new String[1];
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, release.buildUrl(),
                r -> reply[0] = r, e -> reply[0] = "", null);
        request.setBody(release.buildXml());
        TestBackend.get();
        RequestManager.getInstance().addRequest(request);
        TestBackend.await(() -> reply[0] != null);
    }
}
