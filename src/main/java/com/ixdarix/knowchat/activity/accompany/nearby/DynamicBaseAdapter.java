/*
 * Binds a RecyclerView list of Dynamic entries in three layouts: text only, a single image, or a
 * three-column image grid. convert hands each row to bindDynamic, which fills the shared header
 * and footer (name, avatar, badge, distance, time, counts, praise icon, content) and then the
 * section for that row's view type. Cell size and the name lookup are set up on the first bind and
 * reused by later binds and by the nested grid adapter. The listener objects created during
 * binding receive this adapter and call back into its package-level helpers to open the picture
 * browser or the content popup.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.accompany.svideo.CommentMenuPopup;
import com.ixdarix.knowchat.activity.person.pickimage.PictureBrowseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.database.RemarkNameDatabase;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.utils.DateTextUtils;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideRequestManager;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.RegionUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.ExpandableTextView;
import com.ixdarix.knowchat.view.RoundImageView;

import java.util.ArrayList;

public class DynamicBaseAdapter extends BaseMultiItemQuickAdapter<Dynamic, BaseViewHolder> {
    /**
     * Each view type maps to its own holder layout in the constructor, so every Dynamic must
     * report one of these three values or no layout exists for it.
     */
    private static final int TYPE_TEXT = 1;
    private static final int TYPE_ONE_IMG = 2;
    private static final int TYPE_MULTI_IMG = 3;

    /**
     * Set through setVideoChatState and read on every bind; the value "1" is the only one that
     * makes the video chat icon visible.
     */
    private String videoChatState;
    private RemarkNameDatabase nameFormatter;
    private GlideRequestManager imageLoader;
    /**
     * Both sizes stay zero until the first bindDynamic call fills them.
     */
    private int screenWidth;
    private int itemImageSize;

    /**
     * The adapter starts with no data, so rows appear only once data is set on it.
     */
    public DynamicBaseAdapter(GlideRequestManager imageLoader) {
        super(null);
        addItemType(TYPE_TEXT, R.layout.holder_dynamic_base_text);
        addItemType(TYPE_ONE_IMG, R.layout.holder_dynamic_base_image);
        addItemType(TYPE_MULTI_IMG, R.layout.holder_dynamic_multi_image);

        this.imageLoader = imageLoader;
    }

    public void setVideoChatState(String videoChatState) {
        this.videoChatState = videoChatState;
    }

    @Override
    protected void convert(BaseViewHolder helper, Dynamic item) {
        bindDynamic(helper, item);
    }

    /**
     * The work runs in this order: header fields, visibility overrides, avatar and counts, click
     * wiring, then the image section chosen by view type.
     */
    protected void bindDynamic(BaseViewHolder helper, Dynamic item) {
        // A null nameFormatter marks the first bind, when mContext is available; screen metrics
        // and the database instance are fetched once here and reused afterwards.
        if (nameFormatter == null) {
            screenWidth = DisplayUtil.getScreenWidth(mContext);
            // Three cells share the screen width minus 36 dip. For example, if 36 dip is 108 px on
            // a 1080 px screen, each cell is (1080 - 108) / 3 = 324 px.
            itemImageSize = (screenWidth - DisplayUtil.dipToPx(mContext, 36.0F)) / 3;
            nameFormatter = RemarkNameDatabase.getInstance(mContext);
        }
        int itemViewType = helper.getItemViewType();

        TextView tvNickName = helper.getView(R.id.tvNickName);
        // The remark name is looked up by dynamicId. If it is blank, userId is shown with its
        // whitespace removed. If both are empty, the name is cleared.
        String remarkName = nameFormatter.getRemarkName(item.dynamicId);
        if (StringUtils.isBlank(remarkName)) {
            if (StringUtils.isNotEmpty(item.userId)) {
                tvNickName.setText(StringUtils.removeWhitespace(item.userId));
            } else {
                tvNickName.setText("");
            }
        } else {
            tvNickName.setText(remarkName);
        }

        TextView tv_attention = helper.getView(R.id.tv_attention);

        // The attention button is hidden on the current member's own entries; on other entries it
        // is hidden only for video items.
        if (PrefsCache.getMemberId().equals(item.dynamicId)) {
            tv_attention.setVisibility(View.GONE);
        } else {
            tv_attention.setVisibility(item.isVideo() ? View.GONE : View.VISIBLE);
        }

        ImageView ivVideoChat = helper.getView(R.id.ivVideoChat);
        // When the state is empty, this icon's visibility is not changed here, so it keeps what
        // the layout or an earlier binding of the recycled view set.
        if (StringUtils.isNotEmpty(videoChatState)) {
            if (!PrefsCache.getMemberId().equals(item.dynamicId) && "1".equals(videoChatState)) {
                ivVideoChat.setVisibility(View.VISIBLE);
            } else {
                ivVideoChat.setVisibility(View.GONE);
            }
        }

        // This check runs after the state check and can only hide the icon: it hides it when the
        // stored gender equals item.nickname and both are "Male".
        String gender = EncryptedPrefs.getString(ConfigKeys.GENDER);
        if (gender.equals(item.nickname) && item.nickname.equals("Male")) {
            ivVideoChat.setVisibility(View.GONE);
        }
        TextView tv_jump = helper.getView(R.id.tv_jump_text);
        if (StringUtils.isNotEmpty(item.extraInfo)) {
            tv_jump.setVisibility(View.VISIBLE);
        } else {
            tv_jump.setVisibility(View.GONE);
        }
        // item.videoUrl is shown as a distance with "km" appended; if it is empty, the area name
        // for item.location is used, and "--" if that is empty too.
        String distance = item.videoUrl;

        if (StringUtils.isEmpty(distance)) {
            distance = RegionUtils.getAreaName(item.location);
            if (StringUtils.isEmpty(distance)) {
                distance = "--";
            }
        } else {
            distance = distance + "km";
        }
        TextView tvDistance = helper.getView(R.id.tvDistance);
        tvDistance.setText(distance);
        View vLine = helper.getView(R.id.vLine);
        // For this one dynamicId the attention, video chat, distance and divider views are all
        // hidden, and extraInfo, when present, becomes the jump text.
        if ("0017055977".equals(item.dynamicId)) {
            tv_attention.setVisibility(View.GONE);
            ivVideoChat.setVisibility(View.GONE);
            tvDistance.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(item.extraInfo)) {
                tv_jump.setVisibility(View.VISIBLE);
                tv_jump.setText(item.extraInfo);
            }
        }

        ImageView ivIcon = helper.getView(R.id.ivIcon);
        // The avatar is cropped to a circle, and the default head image covers both loading and
        // failure.
        imageLoader.load(item.imageUrl)
                .placeholder(R.drawable.news_bg_head)
                .error(R.drawable.news_bg_head)
                .circleCrop()
                .into(ivIcon);

        TextView tvGenderAge = helper.getView(R.id.tvGenderAge);
        // Only the exact string "Male" in item.nickname gives the male badge; any other value,
        // null included, gives the female one.
        if ("Male".equals(item.nickname)) {
            tvGenderAge.setBackgroundResource(R.drawable.shape_gender_m);
            tvGenderAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_man, 0, 0, 0);
        } else {
            tvGenderAge.setBackgroundResource(R.drawable.shape_gender_f);
            tvGenderAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_woman, 0, 0, 0);
        }
        tvGenderAge.setText(item.avatarUrl);
        helper.setText(R.id.tvReleaseTime, DateTextUtils.formatRelativeTime(item.category, System.currentTimeMillis()));
        // A count of zero shows blank spaces instead of a number; other counts go through
        // NumberUtils.formatCountRounded.
        helper.setText(R.id.tvCommentCount, item.viewCount == 0 ? "   " : "" + NumberUtils.formatCountRounded(item.viewCount));
        helper.setText(R.id.tvPraiseCount, item.praiseCount == 0 ? "  " : "" + NumberUtils.formatCountRounded(item.praiseCount));
        ImageView ivPraise = helper.getView(R.id.ivPraise);
        // Only the exact value "Yes" in item.createTime shows the selected praise icon.
        ivPraise.setImageResource("Yes".equals(item.createTime) ? R.drawable.nearby_dynamic_review_btn_good_s : R.drawable.nearby_dynamic_review_btn_good_n);
        ExpandableTextView tvContent = helper.getView(R.id.tvDynamicContent);
        if (StringUtils.isEmpty(item.summary)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText("" + item.summary);
            // The long-press listener goes on the inner expandable_text view and gets this
            // adapter, the content view and the item; it is only attached when there is content to
            // show.
            helper.getView(R.id.expandable_text).setOnLongClickListener(new DynamicLongClickListener(this, tvContent, item));
        }

        // These ids are registered with the base adapter so that their clicks reach its item-child
        // click listener and are handled outside this class.
        helper.addOnClickListener(R.id.tv_attention); //关注按钮的点击
        helper.addOnClickListener(R.id.ivVideoChat);
        helper.addOnClickListener(R.id.tv_jump_text);
        helper.addOnClickListener(R.id.ivIcon);
        helper.addOnClickListener(R.id.ivPraise);
        helper.addOnClickListener(R.id.ivComment);
        helper.addOnClickListener(R.id.tvDynamicContent);
        helper.addOnClickListener(R.id.tvDelete);
        helper.addOnClickListener(R.id.expandable_text);

        helper.addOnClickListener(R.id.expand_collapse);

        if (itemViewType == TYPE_TEXT) {
        } else if (itemViewType == TYPE_ONE_IMG) {
            ImageView ivImage = helper.getView(R.id.iv_home_dynamic_single_img);
            ivImage.setVisibility(View.VISIBLE);
            // The single-image layout reads element 0, so an item of this type needs a non-null,
            // non-empty imageList.
            imageLoader.load(item.imageList.get(0))
                    .placeholder(R.drawable.placeholder_home_dynamic_single_pic)
                    .error(R.drawable.placeholder_home_dynamic_single_pic)
                    .into(ivImage);
            ivImage.setOnClickListener(new DynamicAdapterClickListener(this, item));
        } else if (itemViewType == TYPE_MULTI_IMG) {
            RecyclerView rv_multi_image = helper.getView(R.id.rv_home_dynamic_multi_img);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rv_multi_image.getLayoutParams();
            // Any count above three gets a height of two rows. With 324 px cells, four images give
            // 648 px and three give 324 px.
            if (item.imageList.size() > 3) {
                lp.height = itemImageSize * 2;
            } else {
                lp.height = itemImageSize;
            }

            // A new three-column grid and adapter are built on each bind; the column count matches
            // the divisor used for itemImageSize.
            rv_multi_image.setLayoutManager(new GridLayoutManager(mContext, 3));
            DynamicMultiImgAdapter multiImagesAdapter = new DynamicMultiImgAdapter();
            rv_multi_image.setAdapter(multiImagesAdapter);
            multiImagesAdapter.setNewData(item.imageList);
            multiImagesAdapter.setOnItemClickListener(new DynamicPictureItemClickListener(this, item));
        }
    }

    /**
     * 九宫格图片查看适配器
     */
    public class DynamicMultiImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public DynamicMultiImgAdapter() {
            super(R.layout.item_home_dynamic_multi_img);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            loadImage(helper, item);
        }

        /**
         * Each cell is forced to itemImageSize square, and the request is sized the same, so
         * images decode at cell size rather than full size.
         */
        protected void loadImage(BaseViewHolder helper, String item) {
            RoundImageView imageView = helper.getView(R.id.iv_home_dynamic_multi_img);
            imageView.getLayoutParams().width = itemImageSize;
            imageView.getLayoutParams().height = itemImageSize;
            imageLoader.load(item)
                    .placeholder(R.drawable.common_def_square_70)
                    .error(R.drawable.common_def_square_70)
                    .override(itemImageSize, itemImageSize)
                    .into(imageView);
        }
    }

    /**
     * Opens the picture browser at the first image; a null or empty list does nothing.
     */
    final void openPictures(ArrayList<String> imageUrls) {
        if (imageUrls != null && imageUrls.size() > 0) {
            Intent intent = new Intent(mContext, PictureBrowseActivity.class);
            intent.putExtra("imageIndex", 0);
            intent.putStringArrayListExtra("imageUrls", imageUrls);
            intent.putExtra("enterType", PictureBrowseActivity.EnterType.FriendCircle);
            mContext.startActivity(intent);
        }
    }

    /**
     * Same as openPictures but starts at index, and does nothing unless index is below the list
     * size.
     */
    final void openPictureAt(int index, ArrayList<String> imageUrls) {
        if (imageUrls != null && imageUrls.size() > 0 && index < imageUrls.size()) {
            Intent intent = new Intent(mContext, PictureBrowseActivity.class);
            intent.putExtra("imageIndex", index);
            intent.putStringArrayListExtra("imageUrls", imageUrls);
            intent.putExtra("enterType", PictureBrowseActivity.EnterType.FriendCircle);
            mContext.startActivity(intent);
        }
    }

    /**
     * The popup gets a callback holding the content and the clicked view, plus a dismiss listener
     * holding the view. Its label is updated before it is shown, anchored to the clicked view.
     */
    final void showContentPopup(View clickView, String copyLabel, String content) {
        CommentMenuPopup contentPopup = new CommentMenuPopup(mContext, new ClearBackgroundCallback(this, content, clickView));
        //监听事件
        contentPopup.setOnDismissListener(new AdapterDismissListener(this, clickView));
        contentPopup.updateLabel(copyLabel);
        contentPopup.showMenuWithText(clickView, "Content");
    }
}
