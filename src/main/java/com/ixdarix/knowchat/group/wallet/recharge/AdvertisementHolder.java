/*
 * Shows one advertisement image in a banner page. The constructor fixes the pixel size for every
 * image this holder loads, initView finds the image view, and bindData asks Glide to load the
 * bean's URL into it at that size.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.AdvertisementBean;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.convenientbanner.BannerHolder;

public class AdvertisementHolder extends BannerHolder<AdvertisementBean> {

    private ImageView adImage;
    /**
     * Target decode width in pixels, passed to Glide's override; height below works the same way.
     */
    private int width ;
    private int height ;

    public AdvertisementHolder(View itemView, int width , int height) {
        super(itemView);
        this.width = width ;
        this.height = height ;
    }

    @Override
    protected void initView(View itemView) {
        adImage = (ImageView) itemView.findViewById(R.id.ivImageView);
    }

    @Override
    public void bindData(AdvertisementBean data) {
        // The placeholder and the error image are the same drawable, so a slow or failed load
        // looks the same as a missing URL; dontAnimate stops a fade when the image swaps in.
        RequestOptions options = new RequestOptions().override(width, height).placeholder(R.drawable.adv_bg).error(R.drawable.adv_bg).dontAnimate();
        String advImgURL = data.getAdvImgURL();
        // Falls back to the default banner image when no URL is set
        Glide.with(adImage).load(StringUtils.isEmpty(advImgURL) ? Integer.valueOf(R.drawable.adv_bg) : advImgURL).apply(options).into(adImage);
    }
}
