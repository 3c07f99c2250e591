/*
 * Shows one album image in a zoomable ImageViewTouch as a page of the preview pager. newInstance
 * stores the image as a serializable argument, handleArguments reads it back, and initData loads
 * it through Glide at a size computed for the screen. A single tap on the image asks the hosting
 * preview activity to toggle its bars.
 */
package com.ixdarix.knowchat.group.picture.preview;

import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.bean.AlbumImageBean;
import com.ixdarix.knowchat.group.picture.util.ImageSizeUtils;
import com.ixdarix.knowchat.group.picture.imagezoom.ImageViewTouch;
import com.ixdarix.knowchat.utils.AndroidVersion;

/**
 * 图片预览的Fragment
 */
public class ImagePreviewFragment extends BaseFragment {

    public static final String KEY_IMAGE = "key_album_image";
    private AlbumImageBean image;
    private ImageViewTouch imageView;

    public static ImagePreviewFragment newInstance(AlbumImageBean image) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_IMAGE, image);
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // Reads back the object that newInstance stored under the same key.
        image = (AlbumImageBean) bundle.getSerializable(KEY_IMAGE);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        imageView = view.findViewById(R.id.scale_image_view);
    }

    @Override
    protected void initData() {
        super.initData();
        Point screenSize = ImageSizeUtils.getTargetSize(image.getImagePath(), getActivity());
        // From Android Q on, the image is addressed as a MediaStore content Uri built from its id;
        // older versions load it directly from its file path.
        if (AndroidVersion.isAtLeastQ()) {//通过媒体库Uri加载
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image.getId());
            // Both branches decode at the target size, show the default drawable on error, skip
            // Glide's memory cache and fit the image inside the bounds.
            Glide.with(getActivity()).asDrawable().load(uri).
                apply(new RequestOptions().override(screenSize.x, screenSize.y).error(R.drawable.common_def_300).skipMemoryCache(true).fitCenter()).into(imageView);
        } else {//通过文件路径加载
            Glide.with(getActivity()).asDrawable().load(image.getImagePath()).
                    apply(new RequestOptions().override(screenSize.x, screenSize.y).error(R.drawable.common_def_300).skipMemoryCache(true).fitCenter()).into(imageView);
        }
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        imageView.setSingleTapListener(new PreviewTapListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_preview_item;
    }
}
