/*
 * Multi-image picker built on AlbumBrowseFragment that keeps a selection list capped at
 * maxSelectCount. Images passed in under key_exist_image start selected; those whose id starts
 * with take_photo_cache_ are also kept as camera photos and inserted after the first element of
 * every group shown. Toggling an image updates its checked flag, the list and the count on the
 * sure button. initImageList opens a multi preview stamped with the current time, and a delete
 * broadcast carrying that same time deselects the image. slideGroupListIn renumbers the selection
 * and returns it.
 */
package com.ixdarix.knowchat.group.picture.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.AlbumGroupBean;
import com.ixdarix.knowchat.bean.AlbumImageBean;

import java.util.ArrayList;
import java.util.Collections;

public class MultiImageSelectFragment extends AlbumBrowseFragment {

    //最多只能选择9张图片
    public static final int MAX_SELECT_COUNT = 9;
    /**
     * Holds the images in the order they were chosen; slideGroupListIn numbers them from this
     * order before returning them.
     */
    ArrayList<AlbumImageBean> selectedImages = new ArrayList<>();
    private TextView previewButton;
    private TextView sureButton;
    /**
     * Time of the last preview opened; a delete broadcast with a different time is ignored, so an
     * older preview cannot deselect images.
     */
    private long previewTime;
    /**
     * Camera-taken images from the incoming list, which getImagesOf splices into every group's
     * list.
     */
    private ArrayList<AlbumImageBean> cameraPhotos = new ArrayList<>();
    /**
     * After addExistImages this equals the number of incoming images; each camera photo stores its
     * position in the incoming list.
     */
    private int photoIndex;
    /**
     * Starts at MAX_SELECT_COUNT, which is 9.
     */
    private int maxSelectCount = MAX_SELECT_COUNT;

    public static MultiImageSelectFragment initGroupList() {
        Bundle args = new Bundle();
        MultiImageSelectFragment fragment = new MultiImageSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing extra leaves the selection empty.
        ArrayList<AlbumImageBean> existImages = (ArrayList<AlbumImageBean>) intent.getSerializableExtra("key_exist_image");

        if (existImages != null) addExistImages(existImages);
    }

    @Override
    protected void initParams() {
        super.initParams();
        //删除传进来的图片广播
        showToast(AlbumNavigator.ACTION_DELETE_PREVIEW_IMAGE);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        previewButton = (TextView) actionArea.findViewById(R.id.tv_action_preview);
        sureButton = (TextView) actionArea.findViewById(R.id.tv_action_sure);
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        previewButton.setOnClickListener(new ConfirmClickListener(this));
        sureButton.setOnClickListener(new NextClickListener(this));
    }

    @Override
    protected void initData() {
        super.initData();
        updateSureButton();
    }

    private void addExistImages(ArrayList<AlbumImageBean> existImages) {
        selectedImages.addAll(existImages);
        // 记录拍照得到的图片及其在传入列表中的位置
        for (AlbumImageBean image : existImages) {
            String id = image.getId();
            // Images with a null id are not treated as camera photos, but they still advance
            // photoIndex.
            if (id != null && id.startsWith("take_photo_cache_")) {
                cameraPhotos.add(image);
                image.setIndex(photoIndex);
            }
            photoIndex++;
        }
    }

    @Override
    public int getAlbumMode() {
        return photoIndex;
    }

    final void initImageList() {
        if (selectedImages.size() > 0) {
            // Sorting with ImageIndexComparator fixes the order shown in the preview, which opens
            // at position 0.
            Collections.sort(selectedImages, new ImageIndexComparator(this));
            // This stamp ties later delete broadcasts to this preview.
            previewTime = System.currentTimeMillis();
            AlbumNavigator.openMultiplePreview(getActivity(), previewTime, selectedImages, 0);
        }
    }

    @Override
    protected void onActionAreaReady() {
        // 已经选择到达最大的限制时只给出提示
        if (selectedImages.size() == maxSelectCount) {
            showTextToast(String.format("最多可选择%d张照片", maxSelectCount));
            return;
        }
        requestCameraPermission();
    }

