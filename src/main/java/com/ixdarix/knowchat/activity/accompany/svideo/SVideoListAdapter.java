/*
 * Binds short-video cards for a BaseQuickAdapter list. Each card gets a fixed size, worked out
 * once from the screen width in the constructor, plus a count badge and a cover image loaded
 * through the given GlideRequestManager.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideRequestManager;
import com.ixdarix.knowchat.utils.NumberUtils;

/**
 * 视频列表适配.
 */

public class SVideoListAdapter extends BaseQuickAdapter<MemberVideo, BaseViewHolder> {

    private Context context;
    private GlideRequestManager imageLoader;
    private int itemWidth;
    private int itemHeight;

    /**
     * The library calls convert for each row, and it hands the work to bindVideo.
     */
    @Override
    protected void convert(BaseViewHolder helper, MemberVideo item) {
        bindVideo(helper, item);
    }

    public SVideoListAdapter(Context context, GlideRequestManager imageLoader) {
        super(R.layout.svideo_list_item_layout);
        this.context = context;
        this.imageLoader = imageLoader;
        // Two columns share the screen width after 14 dp is taken three times; for example, a 1080
        // px screen at 3 px per dp gives (1080 - 126) / 2 = 477 px wide and 477 / 3 * 4 = 636 px
        // high, a 3:4 card.
        itemWidth = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dipToPx(context, 14 * 3)) / 2;
        itemHeight = (int) (itemWidth / 3f * 4);
    }

    protected void bindVideo(BaseViewHolder holder, MemberVideo video) {
        FrameLayout flSVideoItemRoot = holder.getView(R.id.flSVideoItemRoot);
        // The size is set again on every bind because the view holder may be reused.
        ViewGroup.LayoutParams layoutParams = flSVideoItemRoot.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        flSVideoItemRoot.setLayoutParams(layoutParams);

        ImageView ivSVideoItemImage = holder.getView(R.id.ivSVideoItemImage);
        TextView tvSVideoPraise = holder.getView(R.id.tvSVideoPraise);
        // Only a positive duration shows the icon and formatted number; zero or less clears both,
        // so a reused row drops its old value.
        if (0 < video.duration) {
            tvSVideoPraise.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meet_video_praise, 0, 0, 0);
            tvSVideoPraise.setText(NumberUtils.formatCountRounded(video.duration));
        } else {
            tvSVideoPraise.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvSVideoPraise.setText("");
        }

        // Loads the image keyed by videoId at the card size, showing the same default drawable
        // while loading and on failure.
        imageLoader.load(video.videoId)
                .placeholder(R.drawable.provide_def_bg)
                .error(R.drawable.provide_def_bg)
                .override(itemWidth, itemHeight)
                .into(ivSVideoItemImage);

    }

}
