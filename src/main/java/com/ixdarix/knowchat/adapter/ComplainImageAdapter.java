/*
 * Binds a grid of complaint images where each row is either an add tile (view type 2) or a picked
 * image (view type 0), and passes taps to one ImageActionListener. bindImage wires the add tile to
 * ComplainImageAddListener and each image to a click listener and a remove listener. Those
 * listener classes read the adapter's listener field at tap time, so setListener may be called
 * before or after items are bound. Images load through Glide as 75 dp center-cropped squares.
 */
package com.ixdarix.knowchat.adapter;

import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.AlbumImageBean;
import com.ixdarix.knowchat.utils.DisplayUtil;

public class ComplainImageAdapter extends BaseMultiItemQuickAdapter<AlbumImageBean, BaseViewHolder> {

    /**
     * Package-private so the listener classes can read it; while it is null, the add and remove
     * listeners skip their callbacks.
     */
    ImageActionListener listener;

    public ComplainImageAdapter() {
        // Starts with no data; items are supplied later through the base adapter.
        super(null);
        addItemType(2, R.layout.holder_complain_image_add);
        addItemType(0, R.layout.holder_complain_image_normal);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumImageBean item) {
        bindImage(helper, item);
    }

    public void setListener(ImageActionListener listener) {
        this.listener = listener;
    }


    protected void bindImage(final BaseViewHolder holder, AlbumImageBean imageBean) {
        switch (holder.getItemViewType()) {
            case 2: {
                ImageView addImage = (ImageView) holder.getView(R.id.iv_image_add);
                addImage.setOnClickListener(new ComplainImageAddListener(this));
                break;
            }
            case 0: {
                final ImageView showImage = (ImageView) holder.getView(R.id.holder_complain_image);
                // An id beginning with "take" loads from the stored file path; any other id is
                // taken as a MediaStore image row id and appended to the external images URI, so
                // id 42 gives that content URI followed by /42.
                if (imageBean.getId().startsWith("take")) {
                    Glide.with(mContext).load(imageBean.getImagePath())
                            .apply(new RequestOptions()
                                    .override(DisplayUtil.dipToPx(mContext, 75.0F), DisplayUtil.dipToPx(mContext, 75.0F))
                                    .centerCrop())
                            .into(showImage);
                } else {
                    Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageBean.getId());
                    Glide.with(mContext).load(uri)
                            .apply(new RequestOptions()
                                    .override(DisplayUtil.dipToPx(mContext, 75.0F), DisplayUtil.dipToPx(mContext, 75.0F))
                                    .centerCrop())
                            .into(showImage);
                }
                // The listeners get the holder rather than a position, so they can read the row's
                // current position when tapped.
                showImage.setOnClickListener(new ComplainImageClickListener(this, holder));

                ImageView removeImage = (ImageView) holder.getView(R.id.holder_complain_remove);
                removeImage.setOnClickListener(new ComplainImageRemoveListener(this, holder));
                break;
            }
        }
    }

    public interface ImageActionListener {
        void onAddClick();

        void onRemoveClick(int position, AlbumImageBean albumInfo);

        void onImageClick(int position, AlbumImageBean albumInfo);
    }

}
