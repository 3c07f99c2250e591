/*
 * Binds the thumbnails in a module's horizontal gallery. An album with a non-empty member ID shows
 * its cover through Glide together with a video icon. Any other album shows a grey image and hides
 * the video icon.
 */
package com.ixdarix.knowchat.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.List;

public class GalleyCustomizeAdapter extends BaseQuickAdapter<MemberAlbum, BaseViewHolder> {

    private Context context;

    public GalleyCustomizeAdapter(Context context, List<MemberAlbum> data) {
        super(R.layout.holder_galley_customize, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberAlbum item) {
        convertAlbum(helper, item);
    }


    protected void convertAlbum(BaseViewHolder holder, MemberAlbum item) {
        ImageView mIvAlbum = (ImageView) holder.getView(R.id.iv_galley_customize_child);
        ImageView mIvVideo = (ImageView) holder.getView(R.id.iv_galley_customize_video);
        if (StringUtils.isNotEmpty(item.getMemberID())) {
            GlideHelper.withContext(context).load(item.getCoverImage1()).placeholder(R.drawable.provide_def_bg).error(R.drawable.provide_def_bg).into(mIvAlbum);
            mIvVideo.setVisibility(View.VISIBLE);
        } else {
            mIvAlbum.setImageResource(R.drawable.bg_customize_img_grey);
            // GONE rather than INVISIBLE, so the hidden icon takes no space.
            mIvVideo.setVisibility(View.GONE);
        }
    }

}
