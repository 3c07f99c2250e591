/*
 * Fills a four-column gift grid from a list of Gift items. The constructor computes one icon size
 * from the screen width. bindGift loads each gift image at that size and shows the gift count
 * beside it.
 */
package com.ixdarix.knowchat.group.person.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideRequestManager;

import java.util.List;

public class PersonGiftAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {

    private GlideRequestManager imageLoader;
    private Context context;

    private int iconSize;

    public PersonGiftAdapter(Context context, GlideRequestManager imageLoader, List<Gift> data) {
        super(R.layout.holder_person_gift, data);
        this.context = context;
        this.imageLoader = imageLoader;
        // Takes away four 15dp gaps, then divides by four columns. At 1080px wide and density 3,
        // 60dp is 180px, which gives (1080-180)/4 = 225px.
        iconSize = (DisplayUtil.getScreenWidth(this.context) - (DisplayUtil.dipToPx(this.context, 15 * 4))) / 4;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Gift item) {
        bindGift(helper, item);
    }

    protected void bindGift(final BaseViewHolder helper, final Gift personGiftBean) {
        ImageView giftIcon = helper.getView(R.id.iv_person_gift_icon);
        TextView giftIconNums = helper.getView(R.id.tv_person_gift_icon_nums);
        // The default gift drawable covers both the loading and the failed state, and override
        // keeps the decoded bitmap square at iconSize.
        imageLoader.load(personGiftBean.giftImageUrl)
                .placeholder(R.drawable.gift_default)
                .error(R.drawable.gift_default)
                .override(iconSize, iconSize)
                .into(giftIcon);
        // A sum of 3 shows as "x 3".
        giftIconNums.setText("x " + personGiftBean.giftSum);
    }

}
