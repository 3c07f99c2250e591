/*
 * Previews several images, with a top title showing the current position out of the total and a
 * delete icon. Its top layout comes from cleanup and no bottom area is inflated, so only topArea
 * exists. Deleting removes the current image from the list, broadcasts it and refreshes the pager,
 * and the screen closes when no images remain.
 */
package com.ixdarix.knowchat.group.picture.preview;

import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.AlbumImageBean;
import com.ixdarix.knowchat.common.manager.ProgressText;
import com.ixdarix.knowchat.group.picture.album.AlbumNavigator;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.title.AppTitleView;

/**
 * 多张图片预览页面
 */
public class MultipleImagePreviewActivity extends BaseImagePreviewActivity {

    private AppTitleView titleView;
    private int currentPosition;

    @Override
    protected void initViews() {
        super.initViews();
        // topArea is non-null here because cleanup returns a layout, so the base has already
        // inflated it.
        titleView = topArea.findViewById(R.id.preview_top_title);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        // super.setupListeners runs first so the pager and adapter exist; the tracked position
        // starts at the launch index.
        currentPosition = index;
        showBars();
    }

    /**
     * 初始化标题栏
     */
    private void showBars() {
        titleView.setHeight(DisplayUtil.dipToPx(this, 55.0F));
        titleView.setTitle(buildTitle(index));
        titleView.setTitleSize(15);
        titleView.setTitleColor(ContextCompat.getColor(this, R.color.kc_gray_text_97));
        titleView.setColor(Color.parseColor("#99000000"));
        titleView.setLeftIcon(R.drawable.common_backbtn_selector);
        titleView.setLeftClick(new MultipleFinishListener(this));
        titleView.setRightIcon(R.drawable.selector_ic_common_delete);
        titleView.setRightClick(new MultipleDeleteListener(this));
    }

    @Override
    protected int getBottomLayoutRes() {
        return super.getBottomLayoutRes();
    }

    @Override
    protected void onPageChanged(int index) {
        currentPosition = index;
        titleView.setTitle(buildTitle(index));
    }

    /**
     * 删除当前预览的图片，全部删除后关闭页面
     */
    final void hideBars() {
        // Example: with three images and currentPosition 1, the second image is removed and two
        // remain. The adapter is handed this same list, and the title becomes 2 of 2. Removing the
        // last image shows a toast and finishes instead.
        AlbumImageBean image = images.remove(currentPosition);
        AlbumNavigator.broadcastDeleteImage(time, image);
        if (images.size() > 0) {
            adapter.setImages(images);
            titleView.setTitle(buildTitle(currentPosition));
        } else {
            ToastUtils.showToastText(this, "预览图片已全部删除");
            finish();
        }
    }

    @Override
    protected int cleanup() {
        return R.layout.item_preview_title;
    }

    /**
     * 构建Title显示的内容
     *
     * @param index 当前页面数据在列表中的索引
     * @return 索引数据
     */
    private String buildTitle(int index) {
        return ProgressText.formatFraction(index + 1, images.size());
    }

}
