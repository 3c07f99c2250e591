package com.ixdarix.knowchat.group.video;

import static org.junit.Assert.assertEquals;

import com.android.volley.Request;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.entity.VideoReleaseRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The short-video feed on the nearby tab shows released videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoFeedJobTest {

    @Test
    public void recommendedPageShowsAReleasedVideo() {
        String author = TestBackend.signIn("13930000041", "小鹿", "2");
        VideoReleaseRequest release = new VideoReleaseRequest(author, "https://img.example/cover1.jpg", "VID0001", 0, "");
        String[] reply = new String[1];
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, release.buildUrl(),
                r -> reply[0] = r, e -> reply[0] = "", null);
        request.setBody(release.buildXml());
        TestBackend.get();
        RequestManager.getInstance().addRequest(request);
        TestBackend.await(() -> reply[0] != null);

        TestBackend.signIn("13930000042", "看客", "1");
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        VideoFragment videos = VideoFragment.createInstance();
        frame.getSupportFragmentManager().beginTransaction().add(android.R.id.content, videos).commitNow();
        VideoListFragment recommended = (VideoListFragment) videos.fragments.get(0);
        TestBackend.await(() -> recommended.videos != null);
        assertEquals(1, recommended.videos.size());
        assertEquals("VID0001", recommended.videos.get(0).videoUrl);
        assertEquals(author, recommended.videos.get(0).thumbnailUrl);
    }
}
