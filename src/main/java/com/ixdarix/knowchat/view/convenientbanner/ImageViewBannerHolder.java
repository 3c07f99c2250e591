package com.ixdarix.knowchat.view.convenientbanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.Advertisement;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * Banner page of the hall lists: the advertisement's picture (for this entity jumpUrl carries the
 * picture), or the default banner art when it has none.
 */
public class ImageViewBannerHolder extends BannerHolder<Advertisement> {

    private final Context context;
    private ImageView imageView;

    public ImageViewBannerHolder(Context context, View itemView, int provideType) {
        super(itemView);
        this.context = context;
    }

    @Override
    protected void initView(View itemView) {
        imageView = (ImageView) itemView.findViewById(R.id.ivImageView);
    }

    @Override
    public void bindData(Advertisement data) {
        Object source = StringUtils.isEmpty(data.jumpUrl) ? Integer.valueOf(R.drawable.adv_bg) : data.jumpUrl;
        Glide.with(context).load(source).into(imageView);
    }
}
