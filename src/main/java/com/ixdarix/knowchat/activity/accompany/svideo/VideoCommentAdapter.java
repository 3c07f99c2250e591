/*
 * Binds a two-level comment list: item type 0 uses the top-level layout and type 1 the reply
 * layout, and both are filled from VideoItem fields. Every data change records the current time in
 * lastRefreshTime first. Each row's time text is then formatted relative to that moment rather
 * than to when the row is bound. The last reply under a parent controls a footer, showing a
 * spinning loader while the parent is expanded or otherwise an optional load-more link. Clicks on
 * avatar, like, delete and, for replies, load-more are registered as child clicks on the base
 * adapter.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.VideoItem;
import com.ixdarix.knowchat.entity.notice.Emoji;
import com.ixdarix.knowchat.utils.DateTextUtils;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.util.Collection;
import java.util.List;

/**
 * 视频评论列表适配器
 */
public class VideoCommentAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Set at construction so rows bound before any data change still have a reference time.
     */
    private long lastRefreshTime = System.currentTimeMillis();

    public VideoCommentAdapter(List data) {
        super(data);
        // Type 0 is the top-level layout and type 1 the reply layout; each item's getItemType must
        // return one of these.
        addItemType(0,R.layout.video_comment_item_lv0);
        addItemType(1,R.layout.video_comment_item_lv1);
    }

    @Override
    public void setNewData(@androidx.annotation.Nullable List data) {
        lastRefreshTime = System.currentTimeMillis();
        super.setNewData(data);
    }

    @Override
    public void addData(@androidx.annotation.NonNull Collection newData) {
        lastRefreshTime = System.currentTimeMillis();
        super.addData(newData);
    }

    @Override
    public void addData(int position, @androidx.annotation.NonNull Object newData) {
        // Routed through insertData so that single inserts also refresh the reference time.
        insertData(position, (MultiItemEntity) newData);
    }

    @SuppressWarnings("unchecked")
    public void insertData(int position, @androidx.annotation.NonNull MultiItemEntity newData) {
        lastRefreshTime = System.currentTimeMillis();
        super.addData(position, newData);
    }

    /**
     * Use this instead of a bare notifyDataSetChanged so relative times are recomputed against the
     * new moment.
     */
    public void refreshData() {
        lastRefreshTime = System.currentTimeMillis();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCommentView(helper, (MultiItemEntity) item);
    }

    protected void bindCommentView(BaseViewHolder helper, MultiItemEntity itemEntity) {
        VideoItem model = (VideoItem) itemEntity;
        GlideHelper.withContext(mContext)
                .load(model.iconImage)
                .circleCrop()
                .placeholder(R.drawable.news_bg_head)
                .error(R.drawable.news_bg_head)
                .into((ImageView) helper.getView(R.id.ivCommentUserIcon));
        helper.setText(R.id.tvCommentNickName, model.nickname);
        TextView tvContent = helper.getView(R.id.tvCommentContent);
        if (itemEntity.getItemType() == 1) {
            // Depth-2 replies get the "回复" prefix and the replied-to nickname; setColoredText
            // greys exactly the first two characters, which are that prefix.
            if (model.commentDepth == 2) {
                setColoredText("回复" + model.beNickname + "：" + model.content, tvContent);
            } else {
                setCommentText(model.content, tvContent);
            }
            TextView tvLoadMoreSubComment = helper.getView(R.id.tvLoadMoreSubComment);
            tvLoadMoreSubComment.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            ImageView ivLoading = helper.getView(R.id.ivSubCommentLoading);
            // Compared by reference, so this item must be the same object held in its parent's
            // subComments list, which is then never empty.
            boolean isLastSubItem = model.parentComment.subComments.get(model.parentComment.subComments.size()-1) == itemEntity;
            if (isLastSubItem) {
                // While the parent is expanded, its last reply shows a spinner turning 360° around
                // its centre every 720 ms without end, and the load-more link is hidden.
                if (model.expanded) {
                    RotateAnimation rotateAnimation = new RotateAnimation(0,360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setDuration(720L);
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    ivLoading.setVisibility(View.VISIBLE);
                    ivLoading.startAnimation(rotateAnimation);
                    tvLoadMoreSubComment.setVisibility(View.GONE);
                } else {
                    ivLoading.clearAnimation();
                    ivLoading.setVisibility(View.GONE);
                    // Otherwise the link shows only when the parent's btnShowFlag is 1.
                    tvLoadMoreSubComment.setVisibility(model.parentComment.btnShowFlag == 1 ? View.VISIBLE : View.GONE);
                }
            } else {
                // Other rows reset both views, since a recycled holder may still carry a spinner
                // or link from an earlier last-reply row.
                tvLoadMoreSubComment.setVisibility(View.GONE);
                ivLoading.clearAnimation();
                ivLoading.setVisibility(View.GONE);
            }
        } else {
            setCommentText(model.content, tvContent);
        }
        helper.setText(R.id.tvCommentTime,
                DateTextUtils.formatRelativeTime(model.addTime, lastRefreshTime));
        // praiseState 1 marks a liked comment, with the selected icon and a red count; any other
        // value shows the plain icon and a grey count.
        helper.setImageResource(R.id.ivPraiseState, model.praiseState == 1 ? R.drawable.video_comment_icon_good_s : R.drawable.video_comment_icon_good_n);
        helper.setText(R.id.tvBePraisedNumber, NumberUtils.formatCountRounded(model.praisedNumber));
        helper.setTextColor(R.id.tvBePraisedNumber, model.praiseState == 1 ? 0xFFFD5F5F : 0xFFBBBBBB);
        helper.addOnClickListener(R.id.ivCommentUserIcon);
        helper.addOnClickListener(R.id.ivPraiseState);
        if (itemEntity.getItemType() == 1) {
            // Only reply rows register the load-more link.
            helper.addOnClickListener(R.id.tvLoadMoreSubComment);
        }
        helper.addOnClickListener(R.id.ivDelete);
    }

    private void setColoredText(String content, TextView textView) {
        Spannable built = Emoji.buildGifText(mContext, content, textView);
        if (built == null) {
            SpannableString spannableString = new SpannableString(content);
            // Characters 0 to 2, the two-character prefix, are greyed whether or not emoji text
            // was built.
            spannableString.setSpan(new ForegroundColorSpan(0xFF666666), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            SpannableString spannableString = (SpannableString) built;
            spannableString.setSpan(new ForegroundColorSpan(0xFF666666), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        }
    }

    private void setCommentText(String content, TextView textView) {
        Spannable built = Emoji.buildGifText(mContext, content, textView);
        // With no emoji spans built, the plain string is shown.
        if (built == null) {
            textView.setText(content);
        } else {
            textView.setText(built);
        }
    }

}
