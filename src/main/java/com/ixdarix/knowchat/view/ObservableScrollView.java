/*
 * A ScrollView that passes every scroll position change to one optional listener. The listener
 * receives the new and old offsets after ScrollView has handled the change.
 */
package com.ixdarix.knowchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {

    // ScrollViewListener 用于传递ScrollView的滚动事件
    private OnScrollChangedListener scrollViewListener = null;


    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is held: a new one replaces the old, and null stops forwarding.
     */
    public void setScrollViewListener(OnScrollChangedListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    /**
     * 重写onScrollChanged(),利用接口的onScrollChanged2(scrollView, x, y, oldx, oldy)
     * 可以实时将当前滑动的位置传递出来
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // ScrollView handles the change first. For example, scrolling down 30 px from the top
        // gives t = 30 and oldt = 0.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }


    /**
     * x and y are the new horizontal and vertical scroll offsets; oldx and oldy are the previous
     * ones.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
