// Stand-in for XBanner (com.stx.xhb.xbanner, not served): a looping banner of pages (an ImageView, or
// a given layout, per data item) on a ViewPager, filled by the caller's XBannerAdapter, that can turn
// its pages by itself; each automatic turn slides over the page change duration.
package com.stx.xhb.xbanner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    private static final int AUTO_PLAY_INTERVAL = 5000;

    private final ViewPager viewPager;
    private final List<Object> data = new ArrayList<>();
    private int layoutResId;
    private XBannerAdapter adapter;
    private int pageChangeDuration = 800;
    private boolean autoPlaying;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (!autoPlaying) {
                return;
            }
            slideToNext();
            postDelayed(this, AUTO_PLAY_INTERVAL + pageChangeDuration);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** One ImageView page per item. */
    public void setBannerData(List<?> models) {
        setBannerData(0, models);
    }

    /** One page inflated from layoutResId per item. */
    public void setBannerData(int layoutResId, List<?> models) {
        this.layoutResId = layoutResId;
        data.clear();
        if (models != null) {
            data.addAll(models);
        }
        viewPager.setAdapter(new BannerPagerAdapter());
        if (data.size() > 1) {
            // many times round the loop either way, starting on item 0
            int middle = Integer.MAX_VALUE / 2;
            viewPager.setCurrentItem(middle - middle % data.size(), false);
        }
    }

    /** The adapter binds each page when it is created. */
    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    /** How long (ms) an automatic page turn takes. */
    public void setPageChangeDuration(int duration) {
        pageChangeDuration = duration;
    }

    public void startAutoPlay() {
        stopAutoPlay();
        if (data.size() > 1) {
            autoPlaying = true;
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    public void stopAutoPlay() {
        autoPlaying = false;
        removeCallbacks(autoPlayTask);
    }

    private void slideToNext() {
        final int width = viewPager.getWidth();
        if (width == 0 || !viewPager.beginFakeDrag()) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(0, width);
        animator.setDuration(pageChangeDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int dragged;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                if (viewPager.isFakeDragging()) {
                    viewPager.fakeDragBy(-(value - dragged));
                }
                dragged = value;
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (viewPager.isFakeDragging()) {
                    viewPager.endFakeDrag();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoPlay();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size() > 1 ? Integer.MAX_VALUE : data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int realPosition = position % data.size();
            View page;
            if (layoutResId != 0) {
                page = LayoutInflater.from(getContext()).inflate(layoutResId, container, false);
            } else {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page = image;
            }
            if (adapter != null) {
                adapter.loadBanner(XBanner.this, data.get(realPosition), page, realPosition);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }
}
