/*
 * Previews images so that one can be picked; both a top title and a bottom bar with a use button
 * are inflated. The current page index is tracked through onPageChanged, and confirming broadcasts
 * the image at that index with the time key, then finishes.
 */
package com.ixdarix.knowchat.group.picture.preview;

import android.graphics.Color;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.AlbumImageBean;
import com.ixdarix.knowchat.group.picture.album.AlbumNavigator;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.view.title.AppTitleView;

/**
 * 单张图片预览页面
 */
public class SingleImagePreviewActivity extends BaseImagePreviewActivity {

    private AppTitleView titleView;
    private int currentPosition;

    private TextView confirmButton;

    @Override
    protected void initViews() {
        super.initViews();
        titleView = topArea.findViewById(R.id.preview_top_title);
        // bottomArea exists because getBottomLayoutRes returns a layout here; otherwise the base
        // would leave it null.
        confirmButton = bottomArea.findViewById(R.id.tv_action_use);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        confirmButton.setEnabled(true);
        currentPosition = index;
        showBars();
    }

    /**
     * 初始化标题栏和使用按钮
     */
    private void showBars() {
        titleView.setHeight(DisplayUtil.dipToPx(this, 55.0F));
        titleView.setColor(Color.parseColor("#99000000"));
        titleView.setLeftIcon(R.drawable.common_backbtn_selector);
        titleView.setLeftClick(new SingleFinishListener(this));
        confirmButton.setOnClickListener(new SingleConfirmListener(this));
    }

    @Override
    protected int getBottomLayoutRes() {
        return R.layout.item_album_or_preview_single;
    }

    @Override
    protected void onPageChanged(int index) {
        this.currentPosition = index;
    }

    /**
     * 使用当前预览的图片并关闭页面
     */
    final void hideBars() {
        // Uses currentPosition, which starts at the launch index and follows page changes; the
        // list is left unchanged, unlike in the multiple preview.
        AlbumImageBean image = images.get(currentPosition);
        AlbumNavigator.broadcastUseImage(time, image);
        finish();
    }

    @Override
    protected int cleanup() {
        return R.layout.item_preview_title;
    }

}
