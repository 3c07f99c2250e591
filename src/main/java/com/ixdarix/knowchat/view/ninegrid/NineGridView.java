package com.ixdarix.knowchat.view.ninegrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Up to nine pictures in a grid of three columns (a single picture takes two columns); a tap
 * goes to the adapter with the picture's position.
 */
public class NineGridView extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    NineGridAdapter adapter;
    private final int gap;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        ArrayList<String> images = adapter == null ? null : adapter.getImages();
        if (images == null) {
            return;
        }
        for (int i = 0; i < Math.min(images.size(), MAX_COUNT); i++) {
            ImageView imageView = adapter.createImageView(getContext());
            imageView.setOnClickListener(new ImageClickListener(this, i));
            addView(imageView);
            Glide.with(getContext()).load(images.get(i)).into(imageView);
        }
        requestLayout();
    }

    private int cellSize(int width) {
        return (width - gap * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int cell = cellSize(width);
        int height;
        if (count == 1) {
            int single = cell * 2 + gap;
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(single, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(single, MeasureSpec.EXACTLY));
            height = single;
        } else {
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
            }
            int rows = (count + COLUMNS - 1) / COLUMNS;
            height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int column = i % COLUMNS;
            int row = i / COLUMNS;
            int left = getPaddingLeft() + column * (child.getMeasuredWidth() + gap);
            int top = getPaddingTop() + row * (child.getMeasuredHeight() + gap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
