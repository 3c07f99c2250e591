/*
 * Shows a member's short videos in a two-column grid on the person page, or an empty record prompt
 * when the viewer is the owner and may record. Arguments from newInstance supply the video list,
 * member id and nickname, while handleIntent sets isSelf by comparing the cached login id with the
 * intent's member id. initViews builds the grid and sets visibility only when a video list was
 * supplied, and onActivityReady attaches the see-more, record and item click listeners. Glide
 * requests are paused in onStop and resumed in onStart.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.provide.SpaceItemDecoration;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.group.person.adapter.PersonMemberVideoAdapter;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.GlideRequestManager;

import java.util.ArrayList;

public class PersonVideoFragment extends BaseFragment {

    /**
     * 是否自身访问
     */
    private boolean isSelf;
    /**
     * Member id from the intent extra "key_member_id", used only to decide isSelf; memberId, from
     * the arguments, is separate.
     */
    private String intentMemberId;
    private String currentMemberId;
    /**
     * 小视频
     */
    private LinearLayout videoRootLayout;
    /**
     * Package-private so PersonVideoItemClickListener can pass the whole list to the detail
     * screen; null when the arguments carried none.
     */
    ArrayList<MemberVideo> videoList;
    private LinearLayout videoEmptyLayout;

    /**
     * Glide控制器
     */
    private GlideRequestManager glideManager;

    private RecyclerView videoRecyclerView;
    private PersonMemberVideoAdapter videoAdapter;

    /**
     * 查看更多小视频
     */
    private TextView seeMoreView;
    /**
     * Read by PersonVideoListClickListener, where an empty id makes the see-more click do nothing.
     */
    String memberId;
    String nickName;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so it exists before onStart resumes requests on it.
        glideManager = GlideHelper.withFragment(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        /**恢复 Glide 加载图片*/
        glideManager.resumeRequests();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_video;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        currentMemberId = PrefsCache.getMemberId();

        intentMemberId = intent.getStringExtra("key_member_id");
        // A missing intent extra gives null, which makes isSelf false.
        isSelf = currentMemberId.equals(intentMemberId);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        if (arguments != null) {
            videoList = arguments.getParcelableArrayList("MemberVideo");
            memberId = arguments.getString("MemberID");
            nickName = arguments.getString("NickName");
        }
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        videoRootLayout = contentView.findViewById(R.id.ll_video_root);
        videoEmptyLayout = contentView.findViewById(R.id.ll_video_empty);
        seeMoreView = contentView.findViewById(R.id.tv_see_more);
        // setFlags replaces every paint flag, anti-aliasing included, which is why anti-aliasing
        // is turned back on on the next line.
        seeMoreView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        seeMoreView.getPaint().setAntiAlias(true);

        videoRecyclerView = contentView.findViewById(R.id.recycler_view_member_video);
        videoRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2, RecyclerView.VERTICAL, false));
        videoRecyclerView.setFocusableInTouchMode(false);
        // Without a video list no adapter is created, visibility stays as the layout set it, and
        // onActivityReady skips the item listener.
        if (videoList != null) {
            videoAdapter = new PersonMemberVideoAdapter(getActivity(), glideManager, videoList);
            videoRecyclerView.setAdapter(videoAdapter);
            // Spacing of 1 dp between grid cells, converted to pixels.
            videoRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dipToPx(getActivity(), 1), videoAdapter));
            updateVideoVisibility();
        }
    }


    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        seeMoreView.setOnClickListener(new PersonVideoListClickListener(this));
        videoEmptyLayout.setOnClickListener(new PersonVideoRecordClickListener(this));
        if (videoAdapter != null) {
            videoAdapter.setOnItemClickListener(new PersonVideoItemClickListener(this));
        }
    }

    /**
     * For the owner the root is always shown: with videos the grid and see-more show, with none
     * the empty prompt shows only if recording is allowed, otherwise the layout's visibility
     * stays. For others the whole section hides when the list is empty.
     */
    private void updateVideoVisibility() {
        if (isSelf) {
            videoRootLayout.setVisibility(View.VISIBLE);
            if (videoList.size() > 0) {
                videoRecyclerView.setVisibility(View.VISIBLE);
                seeMoreView.setVisibility(View.VISIBLE);
                videoEmptyLayout.setVisibility(View.GONE);
            } else {
                //是否有小视频录制权限
                if (hasVideoPermission()) {
                    videoRecyclerView.setVisibility(View.GONE);
                    seeMoreView.setVisibility(View.GONE);
                    videoEmptyLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            //其他主播小视频
            if (videoList.size() > 0) {
                videoRootLayout.setVisibility(View.VISIBLE);
                videoRecyclerView.setVisibility(View.VISIBLE);
                seeMoreView.setVisibility(View.VISIBLE);
                videoEmptyLayout.setVisibility(View.GONE);
            } else {
                videoRootLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否有小视频录制权限
     */
    public boolean hasVideoPermission() {
        // Needs both ownership and the cached flag; the record click listener checks this again
        // before it starts the recorder.
        return isSelf && PrefsCache.isFlagOne();
    }

    /**
     * These keys must match the ones read back in handleArguments.
     */
    public static PersonVideoFragment newInstance(ArrayList<MemberVideo> videoList, String memberId, String nickName) {
        PersonVideoFragment fragment = new PersonVideoFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("MemberVideo", videoList);
        args.putString("MemberID", memberId);
        args.putString("NickName", nickName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止 Glide 加载图片
        glideManager.pauseRequests();
    }
}
