/*
 * Shared base for the image preview screens. It reads from the launching intent which image list
 * to show: either the list carried in the intent, or a list fetched from AlbumImageCache by a time
 * key. That list feeds a PreviewPagerAdapter on a PreviewViewPager opened at the requested index.
 * Subclasses choose the top and bottom bar layouts, and each is inflated from its ViewStub only
 * when a nonzero resource is returned. The bars start visible, are hidden once by a delayed
 * HideBarsRunnable and are then toggled by toggleBars with slide animations; on destroy, a
 * cache-backed list is cleared and its cache entry removed.
 */
package com.ixdarix.knowchat.group.picture.preview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcBasicActivity;
import com.ixdarix.knowchat.bean.AlbumImageBean;
import com.ixdarix.knowchat.group.picture.album.AlbumImageCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览页面的基类
 */
public abstract class BaseImagePreviewActivity extends KcBasicActivity{

    /** 预览图片的类型 */
    protected int imageType;
    /** 资源标识时间戳 */
    protected long time;
    /** 预览图片的索引 */
    protected int index;
    /** 选择的图片资源 */
    protected ArrayList<AlbumImageBean> images;
    /** 预览页面ViewPager */
    protected PreviewViewPager viewPager;
    protected View topArea, bottomArea;
    /** ViewPager页面适配器 */
    protected PreviewPagerAdapter adapter;
    /** Title和底部区域是否显示的标志 */
    boolean barsVisible = true;

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // A missing type extra defaults to -1, which falls through to the exception below.
        imageType = intent.getIntExtra("key_preview_image_type", -1);
        time = intent.getLongExtra("key_preview_time", 0);
        index = intent.getIntExtra("key_preview_index", 0);
        if (imageType == 1) {//图片列表由Intent传入
            images = (ArrayList<AlbumImageBean>) intent.getSerializableExtra("key_preview_image");
        } else if (imageType == 2) {//图片列表从缓存中读取
            // The cache is keyed by the same time value that onDestroy later uses to remove the
            // entry.
            images = AlbumImageCache.getInstance().getImages(time);
        } else {
            throw new IllegalArgumentException("The lack of preview image type !!");
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewPager = findViewById(R.id.vp_image_preview);
        ViewStub topStub = findViewById(R.id.stub_top_area);
        // cleanup supplies the top bar layout; returning 0 leaves topArea null, which showBars and
        // hideBars check before animating.
        if (cleanup() != 0) {
            topStub.setLayoutResource(cleanup());
            topArea = topStub.inflate();
        }
        ViewStub bottomStub = findViewById(R.id.stub_bottom_area);
        if (getBottomLayoutRes() != 0) {
            bottomStub.setLayoutResource(getBottomLayoutRes());
            bottomArea = bottomStub.inflate();
        }
    }

    @Override
    protected boolean needsHandler() {
        return true;
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        adapter = new PreviewPagerAdapter(getSupportFragmentManager());
        adapter.addImages(images);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(index);
        // HideBarsRunnable only hides the bars if they are still visible, so an earlier tap that
        // already hid them is not undone after 1.5 s.
        handler.postDelayed(new HideBarsRunnable(this), 1500);//1.5s后自动隐藏Title和底部区域
    }

    @Override
    protected void loadData() {
        super.loadData();
        viewPager.addOnPageChangeListener(new PreviewPageChangeListener(this));
    }

    public void toggleBars() {
        barsVisible = !barsVisible;
        if (barsVisible) {
            showBars();
        } else {
            hideBars();
        }
    }

    /**
     * 显示Title和底部区域
     */
    private void showBars() {
        // Slides each bar that exists back from off-screen. For a top bar 150 px high,
        // translationY goes from -150 to 0, while the bottom bar rises from plus its own height;
        // both run together over 300 ms.
        AnimatorSet set = new AnimatorSet();
        List<Animator> list = new ArrayList<>();
        if (topArea != null) {//单选或多选的隐藏显示
            int titleHeight = topArea.getHeight();
            list.add(ObjectAnimator.ofFloat(topArea, View.TRANSLATION_Y, -titleHeight, 0));
        }
        if (bottomArea != null) {//单选的隐藏显示
            int toolsHeight = bottomArea.getHeight();
            list.add(ObjectAnimator.ofFloat(bottomArea, View.TRANSLATION_Y, toolsHeight, 0));
        }
        set.setDuration(300);
        set.playTogether(list);
        set.start();
    }

    /**
     * 隐藏Title和底部区域
     */
    private void hideBars() {
        AnimatorSet set = new AnimatorSet();
        List<Animator> list = new ArrayList<>();
        if (topArea != null) {//单选或多选的隐藏显示
            int toolsHeight = topArea.getHeight();
            list.add(ObjectAnimator.ofFloat(topArea, View.TRANSLATION_Y, 0, -toolsHeight));
        }
        if (bottomArea != null) {//单选的隐藏显示
            int bottomHeight = bottomArea.getHeight();
            list.add(ObjectAnimator.ofFloat(bottomArea, View.TRANSLATION_Y, 0, bottomHeight));
        }
        set.setDuration(300);
        set.playTogether(list);
        set.start();
    }

    protected int cleanup() {
        return 0;
    }

    protected int getBottomLayoutRes() {
        return 0;
    }

    /**
     * 页面切换时
     *
     * @param index 切换页面的索引
     */
    protected abstract void onPageChanged(int index);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
        }
        // Only type 2 lists come from the shared cache, so only they are cleared and their cache
        // entry dropped by time; lists passed in the intent are left alone.
        if (imageType == 2) {//释放从缓存中读取的图片列表
            images.clear();
            AlbumImageCache.getInstance().removeImages(time);
        }
    }

}
