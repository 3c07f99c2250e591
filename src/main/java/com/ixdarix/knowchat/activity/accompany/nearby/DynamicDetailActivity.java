package com.ixdarix.knowchat.activity.accompany.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.accompany.svideo.CommentMenuPopup;
import com.ixdarix.knowchat.activity.notice.NoticeEmojiModule;
import com.ixdarix.knowchat.activity.person.pickimage.PictureBrowseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.request.MemberAttentionRequests;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.CommentItem;
import com.ixdarix.knowchat.entity.DynamicCommentBrowser;
import com.ixdarix.knowchat.entity.DynamicCommentDecreaseRequest;
import com.ixdarix.knowchat.entity.DynamicCommentIncreaseRequest;
import com.ixdarix.knowchat.entity.DynamicDecreaseRequest;
import com.ixdarix.knowchat.entity.DynamicQueryResult;
import com.ixdarix.knowchat.entity.SubCommentBrowse;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.onpack.MemberAttentionIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionIncreaseToPack;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.BottomDialogBuilder;
import com.ixdarix.knowchat.view.dialog.ComplaintDialog;

import java.util.ArrayList;

/**
 * 动态详情: one dynamic (DynamicQueryNew) with its comments and replies, paged; a comment or a
 * reply to a comment can be added, one's own comments copied or deleted, the author followed, and
 * one's own dynamic deleted. The work of each answer is in the listeners of this package.
 */
public class DynamicDetailActivity extends BaseActivity {

    private static final String EXTRA_ACCESS = "Access";
    private static final String EXTRA_MEMBER_ID = "MemberID";
    private static final String EXTRA_DYNAMIC_ID = "DynamicID";

    Context activityContext;
    /** The author of the dynamic. */
    String memberId;
    /** The dynamic's own id (its dynamicKey in the lists). */
    String dynamicId;
    String myMemberId;
    DynamicQueryResult dynamicDetail;

    View progressLayout;
    View moreButton;
    View commentRoot;
    View sendButton;
    View emojiLayout;
    EditText commentInput;
    TextView commentCountText;
    TextView allCommentsText;
    CommentRecyclerView commentList;
    CommentAdapter commentAdapter;
    /** The comment being answered, or null for a comment on the dynamic. */
    CommentItem replyTarget;
    int commentTotal;
    /** Comment paging: the cursor and the time stamp (initTime) of the first page. */
    int page;
    String dynamicType = "";
    /** Screen y of the comment bar; a touch above it closes the keyboard and the emoji panel. */
    int touchThresholdY;

    private View headerView;
    private TextView followText;

    /**
     * @param access  where the page was opened from (for analytics)
     * @param memberId the dynamic's author
     * @param dynamicId the dynamic's id
     */
    public static void start(Context context, String access, String memberId, String dynamicId,
                             String lastDynamicId, String lastTime) {
        Intent intent = new Intent(context, DynamicDetailActivity.class);
        intent.putExtra(EXTRA_ACCESS, access);
        intent.putExtra(EXTRA_MEMBER_ID, memberId);
        intent.putExtra(EXTRA_DYNAMIC_ID, dynamicId);
        intent.putExtra("LastDynamicID", lastDynamicId);
        intent.putExtra("LastTime", lastTime);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        setContentView(R.layout.dynamic_detail_activity);
        StatusBarUtil.setStatusBarStyle(this, (LinearLayout) findViewById(R.id.statusbar), "black");
        memberId = getIntent().getStringExtra(EXTRA_MEMBER_ID);
        dynamicId = getIntent().getStringExtra(EXTRA_DYNAMIC_ID);
        myMemberId = PrefsCache.getMemberId();

        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        progressLayout = findViewById(R.id.flDetailProgress);
        moreButton = findViewById(R.id.ivDetailMore);
        moreButton.setVisibility(View.GONE);
        moreButton.setOnClickListener(this);
        commentRoot = findViewById(R.id.llDetailCommentBar);
        commentRoot.getViewTreeObserver().addOnGlobalLayoutListener(new DetailLayoutListener(this));
        commentInput = (EditText) findViewById(R.id.etDetailComment);
        commentInput.addTextChangedListener(new SendButtonTextWatcher(this));
        sendButton = findViewById(R.id.tvDetailSend);
        sendButton.setVisibility(View.GONE);
        sendButton.setOnClickListener(this);
        findViewById(R.id.ivDetailEmoji).setOnClickListener(this);
        NoticeEmojiModule emojiModule = (NoticeEmojiModule) findViewById(R.id.emojiDetail);
        emojiModule.setEventListener(new EmojiCommentListener(this));
        emojiLayout = emojiModule;
        emojiLayout.setVisibility(View.GONE);

        commentList = (CommentRecyclerView) findViewById(R.id.rvDetailComments);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter();
        headerView = LayoutInflater.from(this).inflate(R.layout.dynamic_detail_header, commentList, false);
        commentAdapter.addHeaderView(headerView);
        commentCountText = (TextView) headerView.findViewById(R.id.tvDetailCommentCount);
        allCommentsText = (TextView) headerView.findViewById(R.id.tvDetailAllComments);
        followText = (TextView) headerView.findViewById(R.id.tvDetailFollow);
        followText.setOnClickListener(new DetailTextClickListener(this, followText));
        commentList.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new CommentClickListener(this));
        commentAdapter.setOnItemLongClickListener(new CommentLongClickListener(this));
        commentAdapter.setOnItemChildClickListener(new CommentItemChildClickListener(this));
        commentAdapter.setOnLoadMoreListener(new DynamicDetailLoadMoreListener(this), commentList);

