package com.ixdarix.knowchat.view.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * An auto-turning image banner. Pages come from a HolderCreator and a list; with canLoop the pages
 * go round endlessly (in both directions), and startTurning moves to the next page every
 * interval until stopTurning or a touch. A row of indicator dots can be shown under the pages.
 */
public class ConvenientBanner<T> extends FrameLayout {

    /** Loop pages are drawn from a long run of copies, started in its middle. */
    private static final int LOOP_COPIES = 300;

    private final RecyclerView pager;
    private final LinearLayout indicatorRow;
    private final LinearLayoutManager layoutManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> indicatorViews = new ArrayList<>();
    private final List<T> pages = new ArrayList<>();
    private HolderCreator holderCreator;
    private BannerAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private OnPageChangeListener onPageChangeListener;
    private int[] indicatorIds;
    private boolean canLoop = true;
    private boolean turning = false;
    private boolean canTurn = false;
    private long turningInterval = 3000L;
    private int lastIndex = -1;
    private final Runnable turningTask = new Runnable() {
        @Override
        public void run() {
            if (turning && adapter != null && adapter.getItemCount() > 1) {
                int next = currentPosition() + 1;
                if (!canLoop && next >= pages.size()) {
                    next = 0;
                }
                pager.smoothScrollToPosition(next);
                handler.postDelayed(this, turningInterval);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pager.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(pager);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorRow = new LinearLayout(context);
        indicatorRow.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams rowParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        rowParams.bottomMargin = (int) (8 * getResources().getDisplayMetrics().density);
        addView(indicatorRow, rowParams);
        pager.addOnScrollListener(new PageScrollListener());
    }

    public ConvenientBanner<T> setPages(HolderCreator creator, List<T> datas) {
        holderCreator = creator;
        pages.clear();
        if (datas != null) {
            pages.addAll(datas);
        }
        adapter = new BannerAdapter();
        pager.setAdapter(adapter);
        lastIndex = -1;
        rebuildIndicators();
        scrollToFirst();
        return this;
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            rebuildIndicators();
        }
    }

    /** Drawables of an unselected and a selected dot; shows one dot per page. */
    public ConvenientBanner<T> setPageIndicator(int[] pageIndicatorIds) {
        indicatorIds = pageIndicatorIds;
        rebuildIndicators();
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        indicatorRow.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            scrollToFirst();
        }
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
        return this;
    }

    public ConvenientBanner<T> startTurning() {
        return startTurning(turningInterval);
    }

    public ConvenientBanner<T> startTurning(long interval) {
        stopTurning();
        turningInterval = interval;
        canTurn = true;
        turning = true;
        handler.postDelayed(turningTask, interval);
        return this;
    }

    public void stopTurning() {
        turning = false;
        canTurn = false;
        handler.removeCallbacks(turningTask);
    }

    public boolean isTurning() {
        return turning;
    }

    /** The page list last passed to setPages. */
    public List<T> getData() {
        return pages;
    }

    /** Number of pages. */
    public int getSize() {
        return pages.size();
    }

    /** Index in the page list of the page on screen. */
    public int getCurrentItem() {
        return pages.isEmpty() ? 0 : currentPosition() % pages.size();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch pauses turning; it starts again when the finger lifts.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
            if (canTurn) {
                startTurning(turningInterval);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (canTurn) {
                stopTurning();
                canTurn = true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turningTask);
        super.onDetachedFromWindow();
    }

    private int currentPosition() {
        int position = layoutManager.findFirstCompletelyVisibleItemPosition();
        return position == RecyclerView.NO_POSITION ? layoutManager.findFirstVisibleItemPosition() : position;
    }

    private void scrollToFirst() {
        if (pages.isEmpty()) {
            return;
        }
        int start = canLoop && pages.size() > 1 ? (LOOP_COPIES / 2) * pages.size() : 0;
        layoutManager.scrollToPosition(start);
        onIndexShown(0);
    }

    private void rebuildIndicators() {
        indicatorRow.removeAllViews();
        indicatorViews.clear();
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            dot.setImageResource(i == lastIndex ? indicatorIds[1] : indicatorIds[0]);
            indicatorRow.addView(dot, params);
            indicatorViews.add(dot);
        }
    }

    private void onIndexShown(int index) {
        if (index == lastIndex) {
            return;
        }
        lastIndex = index;
        if (indicatorIds != null && indicatorIds.length >= 2) {
            for (int i = 0; i < indicatorViews.size(); i++) {
                indicatorViews.get(i).setImageResource(i == index ? indicatorIds[1] : indicatorIds[0]);
            }
        }
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageSelected(index);
        }
    }

    private final class PageScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !pages.isEmpty()) {
                onIndexShown(getCurrentItem());
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onScrollStateChanged(recyclerView, newState);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onScrolled(recyclerView, dx, dy);
            }
        }
    }

    private final class PageClickListener implements View.OnClickListener {
        private final BannerHolder<T> holder;

        PageClickListener(BannerHolder<T> holder) {
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION && !pages.isEmpty()) {
                onItemClickListener.onItemClick(position % pages.size());
            }
        }
    }

    private final class BannerAdapter extends RecyclerView.Adapter<BannerHolder<T>> {

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public BannerHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(holderCreator.getLayoutId(), parent, false);
            // Every page fills the banner.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            BannerHolder<T> holder = (BannerHolder<T>) holderCreator.createHolder(itemView);
            itemView.setOnClickListener(new PageClickListener(holder));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull BannerHolder<T> holder, int position) {
            holder.bindData(pages.get(position % pages.size()));
        }

        @Override
        public int getItemCount() {
            if (pages.isEmpty()) {
                return 0;
            }
            return canLoop && pages.size() > 1 ? pages.size() * LOOP_COPIES : pages.size();
        }
    }
}
