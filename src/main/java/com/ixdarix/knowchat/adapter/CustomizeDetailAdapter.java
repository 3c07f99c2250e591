/*
 * Shows member albums as fixed-size cards sized for two per row. The card size is computed once in
 * the constructor from the screen width and reused for each card's layout and Glide override.
 * Tapping a cover opens the member's profile through CustomizeCardClickListener, while the video
 * icon is routed to the adapter's child-click listener.
 */
package com.ixdarix.knowchat.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideHelper;

import java.util.List;

public class CustomizeDetailAdapter extends BaseQuickAdapter<MemberAlbum, BaseViewHolder> {
    Context context;
    private int cardWidth;
    private int cardHeight;

    public CustomizeDetailAdapter(Context context, List<MemberAlbum> data) {
        super(R.layout.holder_customize_list_item, data);
        this.context = context;
        // Screen width less 42 dp of margins is split into two columns, and the height keeps a
        // 333:438 ratio. On a 1080 px screen where 42 dp is 126 px, the width is (1080 - 126) / 2
        // = 477 and the height is 477 / 333 * 438 = 627 after truncation.
        cardWidth = (DisplayUtil.getScreenWidth(this.context) - DisplayUtil.dipToPx(this.context, 42.0F)) / 2;
        cardHeight = (int) (cardWidth / 333.0F * 438.0F);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberAlbum memberAlbum) {
        convertCard(helper, memberAlbum);
    }

    protected void convertCard(BaseViewHolder holder, MemberAlbum memberAlbum) {
        FrameLayout mFLRoot = (FrameLayout) holder.getView(R.id.fl_customize_card_root);
        ViewGroup.LayoutParams param = mFLRoot.getLayoutParams();
        param.width = cardWidth;
        param.height = cardHeight;
        mFLRoot.setLayoutParams(param);

        ImageView mIvCover = (ImageView) holder.getView(R.id.iv_customize_card_cover);
        GlideHelper.withContext(context).load(memberAlbum.getCoverImage1()).placeholder(R.drawable.provide_def_bg)
                .error(R.drawable.provide_def_bg).override(cardWidth, cardHeight).into(mIvCover);

        ImageView mIvVideo = (ImageView) holder.getView(R.id.iv_call_video);
        // The image on the call button depends on the cached gender flag.
        if (PrefsCache.isMale()) {
            mIvVideo.setImageResource(R.drawable.ic_free_goddess_list_item);
        } else {
            mIvVideo.setImageResource(R.drawable.ic_home_notice);
        }
        mIvCover.setOnClickListener(new CustomizeCardClickListener(this, memberAlbum));
        // Registers the icon as a child view, so its taps go to the adapter's item-child click
        // listener.
        holder.addOnClickListener(R.id.iv_call_video);
    }
}
