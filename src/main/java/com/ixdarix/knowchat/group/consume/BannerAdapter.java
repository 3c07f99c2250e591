/*
 * Binds each page of an XBanner in NewConsumeWaitActivity. It loads that position's cover image
 * with Glide and shows or hides the follow icon. It reads the activity's coverImages list by
 * position, so that list needs an entry for every banner page. Each bind attaches a new
 * BannerAttentionClickListener that holds the position and the icon.
 */
package com.ixdarix.knowchat.group.consume;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.stx.xhb.xbanner.XBanner;
import com.ixdarix.knowchat.R;

class BannerAdapter implements XBanner.XBannerAdapter {

    final NewConsumeWaitActivity activity;

    BannerAdapter(NewConsumeWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {

        ImageView ivBannerBg = view.findViewById(R.id.iv_banner_bg);
        // The placeholder and the error drawable are the same, so the default background shows
        // both while loading and when loading fails.
        Glide.with(activity.context).load(activity.coverImages.get(position).getCoverImage())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.consume_def_bg)
                        .error(R.drawable.consume_def_bg))
                .into(ivBannerBg);
        final ImageView ivBannerAttention = view.findViewById(R.id.iv_banner_attention);

        // Only the exact string "false" hides the icon; any other value shows it.
        if (activity.coverImages.get(position).getIsNoFollow().equals("false")){
            ivBannerAttention.setVisibility(View.GONE);
        } else {
            ivBannerAttention.setVisibility(View.VISIBLE);
        }

        ivBannerAttention.setOnClickListener(new BannerAttentionClickListener(this, position, ivBannerAttention));

    }
}
