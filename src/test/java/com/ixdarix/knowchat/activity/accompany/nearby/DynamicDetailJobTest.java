package com.ixdarix.knowchat.activity.accompany.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.accompany.DynamicJobTest;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicCallback;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicChangeNotifier;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.entity.DynamicIncreaseRequest;
import com.ixdarix.knowchat.entity.CommentItem;
import com.ixdarix.knowchat.group.mine.MineJobTest;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** A dynamic liked in the feed and commented on its page by a visitor; deletion by its author from her own page. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailJobTest {

    @Test
    public void visitorsLikeAndCommentAreKeptWithTheDynamic() {
        String author = TestBackend.signIn("13930000031", "安安", "2");
        publish(author, "新买的裙子");
        TestBackend.signIn("13930000032", "路过", "1");
        NearbyDynamicFragment feed = DynamicJobTest.openFeed();
        RecyclerView list = feedList(feed);
        int[] liked = new int[1];
        RequestManager.getInstance().getRequestQueue().addRequestFinishedListener(r -> {
            if (r.getUrl().contains("Port=DynamicPraiseIncrease")) {
                liked[0]++;
            }
        });
        list.getChildAt(0).findViewById(R.id.ivPraise).performClick();
        TestBackend.await(() -> liked[0] > 0);

        DynamicDetailActivity detail = open(feed.getActivity(), list);
        assertEquals("新买的裙子", ((TextView) detail.findViewById(R.id.tvDetailContent)).getText().toString());
        ((EditText) detail.findViewById(R.id.etDetailComment)).setText("好看");
        detail.findViewById(R.id.tvDetailSend).performClick();
        TestBackend.await(() -> detail.commentAdapter.getData().size() == 1);

        DynamicDetailActivity again = open(feed.getActivity(), list);
        TestBackend.await(() -> again.commentAdapter.getData().size() == 1);
        assertEquals("好看", ((CommentItem) again.commentAdapter.getData().get(0)).content);
        assertEquals("路过", ((CommentItem) again.commentAdapter.getData().get(0)).nickname);
        assertEquals("1", ((TextView) again.findViewById(R.id.tvDetailCommentCount)).getText().toString());
        assertEquals("1", ((TextView) again.findViewById(R.id.tvDetailPraiseCount)).getText().toString());
    }

    @Test
    public void authorDeletesTheDynamic() {
        String author = TestBackend.signIn("13930000033", "阿宁", "2");
        String dynamicId = publish(author, "删掉这条");
        String[] removed = new String[1];
        DynamicChangeNotifier.getInstance().addListener(new DynamicCallback() {
            public void onItemPraise(Dynamic item) { }
            public void onItemComment(Dynamic item) { }
            public void onItemAvatar(Dynamic item) { removed[0] = item.dynamicKey; }
            public void onItemVideoChat(Dynamic item) { }
        });
        // her own page (her avatar in the feed) lists her dynamics
        NearbyDynamicFragment feed = DynamicJobTest.openFeed();
        feedList(feed).getChildAt(0).findViewById(R.id.ivIcon).performClick();
        PersonHomeActivity page = MineJobTest.follow(feed.getActivity());
        TestBackend.await(() -> page.findViewById(R.id.recycler_view_dynamic) != null);
        RecyclerView hers = page.findViewById(R.id.recycler_view_dynamic);
        TestBackend.await(() -> hers.getAdapter() != null && hers.getAdapter().getItemCount() > 0);

        DynamicDetailActivity detail = open(page, hers);
        detail.findViewById(R.id.ivDetailMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tvDetailDeleteConfirm).performClick();
        TestBackend.await(() -> removed[0] != null);
        assertEquals(dynamicId, removed[0]);

        // her page, not refreshed, still shows it: a tap opens a page that closes
        layOut(hers);
        hers.getChildAt(0).performClick();
        DynamicDetailActivity gone = MineJobTest.follow(page);
        TestBackend.await(gone::isFinishing);
        assertTrue(gone.isFinishing());
    }

    /** The feed's list once it shows a dynamic, given the screen's size. */
    private static RecyclerView feedList(NearbyDynamicFragment feed) {
        RecyclerView list = feed.getView().findViewById(R.id.rvNearbyDynamic);
        TestBackend.await(() -> !((DynamicBaseAdapter) list.getAdapter()).getData().isEmpty());
        layOut(list);
        return list;
    }

    /** The layout stand-ins leave the lists no height: the list is given the screen's. */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
    }

    /** A tap on the list's first dynamic; returns the dynamic's page that it opens, once loaded. */
    private static DynamicDetailActivity open(Activity from, RecyclerView list) {
        layOut(list);
        list.getChildAt(0).performClick();
        DynamicDetailActivity detail = MineJobTest.follow(from);
        TestBackend.await(() -> detail.dynamicDetail != null);
        return detail;
    }

    /** The author publishes a text dynamic with the app's own request; returns its id. */
    public static String publish(String author, String text) {
        Dynamic dynamic = new Dynamic();
        dynamic.summary = text;
        dynamic.imageList = new ArrayList<>();
        DynamicIncreaseRequest publish = new DynamicIncreaseRequest(author, dynamic);
        String[] reply = new String[1];
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, publish.getUrl(),
                r -> reply[0] = r, e -> reply[0] = "", null);
        request.setBody(publish.toXml());
        TestBackend.get();
        RequestManager.getInstance().addRequest(request);
        TestBackend.await(() -> reply[0] != null);
        return DynamicIncreaseRequest.parseResponse(reply[0]).dynamicId;
    }
}
