/*
 * A dialog that slides up from the bottom to list a video's comments and lets the user post,
 * reply, like and delete. The video id, author id and starting count arrive as arguments, and
 * onCreate dismisses the dialog if either id is blank. onViewCreated builds the list, wires the
 * row listeners and loads the first page. Each network action is a signed POST queued on
 * RequestManager, with one listener class per outcome that edits commentAdapter, commentCount and
 * progressView on this instance. replyTarget is set by a row tap and cleared by the bottom bar,
 * and it decides whether sendComment builds a top-level comment or a reply.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.VideoItem;
import com.ixdarix.knowchat.entity.VideoCommentBrowse;
import com.ixdarix.knowchat.entity.VideoCommentDecrease;
import com.ixdarix.knowchat.entity.VideoCommentIncrease;
import com.ixdarix.knowchat.entity.VideoSubCommentBrowse;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 评论弹窗
 */
public class VideoCommentDialog extends DialogFragment implements View.OnClickListener, DialogInterface.OnDismissListener {

    /**
     * Read from the arguments in onCreate. loadComments returns early while it is empty.
     */
    String videoId;

    /**
     * The video author's id, sent with each request built here and with the praise requests in
     * CommentChildClickListener.
     */
    String videoMemberId = "";

    /** 当前用户ID */
    String currentUserId;

    /**
     * Read once in onCreate and copied into each comment that sendComment builds, so the new row
     * can show before any reload.
     */
    private String userNickname;

    private String userAvatar = "";

    // 当前加载的页码
    public int pageIndex;
    // 评论总数
    long commentCount;
    // 评论输入框
    private CommentInputDialog commentInputDialog;
    // 评论来源
    public String commentSource = "";
    /**
     * Set in onAttach and set to null in onDestroy, so listeners that fire after destruction see
     * null here.
     */
    Context context;

    // 评论数量
    private TextView commentCountView;

    /**
     * The bottom bar text. A tap on it opens the input dialog, and ivSend reads it and then clears
     * it.
     */
    private TextView commentInput;

    RecyclerView commentRecyclerView;

    /**
     * Its data list holds the rows. The listener classes insert into and remove from it directly,
     * then call refreshData or a notify method.
     */
    VideoCommentAdapter commentAdapter;
    View loadingErrorView;
    /**
     * Shown by loadComments on page 0, postComment and deleteComment. The post and delete
     * listeners hide it on both success and failure.
     */
    View progressView;

    // 当前回复的评论（为空表示回复视频）
    VideoItem replyTarget;
    // 长按评论弹出的操作菜单
    private CommentMenuPopup commentActionPopup;
    // 回调
    private VideoCallbacks.UploadResultCallback callback;

