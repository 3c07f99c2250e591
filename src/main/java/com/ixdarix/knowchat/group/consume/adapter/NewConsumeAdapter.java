/*
 * Binds each partition config to a list row. A row gets three avatar images chosen from the
 * config's user images, a background with a default fallback, and a price row hidden for
 * whitelisted users. It also gets a video or audio type icon plus the price, user count, title and
 * slogan texts. convert hands every row to bindConfig, which sets both the filled and the fallback
 * state each time, so a recycled row keeps nothing from its previous item.
 */
package com.ixdarix.knowchat.group.consume.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.group.consume.entity.CallPartitionConfig;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.List;

public class NewConsumeAdapter extends BaseQuickAdapter<CallPartitionConfig, BaseViewHolder> {

    private Context context;

    /**
     * Selects which three user images fill the avatars; it stays 2 here, so rows read indexes 0, 1
     * and 2.
     */
    private int avatarMode = 2;

    /**
     * Shared across rows and overwritten on every bind; they only carry URLs from selection to
     * loadImage.
     */
    private String firstImageUrl = "";
    private String secondImageUrl = "";
    private String thirdImageUrl = "";

    public NewConsumeAdapter(Context context, @Nullable List<CallPartitionConfig> data) {
        super(R.layout.holder_new_consume_list_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           CallPartitionConfig item) {
        bindConfig(helper,item);
    }

    protected void bindConfig(BaseViewHolder helper, CallPartitionConfig config) {

        ImageView normalHeadIconOne = helper.getView(R.id.iv_normal_head_icon_one);
        ImageView normalHeadIconTwo = helper.getView(R.id.iv_normal_head_icon_two);

        // Mode 0 takes the last two images plus index 0, and mode 1 takes the last image plus
        // indexes 0 and 1. The default branch takes indexes mode-2, mode-1 and mode. For example,
        // with five images and mode 2, the big avatar gets image 0 and the small ones get images 1
        // and 2.
        if (avatarMode == 0) {
            firstImageUrl = config.getUserImages().get(config.getUserImages().size() - 2);
            secondImageUrl = config.getUserImages().get(config.getUserImages().size() - 1);
        } else if (avatarMode == 1) {
            firstImageUrl = config.getUserImages().get(config.getUserImages().size() - 1);
            secondImageUrl = config.getUserImages().get(avatarMode - 1);
        } else {
            firstImageUrl = config.getUserImages().get(avatarMode - 2);
            secondImageUrl = config.getUserImages().get(avatarMode - 1);
        }
        // Every mode reads index avatarMode, so in mode 2 the user image list must be non-null and
        // hold at least three entries, or get throws an IndexOutOfBoundsException.
        thirdImageUrl = config.getUserImages().get(avatarMode);

        loadImage(helper.getView(R.id.iv_big_head_icon), firstImageUrl);
        loadImage(normalHeadIconOne, secondImageUrl);
        loadImage(normalHeadIconTwo, thirdImageUrl);

        //背景图片
        ImageView bgImage = helper.getView(R.id.iv_new_consume_bg);
        if (StringUtils.isNotEmpty(config.getBackgroundImag())) {
            GlideHelper.withContext(context).load(config.getBackgroundImag())
                    .placeholder(R.drawable.bg_new_consume_def)
                    .error(R.drawable.bg_new_consume_def)
                    .into(bgImage);
        } else {
            // Clearing cancels any pending Glide load for this recycled view before the default is
            // set, so a late earlier load can't overwrite it.
            Glide.with(context).clear(bgImage);
            bgImage.setImageResource(R.drawable.bg_new_consume_def);
        }
        //隐藏视频图标和金币
        LinearLayout priceLayout = helper.getView(R.id.ll_new_consume_price);
        if (PrefsCache.isInWhiteList()) {
            priceLayout.setVisibility(View.GONE);
        } else {
            priceLayout.setVisibility(View.VISIBLE);
        }

        //显示视频或者语音
        ImageView typeIcon = helper.getView(R.id.iv_new_consume_icon);
        // Anything other than exactly Audio, including an empty type, shows the video icon.
        if (StringUtils.isNotEmpty(config.getChatType())) {
            if (config.getChatType().equals("Video")) {
                typeIcon.setImageResource(R.drawable.icon_new_consume_video);
            } else if (config.getChatType().equals("Audio")) {
                typeIcon.setImageResource(R.drawable.icon_new_consume_audio);
            } else {
                typeIcon.setImageResource(R.drawable.icon_new_consume_video);
            }
        } else {
            typeIcon.setImageResource(R.drawable.icon_new_consume_video);
        }
        //显示消耗
        TextView priceText = helper.getView(R.id.tv_new_consume_price);
        // Empty texts are set explicitly rather than skipped, so recycled rows don't show stale
        // values.
        if (StringUtils.isNotEmpty(config.getCallAmount())) {
            priceText.setText(config.getCallAmount());
        } else {
            priceText.setText("");
        }
        //用户数量
        LinearLayout userNumberLayout = helper.getView(R.id.ll_new_consume_user_number);
        TextView userNumberText = helper.getView(R.id.tv_new_consume_user_number);
        if (StringUtils.isNotEmpty(config.getUserNumber())) {
            userNumberText.setText(config.getUserNumber());
            userNumberLayout.setVisibility(View.VISIBLE);
        } else {
            userNumberLayout.setVisibility(View.GONE);
        }
        //标题
        TextView titleText = helper.getView(R.id.tv_new_consume_title);
        TextView sloganText = helper.getView(R.id.tv_new_consume_slogan);
        if (StringUtils.isNotEmpty(config.getPartiTitle())) {
            titleText.setText(config.getPartiTitle());
        } else {
            titleText.setText("");
        }
        if (StringUtils.isNotEmpty(config.getPartiSlogan())) {
            sloganText.setText(config.getPartiSlogan());
        } else {
            sloganText.setText("");
        }
    }

    /**
     * Shows the head placeholder while loading and when the load fails.
     */
    private void loadImage(ImageView image, String imageUrl) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.news_bg_head)
                .error(R.drawable.news_bg_head);
        Glide.with(context).load(imageUrl).apply(options).into(image);
    }
}
