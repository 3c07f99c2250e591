/*
 * Binds a grid of photo thumbnails for choosing images, with each cell a square a quarter of the
 * screen wide. The first cell is always drawn as the album-entry icon with no check mark. Every
 * other cell loads its photo from MediaStore by id and shows its check mark as selected when the
 * photo is in DynamicChangeNotifier.selectedPhotos.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum;

import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicChangeNotifier;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideRequestManager;

/**
 * 图片选择
 */
public class DynamicSelectPhotoAdapter extends BaseQuickAdapter<PhotoItem, BaseViewHolder> {

    // item的大小 在适配器初始化时计算
    private int itemSize;
    // Glide图片请求管理者
    private GlideRequestManager glideManager;

    /**
     * The size is cast after the division by 4f, which truncates it: a screen 1081 px wide gives
     * 270.25, stored as 270.
     */
    public DynamicSelectPhotoAdapter(GlideRequestManager manager) {
        super(R.layout.show_all_photo_item_layout);
        glideManager = manager;
        //通过DisplayUtil类获取item的大小
        itemSize = (int) (DisplayUtil.getScreenWidth(mContext) / 4f);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoItem item) {
        // Each row is drawn by convertPhoto, which is protected and can be overridden.
        convertPhoto(helper, item);
    }

    /**
     * 对item进行绘制,第一个位置显示相册入口
     *
     * @param helper viewholder
     * @param item   当前位置的PhotoItem
     */
    protected void convertPhoto(BaseViewHolder helper, PhotoItem item) {
        //设置大小
        FrameLayout flItemPic = helper.getView(R.id.flShowAllPhotoPicRoot);
        flItemPic.setLayoutParams(new FrameLayout.LayoutParams(itemSize, itemSize));

        ImageView ivShowPhoto = helper.getView(R.id.ivShowAllPhotoPic);
        ImageView imageCheckable = helper.getView(R.id.ivShowAllPhotoSelect);

        // Cells are recycled, so each branch sets the check-mark visibility and scale type again;
        // the item at position 0 is never shown.
        if (helper.getAdapterPosition() == 0) {
            imageCheckable.setVisibility(View.GONE);
            ivShowPhoto.setScaleType(ImageView.ScaleType.CENTER);
            ivShowPhoto.setImageResource(R.drawable.friend_news_photo_album);
        } else {
            ivShowPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageCheckable.setVisibility(View.VISIBLE);
            Uri targetPathUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.getId());
            glideManager.load(targetPathUri).
                    diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).
                    override(itemSize, itemSize).
                    placeholder(R.drawable.common_def_square_70).
                    error(R.drawable.common_def_square_70).
                    into(ivShowPhoto);
            // contains compares using PhotoItem.equals, so the check mark follows whatever that
            // method treats as equal.
            imageCheckable.setSelected(DynamicChangeNotifier.selectedPhotos.contains(item));
        }
    }
}
