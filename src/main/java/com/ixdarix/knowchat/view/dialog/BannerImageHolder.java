/*
 * Binds one VipPayRollImage into a banner page by loading its image URL with Glide at the fixed
 * width and height given to the constructor. The adv_bg drawable serves as the placeholder, as the
 * error image, and as the image itself when the URL is empty. Animation is turned off.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.VipPayRollImage;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.convenientbanner.BannerHolder;

public class BannerImageHolder extends BannerHolder<VipPayRollImage> {

    private ImageView bannerImage;
    /**
     * Both sizes go to RequestOptions.override, so Glide decodes at exactly this size instead of
     * the view's measured size.
     */
    private int imageWidth;
    private int imageHeight;

    public BannerImageHolder(View itemView, int itemWidth, int itemHeight) {
        super(itemView);
        imageWidth = itemWidth;
        imageHeight = itemHeight;
    }

    @Override
    protected void initView(View itemView) {

        bannerImage = (ImageView) itemView.findViewById(R.id.ivImageView);
    }

    @Override
    public void bindData(VipPayRollImage data) {

        RequestOptions options = new RequestOptions()
                .override(imageWidth, imageHeight)
                .placeholder(R.drawable.adv_bg)
                .error(R.drawable.adv_bg)
                .dontAnimate();

        String url = data.getImageUrl();
        int defaultImage = R.drawable.adv_bg;

        // An empty URL loads the adv_bg resource directly instead of making a request with no
        // address.
        Glide.with(bannerImage)
                .load(StringUtils.isEmpty(url) ? defaultImage:url)
                .apply(options)
                .into(bannerImage);
    }
}