    @Override
    protected void onImageItemClick(int position, AlbumImageBean item) {
        toggleImage(item);
    }

    @Override
    protected void onImageChildClick(int position, AlbumImageBean item) {
        toggleImage(item);
    }

    private void toggleImage(AlbumImageBean image) {
        // selectImage refuses at the cap, so with 9 images chosen a tap on an unchecked image only
        // shows the toast, while a tap on a checked one still deselects it.
        if (image.isChecked()) {
            deselectImage(image);
        } else {
            selectImage(image);
        }
        updateSureButton();
    }

    private void updateSureButton() {
        int currentSize = selectedImages.size();
        if (currentSize > 0) {
            // Example: 3 selected images show 确定(3); with none selected the button shows plain 确定.
            sureButton.setText(String.format("确定(%d)", currentSize));
        } else {
            sureButton.setText("确定");
        }
    }

    private void selectImage(AlbumImageBean image) {
        if (selectedImages.size() >= maxSelectCount) {
            showTextToast(String.format("最多可选择%d张照片", maxSelectCount));
            return;
        }
        image.setChecked(true);
        selectedImages.add(image);
        refreshImage(image);
    }

    private void deselectImage(AlbumImageBean image) {
        image.setChecked(false);
        // remove matches by equals; refreshImage then redraws the cell so the check mark clears.
        selectedImages.remove(image);
        refreshImage(image);
    }

    private void onPreviewDelete(AlbumImageBean image, long previewTime) {
        // A mismatched stamp comes from an older preview, so the broadcast is dropped.
        if (previewTime != this.previewTime) return;
        // The object held in currentImages is deselected instead of the one from the broadcast, so
        // the visible cell is the one that gets refreshed.
        int position = currentImages.indexOf(image);
        if (position == -1) return;
        AlbumImageBean deleteImage = currentImages.get(position);
        deselectImage(deleteImage);
        updateSureButton();
    }

    final void slideGroupListIn() {
        // 按当前顺序重新设置选中图片的序号
        int index = 0;
        // Example: a selection [C, A] becomes C with index 0 and A with index 1, matching the
        // order chosen.
        for (AlbumImageBean image : selectedImages) {
            image.setIndex(index);
            index++;
        }
        // 将选中的图片列表返回
        if (getActivity() != null) {
            AlbumNavigator.returnMultipleResult(getActivity(), selectedImages);
        }
    }

    @Override
    protected void onImageSelected(AlbumImageBean newPhoto) {
        // A newly taken photo is added and the result is returned at once; the cap is checked only
        // in onActionAreaReady before the camera opens.
        selectedImages.add(newPhoto);
        slideGroupListIn();
    }

    @Override
    protected ArrayList<AlbumImageBean> getImagesOf(AlbumGroupBean group) {
        ArrayList<AlbumImageBean> images = group.getElements();
        // Camera photos go in at index 1, right after the first element, so the group list must
        // hold at least one element or ArrayList.addAll throws.
        images.addAll(1, cameraPhotos);

        int selectIndex;
        for (AlbumImageBean image : selectedImages) {
            // Matching uses equals, so each selected image marks the equal item in this group's
            // list as checked.
            selectIndex = images.indexOf(image);
            if (selectIndex > -1) {
                images.get(selectIndex).setChecked(true);
            }
        }

        return images;
    }

    @Override
    public void launchIntent(Context context, Intent data) {
        super.launchIntent(context, data);
        String action = data.getAction();
        // Only the delete-preview action is handled here; other actions reach only the superclass.
        if (AlbumNavigator.ACTION_DELETE_PREVIEW_IMAGE.equals(action)) {
            //取消选中预览页中删除的图片
            AlbumImageBean deleteImage = (AlbumImageBean) data.getSerializableExtra("key_delete_image");
            long previewTime = data.getLongExtra("key_preview_time", 0L);
            onPreviewDelete(deleteImage, previewTime);
        }
    }

    @Override
    protected int getActionLayoutRes() {
        return R.layout.item_album_multiple;
    }
}
