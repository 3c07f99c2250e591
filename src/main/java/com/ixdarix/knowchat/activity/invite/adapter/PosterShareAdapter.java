/*
 * Binds AppWordConfig entries into poster cards sized from the screen width, each showing a
 * rounded-corner image and a QR code. The QR step loads the adapter-wide qrCodeUrl as a bitmap and
 * hands it to a QrCodeBitmapTarget. That target reads the package-visible shareUrl and logoSize
 * fields and the context accessor to build the code from the item's jumpUrl.
 */
package com.ixdarix.knowchat.activity.invite.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.AppWordConfig;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideRequestManager;
import com.ixdarix.knowchat.utils.RoundedCornersTransform;

/**
 * Desc: 海报分享适配器
 */
public class PosterShareAdapter extends BaseQuickAdapter<AppWordConfig, BaseViewHolder> {

    private int itemWidth;
    private int itemHeight;

    private GlideRequestManager imageLoader;

    int logoSize;

    private String qrCodeUrl;
    String shareUrl;


    public PosterShareAdapter(GlideRequestManager imageLoader, String shareUrl, String qrCodeUrl) {
        super(R.layout.poster_share_item_layout);
        this.imageLoader = imageLoader;
        this.shareUrl = shareUrl;
        this.qrCodeUrl = qrCodeUrl;
        int deviceWidth = DisplayUtil.getScreenWidth(mContext);

        // 去除左右边距一共为140dp
        itemWidth = deviceWidth - DisplayUtil.dipToPx(mContext, 140f);
        logoSize = DisplayUtil.dipToPx(mContext, 63f);
        // Keeps a 50:69 width-to-height ratio; for example an item width of 500 px gives 500 / 50
        // * 69 = 690 px, truncated to int.
        itemHeight = (int) (itemWidth / 50f * 69f);
    }

    // 供同包中的加载回调访问适配器的上下文
    Context getAdapterContext() {
        return mContext;
    }


    @Override
    protected void convert(BaseViewHolder helper, AppWordConfig item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, AppWordConfig item) {

        View view = helper.getView(R.id.flPosterShareRoot);
        ViewGroup.LayoutParams ll = view.getLayoutParams();
        ll.width = itemWidth;
        ll.height = itemHeight;
        view.setLayoutParams(ll);

        ImageView ivPosterShareIconImage = helper.getView(R.id.ivPosterShareIconImage);
        ImageView ivQrCodeImage = helper.getView(R.id.ivQrCodeImage);
        imageLoader.load(item.imageUrl)
                .placeholder(R.drawable.person_info_photo_bg)
                .error(R.drawable.person_info_photo_bg)
                .apply(RoundedCornersTransform.squareOptions(6))
                .into(ivPosterShareIconImage);

        // The same ImageView is passed twice to the target, as its base view and as the view it
        // draws the generated code into. The target is created on every bind because the encoded
        // text depends on the item.
        imageLoader.asBitmap()
                .load(qrCodeUrl)
                .placeholder(R.drawable.news_bg_head)
                .error(R.drawable.news_bg_head)
                .centerCrop()
                .into(new QrCodeBitmapTarget(this, ivQrCodeImage, item, ivQrCodeImage));

    }

}
