package com.ixdarix.knowchat.view.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.view.loopview.internal.ImageLoader;
import com.ixdarix.knowchat.view.loopview.internal.LoopDataList;
import com.ixdarix.knowchat.view.loopview.internal.TextCallbackHost;

import java.util.ArrayList;
import java.util.List;

/**
 * Swipeable picture banner (a profile's photos). Pictures are loaded through the ImageLoader; an
 * outside row of dots (setReplaceDots) shows which picture is on screen, and a tap reports the
 * picture's item and position.
 */
public class BannerView extends FrameLayout {

    private final ViewPager pager;
    private final LoopDataList dataList = new LoopDataList();
    private ImageLoader imageLoader;
    private LinearLayout dotsLayout;
    private TextCallbackHost.OnItemClickListener onItemClickListener;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dataList.items = new ArrayList<>();
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    public void setImageLoader(ImageLoader loader) {
        this.imageLoader = loader;
    }

    /** The row in which one dot a picture is drawn; the banner fills it. */
    public void setReplaceDots(LinearLayout dots) {
        this.dotsLayout = dots;
    }

    public void setOnItemClickListener(TextCallbackHost.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setData(List<String> urls) {
        dataList.items.clear();
        for (String url : urls) {
            dataList.items.add(dataList.new LoopItem("", url, ""));
        }
        pager.setAdapter(new PictureAdapter());
        buildDots();
        updateDots(0);
    }

    public void clearData() {
        dataList.items.clear();
        pager.setAdapter(null);
        if (dotsLayout != null) {
            dotsLayout.removeAllViews();
        }
    }

    private void buildDots() {
        if (dotsLayout == null) {
            return;
        }
        dotsLayout.removeAllViews();
        if (dataList.items.size() < 2) {
            return;
        }
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < dataList.items.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            dotsLayout.addView(dot, params);
        }
    }

    private void updateDots(int selected) {
        if (dotsLayout == null) {
            return;
        }
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            dotsLayout.getChildAt(i).setBackgroundColor(i == selected ? 0xFFFFFFFF : 0x80FFFFFF);
        }
    }

    private final class PictureClickListener implements View.OnClickListener {
        private final int position;

        PictureClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, dataList.items.get(position), position);
            }
        }
    }

    private final class PictureAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return dataList.items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.loadImage(imageView, dataList.items.get(position).value, 0);
            }
            imageView.setOnClickListener(new PictureClickListener(position));
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
