/*
 * Binds MemberAlbum items into two-column cards for a BaseQuickAdapter list. Card size is computed
 * once in the constructor from the screen width, and bindAlbum sizes each card, loads the cover at
 * that size, and sets or hides age, story, SVIP badge, rating, city, hot value and price views
 * from the album's string fields. The call button and its child-click registration appear only for
 * male viewers, so the adapter's item-child click listener is the route from that button back to
 * the host.
 */
package com.ixdarix.knowchat.activity.provide;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideRequestManager;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.RegionUtils;
import com.ixdarix.knowchat.utils.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ProvideListAdapter extends BaseQuickAdapter<MemberAlbum,BaseViewHolder> {
    private Context context;
    private GlideRequestManager imageLoader;
    //main card size
    private int itemWidth;
    private int itemHeight;

    public ProvideListAdapter(Context context, GlideRequestManager imageLoader, List<MemberAlbum> contents) {
        super(R.layout.new_provide_list_item_layout, contents);
        this.context = context;
        this.imageLoader = imageLoader;
        // Two columns share the screen width minus 34dp, and height keeps a 3:4 width-to-height
        // ratio. Example: 1080 px wide at density 3 → 34dp ≈ 102 px, width (1080 − 102) / 2 = 489,
        // height 489 / 3 × 4 = 652.
        itemWidth = (DisplayUtil.getScreenWidth(this.context) - DisplayUtil.dipToPx(this.context, 34f)) / 2;
        itemHeight = (int) (itemWidth / 3f * 4f);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberAlbum item) {
        bindAlbum(helper, item);
    }

    protected void bindAlbum(BaseViewHolder helper, final MemberAlbum album) {

        FrameLayout cardRoot = helper.getView(R.id.fl_provide_card_root);
        // The params are changed in place without requesting layout; the sizes take effect when
        // the item is laid out after binding.
        cardRoot.getLayoutParams().width = itemWidth;
        cardRoot.getLayoutParams().height = itemHeight;

        //封面
        ImageView mIvCover = helper.getView(R.id.iv_provide_card_cover);
        //加载封面
        imageLoader.load(album.coverImage1)
                .placeholder(R.drawable.provide_def_bg)
                .error(R.drawable.provide_def_bg)
                .override(itemWidth, itemHeight)
                .into(mIvCover);

        LinearLayout basicAgeLl = helper.getView(R.id.ll_provide_base_age);
        TextView basicAgeTv = helper.getView(R.id.tv_provide_base_age);
        if (StringUtils.isNotEmpty(album.age)){
            basicAgeTv.setText(album.age);
            basicAgeLl.setVisibility(View.VISIBLE);
        }else{
            basicAgeLl.setVisibility(View.GONE);
        }

        String coverStoryName = album.coverStoryName;
        if(StringUtils.isNotEmpty(album.coverStoryName)) {
            // setGone(id, true) makes the view visible and false hides it.
            helper.setGone(R.id.tv_provide_card_cover_story, true);
            helper.setText(R.id.tv_provide_card_cover_story, coverStoryName);
        } else {
            helper.setGone(R.id.tv_provide_card_cover_story, false);
        }

        ImageView ivVip = helper.getView(R.id.iv_provide_base_iten_svip_bg);
        // Only the exact string "1" shows the badge; null, empty or any other value hides it.
        if (StringUtils.isNotEmpty(album.isSVip)){
            if (album.isSVip.equals("1")){
                ivVip.setVisibility(View.VISIBLE);
            }else{
                ivVip.setVisibility(View.GONE);
            }
        }else{
            ivVip.setVisibility(View.GONE);
        }

        RatingBar mRb = helper.getView(R.id.rb_provide_card_evaluate);
        if(StringUtils.isNotEmpty(album.pickerBeEvaluateMark)) {
            // Doubling, rounding half-up to an integer and halving snaps the mark to the nearest
            // 0.5; e.g. 3.3 → 6.6 → 7 → 3.5 and 3.2 → 6.4 → 6 → 3.0.
            float pickerEvaluate = NumberUtils.toFloat(album.pickerBeEvaluateMark) * 2f;
            BigDecimal bDone = new BigDecimal(pickerEvaluate);
            float rating = bDone.setScale(0, RoundingMode.HALF_UP).floatValue();
            mRb.setRating(rating / 2f);
        } else {
            mRb.setRating( 0f );
        }
        mRb.setVisibility(View.GONE);

        TextView mTvCity = helper.getView(R.id.tv_provide_card_city);
        // The stored city value is converted to an area name; an empty result hides the label.
        String areaName = RegionUtils.getAreaName(album.city);
        if(StringUtils.isNotEmpty(areaName)){
            mTvCity.setVisibility(View.VISIBLE);
            mTvCity.setText(areaName);
        }else {
            mTvCity.setVisibility(View.GONE);
        }

        ImageView mIvStartCall = helper.getView(R.id.iv_start_call);
        TextView mTvHotValue = helper.getView(R.id.tv_provide_card_hot_value);
        if(StringUtils.isNotEmpty(album.hotValue)) {
            mTvHotValue.setText(album.hotValue);
        }

        mTvHotValue.setVisibility( View.GONE);


		/*
		 * 计费:
		 * 允许视频时按视频价格, 否则允许语音时按语音价格, 否则按视频价格
		 * 	1 大于0:XX聊币/分钟
		 * 	2 否则为:免费
		 */
        TextView mTvPrice = helper.getView(R.id.tv_provide_card_price);
        int videoPrice = NumberUtils.toInt( album.videoPrice );
        int audioPrice = NumberUtils.toInt( album.audioPrice );
        String price = null;
        // Example: videoEnabled "Allow" with videoPrice "30" shows "30聊币/分钟"; video not allowed
        // but audio allowed with audioPrice "0" shows "免费"; neither allowed falls back to the
        // video price. The call icon is the same in every branch.
        if("Allow".equals(album.videoEnabled)) {
            price = videoPrice > 0 ? videoPrice + "聊币/分钟" : "免费";
            mIvStartCall.setImageResource(R.drawable.icon_provide_video_calling_new);
        }
        else if(!"Allow".equals(album.videoEnabled) && "Allow".equals(album.audioEnabled)) {
            price = audioPrice > 0 ? audioPrice + "聊币/分钟" : "免费";
            mIvStartCall.setImageResource(R.drawable.icon_provide_video_calling_new);
        }
        else{
            mIvStartCall.setImageResource(R.drawable.icon_provide_video_calling_new);
            price = videoPrice > 0 ? videoPrice + "聊币/分钟" : "免费";
        }
        mTvPrice.setText(price);
        //内部白名单不显示价格
        if(PrefsCache.isInWhiteList()) {
            mTvPrice.setVisibility( View.GONE);
        }

        // Registering the child click routes taps on the call button to the adapter's item-child
        // click listener; for other viewers the button is hidden and not registered.
        if(PrefsCache.isMale()) {
            mIvStartCall.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.iv_start_call);
        } else {
            mIvStartCall.setVisibility(View.GONE);
        }
    }

}
