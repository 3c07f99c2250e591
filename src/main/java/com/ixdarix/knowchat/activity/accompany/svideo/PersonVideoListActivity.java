package com.ixdarix.knowchat.activity.accompany.svideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.PersonVideoBrowseRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StatusBarUtil;

/**
 * One member's short videos ("TA的视频"), two columns, paged with PersonVideoBrowse; a video opens
 * the video detail pager at that video.
 */
public class PersonVideoListActivity extends BaseActivity {

    Context appContext;
    String memberId;
    /** Paging: the cursor and the time stamp of the first page (0 and "" start again). */
    int loadState = 0;
    String extraInfo = "";
    SwipeRefreshLayout refreshLayout;
    RecyclerView videoList;
    SVideoListAdapter videoAdapter;
    View errorView;

    public static void start(Context context, String nickName, String memberId) {
        Intent intent = new Intent(context, PersonVideoListActivity.class);
        intent.putExtra("NickName", nickName);
        intent.putExtra("MemberID", memberId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = this;
        setContentView(R.layout.svideo_person_video_list_activity);
        StatusBarUtil.setStatusBarStyle(this, (LinearLayout) findViewById(R.id.statusbar), "black");
        memberId = getIntent().getStringExtra("MemberID");
        String nickName = getIntent().getStringExtra("NickName");
        ((TextView) findViewById(R.id.tvPersonVideoTitle)).setText(nickName == null ? "TA的视频" : nickName + "的视频");
        findViewById(R.id.ivCommonBack).setOnClickListener(this);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srlPersonVideo);
        refreshLayout.setOnRefreshListener(new PersonVideoRefreshListener(this));
        errorView = findViewById(R.id.llPersonVideoError);
        errorView.setVisibility(View.GONE);
        errorView.setOnClickListener(new RefreshClickListener(this));
        videoList = (RecyclerView) findViewById(R.id.rvPersonVideo);
        videoList.setLayoutManager(new GridLayoutManager(this, 2));
        videoList.setOnTouchListener(new PersonVideoTouchListener(this));
        videoAdapter = new SVideoListAdapter(this, mGlideManager);
        videoAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.svideo_person_video_empty, videoList, false));
        videoAdapter.isUseEmpty(false);
        videoAdapter.setOnItemClickListener(new PersonVideoItemClickListener(this));
        videoAdapter.setOnLoadMoreListener(new PersonVideoLoadMoreListener(this), videoList);
        videoList.setAdapter(videoAdapter);

        refreshLayout.setRefreshing(true);
        loadVideos();
    }

    /** The page after loadState (the first when it is 0). */
    final void loadVideos() {
        PersonVideoBrowseRequest browse = new PersonVideoBrowseRequest(PrefsCache.getMemberId(), memberId, loadState, extraInfo);
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, browse.buildUrl(),
                new PersonVideoListResponseListener(this), new LoadMoreErrorListener(this), null);
        request.setBody(browse.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    /** With no video shown, the retry panel replaces the list. */
    final void showLoadError() {
        errorView.setVisibility(videoAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            finish();
        }
    }
}
