/*
 * Single-choice album grid built on AlbumBrowseFragment. Tapping an image's child view toggles
 * that image as the only selection. Tapping the image itself opens a preview of the current group.
 * The use button or the preview's use broadcast finishes the Activity with the chosen image.
 * selectedImage is shared with UseClickListener, and previewTime ties each preview to the
 * broadcast that answers it.
 */
package com.ixdarix.knowchat.group.picture.album;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.AlbumImageBean;

import java.util.ArrayList;

/**
 * 图册(单选)
 *
 */
public class AlbumSingleSelectFragment extends AlbumBrowseFragment {

    private TextView useButton;

    /**
     * Package-private so UseClickListener can read it; null means nothing is selected.
     */
    AlbumImageBean selectedImage;

    //预览时间戳 用于匹配预览页返回的广播
    private long previewTime;

    public static AlbumSingleSelectFragment initGroupList() {
        Bundle args = new Bundle();
        AlbumSingleSelectFragment fragment = new AlbumSingleSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initParams() {
        super.initParams();

        // launchIntent below handles this action.
        registerAction(AlbumNavigator.ACTION_USE_PREVIEW_IMAGE);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        //AlbumBrowseFragment init ActionArea
        useButton = (TextView) actionArea.findViewById(R.id.tv_action_use);
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();

        //init ActionArea
        useButton.setOnClickListener(new UseClickListener(this));
    }

    @Override
    protected void onActionAreaReady() {
        requestCameraPermission();
    }

    @Override
    protected void onImageItemClick(int imageId, AlbumImageBean entity) {

        // A fresh timestamp for each preview, so a use broadcast from an older preview no longer
        // matches in launchIntent.
        previewTime = System.currentTimeMillis();

        ArrayList<AlbumImageBean> images = currentGroup.getImageElements();
        // imageId is reduced by one to get the preview start index; for example, 3 opens at index
        // 2.
        int position = imageId - 1;

        AlbumNavigator.openSinglePreview(getActivity(), previewTime, images, position);
    }

    @Override
    protected void onImageChildClick(int imageId, AlbumImageBean entity) {
        if (entity.isChecked()) {
            deselectImage(entity);
        } else {
            selectImage(entity);
        }
    }

    //单选
    private void selectImage(AlbumImageBean image) {
        // Any previous choice is unchecked first, so at most one image stays checked.
        if (selectedImage != null) {
            deselectImage(selectedImage);
        }

        image.setChecked(true);
        selectedImage = image;
        refreshImage(image);
    }

    //单选
    private void deselectImage(AlbumImageBean image) {
        image.setChecked(false);
        selectedImage = null;
        refreshImage(image);
    }

    final void finishWithImage(AlbumImageBean image) {
        //result Image
        if (getActivity() != null) {
            AlbumNavigator.returnSingleResult(getActivity(), image);
        }
    }

    @Override
    //单选
    protected void onImageSelected(AlbumImageBean image) {
        // TakePhotoCallback calls this with a newly taken photo, which finishes at once without
        // passing through the grid's checked state.
        selectedImage = image;
        finishWithImage(image);
    }

    @Override
    public void launchIntent(Context context, Intent intent) {
        super.launchIntent(context, intent);

        final String action = intent.getAction();
        if (AlbumNavigator.ACTION_USE_PREVIEW_IMAGE.equals(action)) {

            final AlbumImageBean image = (AlbumImageBean) intent.getSerializableExtra(AlbumNavigator.KEY_USE_IMAGE);
            long time = intent.getLongExtra(AlbumNavigator.KEY_PREVIEW_TIME, 0);
            // Only a broadcast carrying this fragment's latest previewTime is acted on; those from
            // older previews are ignored.
            if (previewTime == time) {
                finishWithImage(image);
            }
        }
    }

    @Override
    protected int getActionLayoutRes() {
        return R.layout.item_album_or_preview_single;
    }
}