        loadDetail();
        loadComments();
    }

    private void loadDetail() {
        progressLayout.setVisibility(View.VISIBLE);
        // No position is sent: the app keeps none after reporting it.
        DynamicQueryResult query = new DynamicQueryResult(memberId, myMemberId, dynamicId, "", "");
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, query.buildRequestUrl(),
                new DynamicDetailResponseListener(this, query), new DetailErrorListener(this), null);
        request.setBody(query.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    /** Shows the dynamic that DynamicQueryNew returned above the comments. */
    final void bindHeader() {
        DynamicQueryResult detail = dynamicDetail;
        ImageView avatar = (ImageView) headerView.findViewById(R.id.ivDetailAvatar);
        mGlideManager.load(detail.iconImage).circleCrop().into(avatar);
        avatar.setOnClickListener(this);
        ((TextView) headerView.findViewById(R.id.tvDetailNickname)).setText(detail.nickname);
        ((TextView) headerView.findViewById(R.id.tvDetailTime)).setText(detail.issueDateTime);
        ((TextView) headerView.findViewById(R.id.tvDetailContent)).setText(detail.introduction);
        ((TextView) headerView.findViewById(R.id.tvDetailPraiseCount)).setText(NumberUtils.formatCountRounded(detail.praiseCount));
        boolean mine = myMemberId.equals(memberId);
        // Shown until the author is followed (relation "Attention" or "Friend").
        boolean followed = "Attention".equals(detail.relation) || "Friend".equals(detail.relation);
        followText.setVisibility(mine || followed ? View.GONE : View.VISIBLE);
        commentTotal = detail.commentCount;
        commentCountText.setText(commentTotal == 0 ? "   " : NumberUtils.formatCountRounded(commentTotal));
        allCommentsText.setVisibility(commentTotal == 0 ? View.INVISIBLE : View.VISIBLE);

        LinearLayout photos = (LinearLayout) headerView.findViewById(R.id.llDetailPhotos);
        photos.removeAllViews();
        final ArrayList<String> clips = detail.showClips == null ? new ArrayList<String>() : detail.showClips;
        int size = (int) (100 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < clips.size(); i++) {
            ImageView photo = new ImageView(this);
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = size / 20;
            photos.addView(photo, params);
            mGlideManager.load(clips.get(i)).into(photo);
            photo.setOnClickListener(new PhotoClickListener(clips, i));
        }
    }

    /** Next page of comments (the first when page is 0). */
    final void loadComments() {
        DynamicCommentBrowser browser = new DynamicCommentBrowser(myMemberId, dynamicId, memberId, dynamicType, page);
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, browser.buildBrowseUrl(),
                new CommentListResponseListener(this), new CommentListErrorListener(this), null);
        request.setBody(browser.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    /** More replies under the first-level comment of this reply (the row with the load-more button). */
    final void loadMoreReplies(CommentItem comment, int index) {
        if (comment.parentComment == null || comment.isChecked) {
            return;
        }
        comment.isChecked = true;
        commentAdapter.refreshList();
        SubCommentBrowse browse = new SubCommentBrowse(myMemberId, dynamicId, memberId, dynamicType,
                comment.parentComment.position, comment.firstCommentId);
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, browse.buildRequestUrl(),
                new CommentLoadListener(this, comment, browse), new CommentErrorListener(this, comment), null);
        request.setBody(browse.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    private void submitComment() {
        String content = commentInput.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            return;
        }
        CommentItem comment = new CommentItem();
        comment.memberId = myMemberId;
        comment.nickname = PreferenceHelper.getString(ConfigKeys.NICKNAME);
        comment.iconImage = PreferenceHelper.getString(ConfigKeys.ICON_IMAGE3);
        comment.content = content;
        if (replyTarget != null) {
            CommentItem first = replyTarget.parentComment != null ? replyTarget.parentComment : replyTarget;
            comment.parentComment = first;
            comment.commentDepth = 1;
            comment.firstCommentId = first.commentId;
            comment.praiseFlag = replyTarget.commentId;
            comment.beMemberId = replyTarget.memberId;
            comment.beNickname = replyTarget.nickname;
        }
        DynamicCommentIncreaseRequest increase = new DynamicCommentIncreaseRequest(dynamicId, memberId, comment);
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, increase.getUrl(),
                new CommentAddSuccessListener(this, comment), new CommentAddErrorListener(this), null);
        request.setBody(increase.toXml());
        RequestManager.getInstance().addRequest(request);
        commentInput.setText("");
        resetReply();
    }

    private void resetReply() {
        replyTarget = null;
        commentInput.setHint("说点什么吧…");
        KeyboardUtils.hideSoftInput(commentInput);
        emojiLayout.setVisibility(View.GONE);
    }

    final void showCommentMenu(View anchor, CommentItem comment) {
        new CommentMenuPopup(this, new VideoActionCallback(this, comment)).showMenu(anchor);
    }

    final void deleteComment(CommentItem comment) {
        DynamicCommentDecreaseRequest decrease = new DynamicCommentDecreaseRequest(dynamicId, memberId, comment);
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, decrease.getUrl(),
                new CommentDeleteSuccessListener(this, comment), new CommentDeleteErrorListener(this), null);
        request.setBody(decrease.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    /** Follows the author; on failure the follow button comes back. */
    final void attentionMember(String beMemberId, TextView followButton) {
        MemberAttentionIncreaseOnPack onPack = new MemberAttentionIncreaseOnPack();
        onPack.setMemberID(myMemberId);
        onPack.setBeMemberID(beMemberId);
        RequestManager.getInstance().addRequest(new MemberAttentionRequests().requestAttentionIncrease(onPack,
                new AttentionListener(onPack.getRequestCode(), followButton)));
    }

    /** The menu of one's own dynamic: delete it (after a confirmation) or report it. */
    private void showMoreDialog() {
        boolean mine = myMemberId.equals(memberId);
        ComplaintDialog dialog = new ComplaintDialog(this, false, mine);
        if (dynamicDetail != null) {
            dialog.setReportInfo(dynamicDetail.nickname, dynamicDetail.iconImage, memberId, dynamicId);
        }
        dialog.setComplaintCallback(new DialogConfirmListener(this));
        dialog.show();
    }

    final void showDeleteDialog() {
        BottomDialogBuilder dialog = new BottomDialogBuilder(this).createDialog();
        View content = LayoutInflater.from(this).inflate(R.layout.dynamic_detail_delete_dialog, null);
        content.findViewById(R.id.tvDetailDeleteConfirm).setOnClickListener(new DetailCloseClickListener(this, dialog));
        content.findViewById(R.id.tvDetailDeleteCancel).setOnClickListener(new DetailDismissClickListener(this, dialog));
        dialog.setContent(content).show();
    }

    /** Deletes the dynamic (DynamicDecrease); the lists hear of it through DynamicChangeNotifier. */
    final void loadSubComments(String dynamicKey, String ownerId) {
        DynamicDecreaseRequest decrease = new DynamicDecreaseRequest(ownerId, dynamicKey);
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, decrease.getUrl(),
                new DynamicDeleteResponseListener(this, dynamicKey), null, null);
        request.setBody(decrease.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivCommonBack) {
            finish();
        } else if (id == R.id.ivDetailMore) {
            showMoreDialog();
        } else if (id == R.id.tvDetailSend) {
            submitComment();
        } else if (id == R.id.ivDetailAvatar) {
            PersonHomeActivity.startWithEnterType(this, memberId, 3);
        } else if (id == R.id.ivDetailEmoji) {
            if (emojiLayout.getVisibility() == View.VISIBLE) {
                emojiLayout.setVisibility(View.GONE);
                KeyboardUtils.showSoftInput(commentInput);
            } else {
                KeyboardUtils.hideSoftInput(commentInput);
                commentRoot.postDelayed(new ShowVisibilityRunnable(this), 200);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && touchThresholdY > 0 && ev.getRawY() < touchThresholdY
                && (commentInput.hasFocus() || emojiLayout.getVisibility() == View.VISIBLE)) {
            commentInput.clearFocus();
            resetReply();
        }
        return super.dispatchTouchEvent(ev);
    }

    final class PhotoClickListener implements View.OnClickListener {
        private final ArrayList<String> urls;
        private final int index;

        PhotoClickListener(ArrayList<String> urls, int index) {
            this.urls = urls;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activityContext, PictureBrowseActivity.class);
            intent.putExtra("imageIndex", index);
            intent.putStringArrayListExtra("imageUrls", urls);
            intent.putExtra("enterType", PictureBrowseActivity.EnterType.FriendCircle);
            startActivity(intent);
        }
    }

    final class AttentionListener extends NetworkResponseListener<MemberAttentionIncreaseToPack> {
        private final TextView followButton;

        AttentionListener(String requestCode, TextView followButton) {
            super(MemberAttentionIncreaseToPack.class, requestCode);
            this.followButton = followButton;
        }

        @Override
        public void handleResponse(String result) {
            super.handleResponse(result);
            MemberAttentionIncreaseToPack pack = MemberAttentionIncreaseToPack.parse(result);
            if (pack == null || pack.returnFlag == null || !pack.returnFlag.startsWith("#SUCCESS#")) {
                followButton.setVisibility(View.VISIBLE);
                if (pack != null && StringUtils.isNotEmpty(pack.returnText)) {
                    ToastUtils.showToastText(activityContext, StringUtils.extractErrorMessage(pack.returnText));
                }
            }
        }

        @Override
        public void onSuccess(MemberAttentionIncreaseToPack pack) {
        }
    }

    /** The comment list; resetPage shows the list from that position (the top after a first page). */
    public static class CommentRecyclerView extends RecyclerView {
        public CommentRecyclerView(Context context) {
            super(context);
        }

        public CommentRecyclerView(Context context, android.util.AttributeSet attrs) {
            super(context, attrs);
        }

        void resetPage(int position) {
            scrollToPosition(position);
        }
    }

    /** Comments (type 0) with their replies (type 1) under them. */
    final class CommentAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

        CommentAdapter() {
            super(new ArrayList<MultiItemEntity>());
            addItemType(0, R.layout.dynamic_detail_comment_item_lv0);
            addItemType(1, R.layout.dynamic_detail_comment_item_lv1);
        }

        void addItemAt(int position, CommentItem comment) {
            addData(position, comment);
        }

        void refreshList() {
            notifyDataSetChanged();
        }

        void notifyCommentsChanged() {
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity entity) {
            CommentItem item = (CommentItem) entity;
            mGlideManager.load(item.iconImage).circleCrop().into((ImageView) helper.getView(R.id.ivCommentIconImage));
            helper.setText(R.id.tvCommentNickName, item.nickname);
            String content = item.content;
            if (item.commentDepth > 0 && StringUtils.isNotEmpty(item.beNickname)) {
                content = "回复 " + item.beNickname + "：" + item.content;
            }
            helper.setText(R.id.tvCommentContent, content);
            helper.setText(R.id.tvCommentTime, item.addTime);
            helper.setGone(R.id.ivDelete, myMemberId.equals(item.memberId) || myMemberId.equals(memberId));
            helper.addOnClickListener(R.id.ivCommentIconImage);
            helper.addOnClickListener(R.id.ivDelete);
            if (item.getItemType() == 1) {
                boolean last = item.parentComment != null && item.parentComment.subComments != null
                        && !item.parentComment.subComments.isEmpty()
                        && item.parentComment.subComments.get(item.parentComment.subComments.size() - 1) == item;
                boolean more = last && item.parentComment.btnShowFlag == 1;
                helper.setGone(R.id.tvLoadMoreSubComment, more);
                helper.setText(R.id.tvLoadMoreSubComment, item.isChecked ? "加载中…" : "展开更多回复");
                helper.addOnClickListener(R.id.tvLoadMoreSubComment);
            }
        }
    }
}
