package com.ixdarix.knowchat.activity.accompany.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.accompany.DynamicActivity;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicCallback;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicChangeNotifier;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.entity.DynamicIncreaseRequest;
import com.ixdarix.knowchat.entity.CommentItem;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** F3: a dynamic liked in the feed and commented on its page by a visitor; deletion by its author. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailJobTest {

    @Test
    public void visitorsLikeAndCommentAreKeptWithTheDynamic() {
        String author = TestBackend.signIn("13930000031", "安安", "2");
        String dynamicId = publish(author, "新买的裙子");
        TestBackend.signIn("13930000032", "路过", "1");
        Robolectric.buildActivity(MainFrameActivity.class).setup();
        DynamicActivity feed = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        RecyclerView list = feed.findViewById(R.id.rvNearbyDynamic);
        TestBackend.await(() -> !((DynamicBaseAdapter) list.getAdapter()).getData().isEmpty());
        // the feed's layout stand-in leaves the list no height: it is given the screen's
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        int[] liked = new int[1];
        RequestManager.getInstance().getRequestQueue().addRequestFinishedListener(r -> {
            if (r.getUrl().contains("Port=DynamicPraiseIncrease")) {
                liked[0]++;
            }
        });
        list.getChildAt(0).findViewById(R.id.ivPraise).performClick();
        TestBackend.await(() -> liked[0] > 0);

        DynamicDetailActivity detail = open(author, dynamicId);
        assertEquals("新买的裙子", ((TextView) detail.findViewById(R.id.tvDetailContent)).getText().toString());
        ((EditText) detail.findViewById(R.id.etDetailComment)).setText("好看");
        detail.findViewById(R.id.tvDetailSend).performClick();
        TestBackend.await(() -> detail.commentAdapter.getData().size() == 1);

        DynamicDetailActivity again = open(author, dynamicId);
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
        Robolectric.buildActivity(MainFrameActivity.class).setup();
        String[] removed = new String[1];
        DynamicChangeNotifier.getInstance().addListener(new DynamicCallback() {
            public void onItemPraise(Dynamic item) { }
            public void onItemComment(Dynamic item) { }
            public void onItemAvatar(Dynamic item) { removed[0] = item.dynamicKey; }
            public void onItemVideoChat(Dynamic item) { }
        });

        DynamicDetailActivity detail = open(author, dynamicId);
        detail.findViewById(R.id.ivDetailMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tvDetailDeleteConfirm).performClick();
        TestBackend.await(() -> removed[0] != null);
        assertEquals(dynamicId, removed[0]);

        DynamicDetailActivity gone = Robolectric.buildActivity(DynamicDetailActivity.class, intent(author, dynamicId))
                .setup().get();
        TestBackend.await(gone::isFinishing);
        assertTrue(gone.isFinishing());
    }

    private static DynamicDetailActivity open(String author, String dynamicId) {
        DynamicDetailActivity detail = Robolectric.buildActivity(DynamicDetailActivity.class, intent(author, dynamicId))
                .setup().get();
        TestBackend.await(() -> detail.dynamicDetail != null);
        return detail;
    }

    private static Intent intent(String author, String dynamicId) {
        return new Intent().putExtra("Access", "动态列表").putExtra("MemberID", author).putExtra("DynamicID", dynamicId);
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
        return DynamicIncreaseRequest.parseResponse6(reply[0]).dynamicId;
    }
}
