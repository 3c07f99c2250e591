/*
 * Binds a list of MemberVideo items into the same 3:4 card layout that the dynamic list uses. The
 * constructor computes the card size from the screen width. bindVideo applies that size to each
 * recycled holder, loads the item's cover at that size, and writes the duration into the layout's
 * count text view.
 */
package com.ixdarix.knowchat.group.person.adapter;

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

import java.util.List;

public class PersonMemberVideoAdapter extends BaseQuickAdapter<MemberVideo, BaseViewHolder> {

    private GlideRequestManager imageLoader;
    private Context context;

    private int cardWidth ;
    private int cardHeight ;

    public PersonMemberVideoAdapter(Context context, GlideRequestManager imageLoader, List<MemberVideo> videoList) {
        super(R.layout.holder_person_dynamic, videoList);
        this.context = context;
        this.imageLoader = imageLoader;
        // Same formula as PersonDynamicAdapter: screen width minus three 14dp gaps, halved. At
        // 1080px and density 3 this gives 477px wide and 636px tall.
        cardWidth = (DisplayUtil.getScreenWidth(this.context) - (DisplayUtil.dipToPx(this.context, 14 * 3))) / 2;
        cardHeight = (int)((float)cardWidth / 3 * 4);
    }

    /**
     * BaseQuickAdapter calls this for each visible item, and the work is passed to bindVideo.
     */
    protected void convert(final BaseViewHolder mBaseViewHolder, final MemberVideo mMemberVideo) {
        bindVideo(mBaseViewHolder, mMemberVideo);
    }

    protected void bindVideo(final BaseViewHolder helper, final MemberVideo mMemberVideo) {
        FrameLayout provideCardRootLayout = helper.getView(R.id.fl_provide_card_root);
        // The size is set again on every bind because holders are recycled.
        ViewGroup.LayoutParams rootLayoutParams = provideCardRootLayout.getLayoutParams();
        rootLayoutParams.width = cardWidth;
        rootLayoutParams.height = cardHeight;
        provideCardRootLayout.setLayoutParams(rootLayoutParams);

        ImageView videoImgView = helper.getView(R.id.iv_provide_card_cover);

        // The item's videoId is the string passed to the image loader, which decodes it at card
        // size with the default background as placeholder and error image.
        imageLoader.load(mMemberVideo.videoId)
                .placeholder(R.drawable.provide_def_bg)
                .error(R.drawable.provide_def_bg)
                .override(cardWidth, cardHeight)
                .into(videoImgView);

        // The layout is shared with the dynamic card, so the praise-count TextView holds the
        // duration here.
        TextView videoDurationTextView = helper.getView(R.id.tv_praised_num);
        // Joining with an empty string turns duration into text, so setText treats it as
        // characters and not as a string resource id.
        videoDurationTextView.setText(mMemberVideo.duration + "");
    }

}
