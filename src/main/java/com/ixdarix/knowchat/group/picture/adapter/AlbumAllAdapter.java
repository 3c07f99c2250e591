/*
 * Binds album grid cells of two kinds: type 0 shows a photo with a selection toggle, and type 1
 * shows the camera tile. Every cell is forced to a square of imageSize pixels before loading, and
 * Glide requests are sized to the same square. The item passed to convert is cast to
 * AlbumImageBean, so the data list must hold only those.
 */
package com.ixdarix.knowchat.group.picture.adapter;

import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.AlbumImageBean;
import com.ixdarix.knowchat.utils.AndroidVersion;

public class AlbumAllAdapter extends BaseMultiItemQuickAdapter {

    private int imageSize;

    public AlbumAllAdapter(int imageSize) {
        // Starts with no data; items are supplied later through the base adapter.
        super(null);
        this.imageSize = imageSize;
        addItemType(0, R.layout.holder_album_item_image);
        addItemType(1, R.layout.holder_album_item_camera);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindImage(helper, (AlbumImageBean) item);
    }

    protected void bindImage(BaseViewHolder helper, AlbumImageBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.holder_image_iv);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Setting the same size on the recycled view at each bind keeps the grid square whatever
        // size the layout declares.
        layoutParams.height = layoutParams.width = imageSize;
        imageView.setLayoutParams(layoutParams);

        switch (helper.getItemViewType()) {
            case 0:
                // 填充数据到控件上
                if (AndroidVersion.isAtLeastQ()) {
                    Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.getId());
                    Glide.with(imageView).load(uri).apply(
                                            new RequestOptions()
                                                    .override(imageSize, imageSize)
                                                    .placeholder(R.drawable.common_def_square_70)
                                                    .error(R.drawable.common_def_square_70))
                            .into(imageView);
                } else {
                    Glide.with(imageView).load(item.getImagePath())
                            .apply(
                                            new RequestOptions()
                                                    .override(imageSize, imageSize)
                                                    .placeholder(R.drawable.common_def_square_70)
                                                    .error(R.drawable.common_def_square_70))
                            .into(imageView);
                }
                // 填充数据到控件上
                ImageView selectIcon = (ImageView) helper.getView(R.id.holder_image_select_iv);
                // Selection state lives on the bean, so a recycled view shows the correct check
                // mark after any rebind.
                selectIcon.setSelected(item.isChecked());
                // 给条目中加的控件添加点击事件
                helper.addOnClickListener(R.id.holder_image_select_iv);
                break;
            case 1:
                // 显示相机，而不是正常的条目中加的控件
                Glide.with(imageView).load(R.drawable.take_photo_camera)
                        .apply(new RequestOptions().override(imageSize))
                        .into(imageView);
                break;
        }
    }
}
