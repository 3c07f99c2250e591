/*
 * Binds recommended-member cards in a two-column grid. The constructor fixes one card size from
 * the screen width. Each bind applies that size, loads the cover image at it, and fills the story
 * label, the city and a price line chosen from the member's video and audio settings. The size is
 * computed once, so it does not follow later screen-size changes.
 */
package com.zalravan.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.bean.RecommendMemberBean;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideRequestManager;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.RegionUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.meeu.R;

import java.util.List;

/**
 * 推荐页中的列表适配器类
 */
public class RecommendListAdapter extends BaseQuickAdapter<RecommendMemberBean, BaseViewHolder> {
    private Context context;
    //图片加载工具类实例
    private GlideRequestManager imageLoader;
    //每个Item的宽度和高度
    private int cardWidth;
    private int cardHeight;

    public RecommendListAdapter(Context context, GlideRequestManager imageLoader, List<RecommendMemberBean> datas) {
        super(R.layout.provide_list_item_layout, datas);
        this.context = context;
        this.imageLoader = imageLoader;

        // Two columns share the screen width minus 42 dp of spacing, using integer division.
        // Example: on a 1080 px screen where 42 dp is 126 px, the width is (1080 - 126) / 2 = 477
        // px.
        cardWidth = (DisplayUtil.getScreenWidth(this.context) - DisplayUtil.dipToPx(this.context, 42)) / 2;
        // Height keeps a 3:4 width-to-height ratio: 477 / 3.0 * 4 = 636 px, truncated to int.
        cardHeight = (int) ((cardWidth / 3.0f) * 4);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendMemberBean item) {
        bindItem(helper, item);
    }

    /**
     * Holders are recycled, which is why the card size, the story label and the info row
     * visibility are set again on every call.
     */
    protected void bindItem(BaseViewHolder helper, RecommendMemberBean item) {
        FrameLayout rootView = helper.getView(R.id.fl_provide_card_root);
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        params.width = cardWidth;
        params.height = cardHeight;
        rootView.setLayoutParams(params);

        ImageView imgView = helper.getView(R.id.iv_provide_card_cover);
        // The override matches the card size, so the image is loaded at the displayed size. The
        // same default drawable serves as both placeholder and error image.
        imageLoader.load(item.getCoverImage1())
                .placeholder(R.drawable.provide_def_bg)
                .error(R.drawable.provide_def_bg)
                .override(cardWidth, cardHeight)
                .into(imgView);

        // The story label is toggled by whether the name is non-empty, and its text is set only
        // when there is a name.
        if (StringUtils.isNotEmpty(item.getCoverStoryName())) {
            helper.setGone(R.id.tv_provide_card_cover_story, true);
            helper.setText(R.id.tv_provide_card_cover_story, item.getCoverStoryName());
        } else {
            helper.setGone(R.id.tv_provide_card_cover_story, false);
        }

        LinearLayout infoLayout = helper.getView(R.id.ll_provide_card_info);
        TextView priceView = helper.getView(R.id.tv_provide_card_price);
        TextView cityView = helper.getView(R.id.tv_provide_card_city);
        String price = "";
        String city = RegionUtils.getAreaName(item.getCity());
        cityView.setText(city == null ? "" : city);
        // The row is reset to visible first, because only the no-price branch below hides it and a
        // recycled row may have been hidden.
        infoLayout.setVisibility(View.VISIBLE);
        int videoPrice = NumberUtils.toInt(item.getVideoPrice());
        int audioPrice = NumberUtils.toInt(item.getAudioPrice());
        // Video takes precedence: the audio price is used only when video is not "Allow" and audio
        // is. Example: video "Allow" at price 30 shows the video icon and 30 followed by the unit
        // suffix; a price of 0 or less shows the alternative text instead.
        if ("Allow".equals(item.getVideoEnabled())) {
            priceView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_home_card_icon_video), null,
                    null, null);
            price = videoPrice > 0 ? videoPrice + "\u804a\u5e01" : "\u514d\u8d39";
        } else if (!"Allow".equals(item.getVideoEnabled()) && "Allow".equals(item.getAudioEnabled())) {
            priceView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_home_card_icon_voice), null,
                    null, null);
            price = audioPrice > 0 ? audioPrice + "\u804a\u5e01" : "\u514d\u8d39";
        } else {
            // When neither call type is allowed, there is no icon and the price is empty. The
            // whole info row is hidden only if the city is also blank.
            priceView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (StringUtils.isBlank(city)) {
                infoLayout.setVisibility(View.GONE);
            }
        }
        priceView.setText(price);
        // For white-listed users the price view is hidden, whatever the branch above chose.
        if (PrefsCache.isInWhiteList()) {
            priceView.setVisibility(View.GONE);
        }
    }
}
