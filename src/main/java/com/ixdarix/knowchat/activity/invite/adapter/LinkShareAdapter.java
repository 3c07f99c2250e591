/*
 * Binds AppWordConfig entries into fixed-size link share cards. The constructor derives the card
 * and icon sizes once from the screen width. Each bind then applies those sizes, fills the title
 * and description, loads the icon through the supplied loader and picks the background by
 * position. The stored share URL is kept alongside but is not read while binding.
 */
package com.ixdarix.knowchat.activity.invite.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.AppWordConfig;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideRequestManager;

/**
 * Desc: 链接分享适配器
 */
public class LinkShareAdapter extends BaseQuickAdapter<AppWordConfig, BaseViewHolder> {

    private int itemWidth;
    private int itemHeight;

    private GlideRequestManager imageLoader;

    private int iconSize;

    private String shareUrl;

    public LinkShareAdapter(GlideRequestManager imageLoader, String shareUrl) {
        super(R.layout.link_share_item_layout);
        this.imageLoader = imageLoader;
        this.shareUrl = shareUrl;

        int deviceWidth = DisplayUtil.getScreenWidth(mContext);
        //去除左右边距一共为60dp
        itemWidth = deviceWidth - DisplayUtil.dipToPx(mContext, 60f);
        // Keeps a 323:109 width-to-height ratio; for example an item width of 969 px gives 969 /
        // 323 * 109 = 327 px.
        float scaleItemHeight = itemWidth / 323f * 109f;
        itemHeight = (int)scaleItemHeight;

        // The square icon is the card height less 20dp, so it scales with the card.
        iconSize = itemHeight - DisplayUtil.dipToPx(mContext,20f);
    }


    @Override
    protected void convert(BaseViewHolder helper, AppWordConfig item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, AppWordConfig item) {

        View view = helper.getView(R.id.llLinkShareRoot);
        ViewGroup.LayoutParams llLp = view.getLayoutParams();
        llLp.width = itemWidth;
        llLp.height = itemHeight;
        view.setLayoutParams(llLp);

        helper.setText(R.id.tvShareTitle, item.title);
        helper.setText(R.id.tvShareDescription, item.descript);

        ImageView ivShareIcon = helper.getView(R.id.ivShareIcon);
        imageLoader.load(item.imageUrl)
                .placeholder(R.drawable.news_bg_head)
                .error(R.drawable.news_bg_head)
                .centerCrop()
                .into(ivShareIcon);

        ViewGroup.LayoutParams iconLp = ivShareIcon.getLayoutParams();
        iconLp.height = iconSize;
        iconLp.width = iconSize;
        ivShareIcon.setLayoutParams(iconLp);

        int dataSize = getData().size();
        // 指定位置的条目不显示虚线背景
        if (helper.getAdapterPosition() == (dataSize > 2 ? 1 : 0)) {
            view.setBackground(null);
        } else {
            view.setBackgroundResource(R.drawable.dash_line_shape);
        }
    }

}