    /**
     * Arguments go in the Bundle so they survive the fragment being recreated. onCreate reads them
     * back under the same three keys.
     */
    public static VideoCommentDialog newInstance(String videoId, String videoMemberId, long commentNum) {
        VideoCommentDialog fragment = new VideoCommentDialog();
        Bundle bundle = new Bundle();
        bundle.putString("VideoID", videoId);
        bundle.putString("VideoMemberID", videoMemberId);
        bundle.putLong("CommentNum", commentNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter) {
            return AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom_to_top);
        } else {
            return AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_top_to_bottom);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        videoId = args.getString("VideoID");
        videoMemberId = args.getString("VideoMemberID");
        // A blank video or author id dismisses the dialog at once and skips the rest of this
        // method, leaving the count and the user fields unset.
        if (StringUtils.isAnyBlank(videoId, videoMemberId)) {
            dismissAllowingStateLoss();
            return;
        }
        commentCount = args.getLong("CommentNum");
        // The click listeners call equals on currentUserId, so it needs a non-null value.
        currentUserId = PrefsCache.getMemberId();
        userNickname = PreferenceHelper.getString(ConfigKeys.NICKNAME);
        userAvatar = PreferenceHelper.getString(ConfigKeys.ICON_IMAGE3);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_video_comment_layout, container, false);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.flOutSide).setOnClickListener(this);
        view.findViewById(R.id.ivClose).setOnClickListener(this);
        View llBottomRoot = view.findViewById(R.id.llCommentRoot);
        ViewGroup.LayoutParams currLp = llBottomRoot.getLayoutParams();
        // The sheet takes two thirds of the screen height, e.g. 1600 px on a 2400 px screen.
        currLp.height = (int) (DisplayUtil.getScreenHeight(context) / 3f * 2);
        llBottomRoot.setLayoutParams(currLp);

        loadingErrorView = view.findViewById(R.id.vLoadingError);
        progressView = view.findViewById(R.id.vgProgressRing);
        commentCountView = view.findViewById(R.id.tvCommentNum);
        commentRecyclerView = view.findViewById(R.id.rvVideoComment);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 创建Adapter
        commentAdapter = new VideoCommentAdapter(new ArrayList<>());
        // 给RecyclerView设置adapter
        commentRecyclerView.setAdapter(commentAdapter);

        // The empty view is detached from the layout first, because a View can have only one
        // parent before the adapter takes it. isUseEmpty(false) then keeps it switched off. A
        // failure here is only printed.
        try {
            View emptyView = view.findViewById(R.id.flEmptyView);
            ((ViewGroup)emptyView.getParent()).removeView(emptyView);
            commentAdapter.setEmptyView(emptyView);
            commentAdapter.isUseEmpty(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        commentInput = view.findViewById(R.id.tvComment);
        commentInput.setOnClickListener(this);
        view.findViewById(R.id.ivEmojiModel).setOnClickListener(this);
        view.findViewById(R.id.ivSend).setOnClickListener(this);
        // Shows the count passed to newInstance until a post or delete updates it.
        commentCountView.setText(commentCount + "条评论");
        commentAdapter.setOnItemClickListener(new CommentItemClickListener(this));
        commentAdapter.setOnItemLongClickListener(new CommentItemLongClickListener(this));
        commentAdapter.setOnItemChildClickListener(new CommentChildClickListener(this));
        commentAdapter.setOnLoadMoreListener(new LoadMoreRequestListener(this), commentRecyclerView);
        // The first page is requested only after every listener is set, and pageIndex is still 0,
        // so the progress ring shows.
        loadComments();
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A tap outside the sheet and the close icon share one path: both report the count and
        // dismiss.
        switch (v.getId()) {
            case R.id.flOutSide:
            case R.id.ivClose: {
                notifyCallbackAndDismiss();
                break;
            }
            case R.id.tvComment: {
                // Clearing replyTarget makes the next send a top-level comment on the video, not a
                // reply.
                replyTarget = null;
                showCommentInput("Text", "");
                break;
            }
            case R.id.ivEmojiModel: {
                replyTarget = null;
                showCommentInput("Emoji", "");
                break;
            }
            case R.id.ivSend: {
                // Empty text shows a prompt and sends nothing.
                if (StringUtils.isEmpty(commentInput.getText().toString())) {
                    ToastUtils.showToastText(context, getString(R.string.kc_input_comment_content));
                    break;
                }
                String content = commentInput.getText().toString();
                commentInput.setText("");
                sendComment(content);
                break;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The callback gets the count as it stands, including local changes from posts and deletes.
     */
    public void notifyCallbackAndDismiss() {
        if (null != callback) {
            callback.onUploadResult(videoId, commentCount);
        }
        dismissAllowingStateLoss();
    }

    /**
     * The input dialog is created once and reused, and its StringCallbackAdapter send listener is
     * set only at creation. An empty hint falls back to the default prompt, and tag is the
     * fragment tag passed to show.
     */
    final void showCommentInput(String tag, String hint) {
        if (null == commentInputDialog) {
            commentInputDialog = CommentInputDialog.newInstance();
            commentInputDialog.setSendListener(new StringCallbackAdapter(this));
        }
        if (StringUtils.isNotEmpty(hint)) {
            commentInputDialog.setHint(hint);
        } else {
            commentInputDialog.setHint(getString(R.string.kc_input_comment_content));
        }
        commentInputDialog.show(getChildFragmentManager(), tag);
    }

    /**
     * 发送评论
     */
    final void sendComment(String commentInput) {
        // The comment is built locally so CommentPostListener can insert it without a reload, and
        // its commentId is filled in from the server reply.
        VideoItem comment = new VideoItem();
        comment.memberId = currentUserId;
        comment.nickname = userNickname;
        comment.iconImage = userAvatar;
        comment.content = commentInput;
        comment.addTime = DateUtils.currentTimeFormatted("yyyy-MM-dd HH:mm:ss.SSS");
        comment.commentDepth = 0;
        if (null != replyTarget) {
            // Replies stay two levels deep. Replying to a top-level comment gives depth 1 and
            // makes that comment the parent. Replying to any reply gives depth 2 and copies that
            // reply's firstCommentId and parentComment. E.g. replying to a reply in thread X gives
            // depth 2 under X, while beCommentId names the reply itself.
            comment.commentDepth = replyTarget.commentDepth == 0 ? 1 : 2;
            comment.firstCommentId = replyTarget.commentDepth == 0 ? replyTarget.commentId : replyTarget.firstCommentId;
            comment.beMemberId = replyTarget.memberId;
            comment.beNickname = replyTarget.nickname;
            comment.beCommentId = replyTarget.commentId;
            comment.parentComment = replyTarget.commentDepth == 0 ? replyTarget : replyTarget.parentComment;
        }

        postComment(comment);
    }

    /**
     * 加载失败处理
     */
    final void onLoadMoreDone() {
        // For a later page only the load-more footer is marked failed. For the first page the
        // footer is closed and the error view is shown with a retry handler.
        if (pageIndex != 0) {
            commentAdapter.loadMoreFail();
            return;
        }
        commentAdapter.loadMoreComplete();
        loadingErrorView.setVisibility(View.VISIBLE);
        // getView returns null after the view is destroyed, so the retry button is wired only
        // while the view exists.
        if (null == getView()) {
            return;
        }
        getView().findViewById(R.id.tvErrorTryAgain).setOnClickListener(new LoadMoreClickListener(this));
    }

    final void updateCommentCount(long number) {
        // Stores the count as well as showing it, so the listeners only need this call. The view
        // is null before onViewCreated.
        commentCount = number;
        if (null != commentCountView) {
            commentCountView.setText(number + "条评论");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        context = null;
    }

    final void showCommentActionPopup(View anchor, VideoItem comment) {
        // A new popup is built on each long press, carrying the comment that the menu's callback
        // acts on.
        commentActionPopup = new CommentMenuPopup(context, new CommentMenuCallbackImpl(this, comment));
        commentActionPopup.showMenu(anchor);
    }

    /**
     * 加载评论列表
     */
    final void loadComments() {
        if (StringUtils.isEmpty(videoId)) {
            return;
        }
        // Only the first page shows the ring, and later pages do not.
        if (pageIndex == 0) {
            progressView.setVisibility(View.VISIBLE);
        }
        VideoCommentBrowse videoCommentBrowse = new VideoCommentBrowse(currentUserId, videoId, videoMemberId, commentSource, pageIndex);
        // The body is the XML from VideoCommentBrowse, posted to the URL it builds, and both
        // listeners get this dialog to update.
        SignedStringRequest stringRequest = new SignedStringRequest(Request.Method.POST, videoCommentBrowse.buildUrl(), new CommentListResponseListener(this), new CommentListErrorListener(this), null);
        stringRequest.setBody(videoCommentBrowse.toXml());
        RequestManager.getInstance().addRequest(stringRequest);
    }

    final void loadSubComments(VideoItem comment, int originPosition) {
        // expanded is set and the row redrawn before the request, and both load listeners clear it
        // again. The paging position comes from the tapped reply's parentComment, so the reply
        // must have a parent.
        comment.expanded = true;
        commentAdapter.notifyItemChanged(originPosition);
        VideoSubCommentBrowse videoCommentBrowse = new VideoSubCommentBrowse(currentUserId, videoId, videoMemberId, commentSource, comment.parentComment.position, comment.firstCommentId);
        SignedStringRequest stringRequest = new SignedStringRequest(Request.Method.POST, videoCommentBrowse.getUrl(), new SubCommentLoadListener(this, comment, videoCommentBrowse), new SubCommentLoadErrorListener(this, comment), null);
        stringRequest.setBody(videoCommentBrowse.toXml());
        RequestManager.getInstance().addRequest(stringRequest);
    }

    /**
     * 提交评论
     */
    private void postComment(VideoItem comment) {
        if (StringUtils.isAnyBlank(videoId, videoMemberId)) {
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        // The same comment object goes into the request and to CommentPostListener, which fills in
        // its server id and inserts it.
        VideoCommentIncrease videoCommentIncrease = new VideoCommentIncrease(videoId, videoMemberId, comment);

        SignedStringRequest stringRequest = new SignedStringRequest(Request.Method.POST, videoCommentIncrease.buildUrl(), new CommentPostListener(this, comment), new CommentPostErrorListener(this), null);
        stringRequest.setBody(videoCommentIncrease.toXml());
        Logger.info(videoCommentIncrease.toXml());
        RequestManager.getInstance().addRequest(stringRequest);
    }

    /**
     * 删除评论
     */
    final void deleteComment(VideoItem comment) {
        if (StringUtils.isAnyBlank(videoId, videoMemberId)) {
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        // The listener keeps the comment so that on success it can remove the comment and its
        // loaded replies from the list.
        VideoCommentDecrease videoCommentDecrease = new VideoCommentDecrease(videoId, videoMemberId, comment);
        SignedStringRequest stringRequest = new SignedStringRequest(Request.Method.POST, videoCommentDecrease.buildUrl(), new CommentDeleteListener(this, comment), new CommentDeleteErrorListener(this), null);
        stringRequest.setBody(videoCommentDecrease.toXml());
        RequestManager.getInstance().addRequest(stringRequest);
    }

    public void setCallback(VideoCallbacks.UploadResultCallback callback) {
        // Only one callback is kept, and a later call replaces it.
        this.callback = callback;
    }

    /**
     * This override and the two after it call super, then pass the lifecycle event to the
     * analytics helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
