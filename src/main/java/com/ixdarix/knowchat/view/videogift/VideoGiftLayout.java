/*
 * Queues incoming gifts and shows them in up to maxConcurrent stacked VideoGiftView rows, each
 * placed itemSpacing below the previous one. enqueueGift appends a gift and drains the queue. Each
 * row's end-of-animation callback calls drainQueue again, which either reuses a finished row, adds
 * a new row while under the limit, or leaves the gift waiting. pause and detaching stop draining.
 * resume drains once per slot so that up to maxConcurrent gifts can start together.
 */
package com.ixdarix.knowchat.view.videogift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.Gift;

import java.util.ArrayList;

/**
 * 视频礼物父布局
 */
public class VideoGiftLayout extends FrameLayout{

    /**
     * FIFO of gifts not yet shown; the head is always index 0.
     */
    private ArrayList<Gift> pendingGifts = new ArrayList<>();
    /**
     * Rows created so far. This class never removes a row, so the list size is also the index of
     * the next row.
     */
    private ArrayList<VideoGiftView> activeViews = new ArrayList<>();
    private Context context;

    private int maxConcurrent = 2;
    /**
     * The default is replaced in the constructor by the vgl_topmargin dimension.
     */
    private int itemSpacing = 130;
    private boolean paused = false;
    private boolean detached;

    public VideoGiftLayout(Context context) {
        this(context, null);
    }

    public VideoGiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        // getDimension returns pixels as a float; the cast truncates them.
        itemSpacing = (int) getResources().getDimension(R.dimen.vgl_topmargin);
    }



    @Override
    protected void onDetachedFromWindow() {
        // Once set, drainQueue does nothing; no code here clears this flag.
        detached = true;
        super.onDetachedFromWindow();
    }

    /***
     *
     *
     * @param gift the gift to display
     */
    public void enqueueGift(Gift gift) {
        if (gift != null && pendingGifts != null) {
            pendingGifts.add(gift);
            // Drains right away so the gift starts at once if a row is free or another can be
            // added.
            drainQueue();
        }
    }

    public void resume() {
        paused = false;
        // One drainQueue call starts at most one gift, so it runs once per slot. With 3 pending
        // gifts and no rows, the first call adds row 0, the second adds row 1 (row 0 is still
        // animating), and the third gift waits.
        for (int i = 0; i < maxConcurrent; i++) {
            drainQueue();
        }
    }

    public void pause() {
        paused = true;
    }

    final void drainQueue() {
        try {
            // Returns with the queue unchanged when it is empty, paused or detached.
            if (pendingGifts.size() == 0 || paused || detached) {
                return;
            }

            if(0 == activeViews.size()){//判断没有视频礼物在显示，添加第一个
                Gift nextGift = pendingGifts.get(0);
                pendingGifts.remove(0);
                VideoGiftView newView = new VideoGiftView(context);
                newView.showGift(nextGift, new LayoutRefreshCallback(this));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                // activeViews is empty here, so the first row gets topMargin 0.
                layoutParams.topMargin = activeViews.size() * itemSpacing;
                newView.setLayoutParams(layoutParams);
                this.addView(newView);
                activeViews.add(newView);
            }else {//否则判断已经显示的个数，做出不同的操作
                boolean foundAvailableView = false;

                // Takes the first finished row in creation order and gives it exactly one gift.
                for (VideoGiftView giftView : activeViews) {
                    if (giftView.isAvailable()) {
                        foundAvailableView = true;
                        Gift nextGift = pendingGifts.get(0);
                        pendingGifts.remove(0);
                        giftView.showGift(nextGift, new LayoutLogCallback(this));
                        break;
                    }
                }

                // A new row is added only when no row is free and the limit is not reached.
                // Otherwise the gift stays queued until an AnimationEndListener calls back.
                if (false == foundAvailableView && activeViews.size() < maxConcurrent) {
                    Gift nextGift = pendingGifts.get(0);
                    pendingGifts.remove(0);
                    VideoGiftView newView = new VideoGiftView(context);
                    newView.showGift(nextGift, new LayoutRetryCallback(this));
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    // For example, the second row gets 1 * itemSpacing.
                    layoutParams.topMargin = activeViews.size() * itemSpacing;
                    newView.setLayoutParams(layoutParams);
                    this.addView(newView);
                    activeViews.add(newView);
                }
            }
        }catch (Exception e){
            // Failures are printed and swallowed, so the caller always returns normally.
            e.printStackTrace();
        }
    }

}
