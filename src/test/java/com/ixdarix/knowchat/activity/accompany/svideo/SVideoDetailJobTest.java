package com.ixdarix.knowchat.activity.accompany.svideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.discover.DiscoverSearchJobTest;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.entity.VideoItem;
import com.ixdarix.knowchat.entity.VideoReleaseRequest;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** A video's page: the author's name and city, a like and a comment that are kept. */
@RunWith(RobolectricTestRunner.class)
public class SVideoDetailJobTest {

    @Test
    public void visitorLikesAVideo() {
        String author = TestBackend.signIn("13930000051", "舞者", "2");
        release(author);
        TestBackend.signIn("13930000052", "观众", "1");
        PersonHomeActivity home = DiscoverSearchJobTest.openPageOf("舞者");

        SVideoPlayFragment page = open(home);
        assertEquals("0", page.tvPraiseNum.getText().toString());
        assertEquals("北京市", page.tvdistance.getText().toString());
        int[] sent = new int[1];
        RequestManager.getInstance().getRequestQueue().addRequestFinishedListener(r -> {
            if (r.getUrl().contains("Port=VideoPraiseIncrease")) {
                sent[0]++;
            }
        });
        page.likeView.performClick();
        TestBackend.await(() -> sent[0] > 0);

        SVideoPlayFragment again = open(home);
        assertTrue(again.likeView.isChecked());
        assertEquals("1", again.tvPraiseNum.getText().toString());
        assertEquals("舞者", again.nickname);
    }

    @Test
    public void visitorCommentsFromTheCommentPanel() {
        String author = TestBackend.signIn("13930000053", "歌手", "2");
        release(author);
        TestBackend.signIn("13930000054", "乐迷", "1");
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();

        VideoCommentDialog panel = comments(open(frame, author, true));
        ((TextView) panel.getView().findViewById(R.id.tvComment)).setText("唱得真好");
        panel.getView().findViewById(R.id.ivSend).performClick();
        TestBackend.await(() -> panel.commentAdapter.getData().size() == 1);

        VideoCommentDialog again = comments(open(frame, author, true));
        TestBackend.await(() -> again.commentAdapter.getData().size() == 1);
        VideoItem shown = (VideoItem) again.commentAdapter.getData().get(0);
        assertEquals("唱得真好", shown.content);
        assertEquals("乐迷", shown.nickname);

        // she answers him, then deletes his comment from its row: her answer goes with it
        TestBackend.signIn("13930000053", "歌手", "2");
        frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        VideoCommentDialog own = comments(open(frame, author, true));
        RecyclerView rows = own.getView().findViewById(R.id.rvVideoComment);
        TestBackend.await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        ((TextView) own.getView().findViewById(R.id.tvComment)).setText("谢谢");
        own.getView().findViewById(R.id.ivSend).performClick();
        TestBackend.await(() -> own.commentAdapter.getData().size() == 2);
        VideoCommentDialog reopened = comments(open(frame, author, true));
        RecyclerView shownRows = reopened.getView().findViewById(R.id.rvVideoComment);
        TestBackend.await(() -> shownRows.getChildCount() == 2);
        shownRows.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        TestBackend.await(() -> reopened.commentAdapter.getData().isEmpty());
        assertEquals("0条评论", ((TextView) reopened.getView().findViewById(R.id.tvCommentNum)).getText().toString());
    }

    @Test
    public void videoPlaysAgainWhenTheViewerComesBack() {
        String author = TestBackend.signIn("13930000055", "鼓手", "2");
        release(author);
        TestBackend.signIn("13930000056", "路人", "1");
        ActivityController<SVideoDetailActivity> detail = tapFirstVideo(DiscoverSearchJobTest.openPageOf("鼓手"));
        SVideoPlayFragment page = loaded(detail.get());
        TestBackend.await(page::isPlaying);

        detail.pause().resume();
        assertTrue(page.isPlaying());
    }

    private static VideoCommentDialog comments(SVideoPlayFragment page) {
        VideoCommentDialog[] panel = new VideoCommentDialog[1];
        TestBackend.await(() -> {
            for (Fragment f : page.getActivity().getSupportFragmentManager().getFragments()) {
                if (f instanceof VideoCommentDialog && f.getView() != null) {
                    panel[0] = (VideoCommentDialog) f;
                }
            }
            return panel[0] != null;
        });
        return panel[0];
    }

    private static void release(String author) {
        VideoReleaseRequest release = new VideoReleaseRequest(author, "https://img.example/cover2.jpg", "VID" + author, 0, "");
        String[] reply = new String[1];
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, release.buildUrl(),
                r -> reply[0] = r, e -> reply[0] = "", null);
        request.setBody(release.buildXml());
        TestBackend.get();
        RequestManager.getInstance().addRequest(request);
        TestBackend.await(() -> reply[0] != null);
    }

    /** A tap on the first video of her page's video tab; returns its page once it is loaded. */
    private static SVideoPlayFragment open(PersonHomeActivity home) {
        return loaded(tapFirstVideo(home).get());
    }

    private static ActivityController<SVideoDetailActivity> tapFirstVideo(PersonHomeActivity home) {
        TestBackend.await(() -> home.findViewById(R.id.recycler_view_member_video) != null);
        RecyclerView videos = home.findViewById(R.id.recycler_view_member_video);
        TestBackend.await(() -> videos.getChildCount() > 0);
        videos.getChildAt(0).performClick();
        return Robolectric.buildActivity(SVideoDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    private static SVideoPlayFragment open(MainFrameActivity frame, String author, boolean comments) {
        MemberVideo video = new MemberVideo();
        video.videoId = "https://img.example/cover2.jpg";
        video.videoUrl = "VID" + author;
        video.thumbnailUrl = author;
        ArrayList<MemberVideo> list = new ArrayList<>();
        list.add(video);
        // from the author's page, or (with the comments open) from a comment notice
        SVideoDetailActivity.start(frame, comments ? 5 : 3, list, 0, comments);
        Intent intent = shadowOf(frame).getNextStartedActivity();
        return loaded(Robolectric.buildActivity(SVideoDetailActivity.class, intent).setup().get());
    }

    private static SVideoPlayFragment loaded(SVideoDetailActivity detail) {
        SVideoPlayFragment[] page = new SVideoPlayFragment[1];
        TestBackend.await(() -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof SVideoPlayFragment && ((SVideoPlayFragment) f).playInfoRequest != null) {
                    page[0] = (SVideoPlayFragment) f;
                }
            }
            return page[0] != null;
        });
        return page[0];
    }
}
