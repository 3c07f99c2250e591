/*
 * Reports the direction of a horizontal drag in two ways. onTouchEvent compares the X of a
 * gesture's first move with its X at release and tells the DirectionListener. The
 * PageChangeListener installed by the constructors writes the package-private movingLeft,
 * movingRight, scrolling and lastPosition fields from ViewPager scroll events and forwards them to
 * the PageCallback. Touch interception drops two exception types raised inside ViewPager.
 */
package com.ixdarix.knowchat.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    public static final String TAG = "CustomViewPager";

    /**
     * Set by PageChangeListener from offset changes while dragging and cleared when the scroll
     * starts settling; getMoveLeft and getMoveRight read them.
     */
    boolean movingLeft = false;
    boolean movingRight = false;
    boolean scrolling = false;

    /**
     * Last positionOffsetPixels seen by PageChangeListener, or -1 before the first onPageScrolled.
     */
    int lastPosition = -1;

    /**
     * touchStartX is the X of the gesture's first ACTION_MOVE, not of ACTION_DOWN; touchX is the X
     * at ACTION_UP.
     */
    private int touchStartX = 0,touchX = 0;
    private DirectionListener directionListener;

    PageCallback pageCallback = null;
    /**
     * Built in the field initializer, so it already exists when the constructors call
     * setupListener.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    boolean touchMoved = false;

    public CustomViewPager(Context context) {
        super(context);
        setupListener();
    }

    public CustomViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
        setupListener();
    }

    private void setupListener() {
        // ViewPager keeps one listener through this setter, so replacing it from outside would
        // stop the direction fields and the PageCallback from being updated.
        setOnPageChangeListener(pageChangeListener);
    }

    public boolean getMoveRight(){
        return movingRight;
    }

    public boolean getMoveLeft() {
        return movingLeft;
    }

    public void setOnPageChangeCallback(PageCallback callback){
        this.pageCallback = callback;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the first move records the start, so later moves in the same gesture don't
                // shift it.
                if (!touchMoved) {
                    touchStartX = (int) event.getX();
                    touchMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (directionListener != null) {
                    directionListener.onDragReleased();
                }
                touchX = (int) event.getX();
                // A tap with no move gets a start equal to its end, which reports no direction.
                if (!touchMoved) {
                    touchStartX = touchX;
                }
                // Example: first move at 300 and release at 100 gives 300 > 100, so
                // onDirectionDecided(true, false).
                if (touchStartX > touchX) { //move right
                    if (directionListener != null) {
                        directionListener.onDirectionDecided(true, false);
                    }
                } else if (touchStartX < touchX) { //move left
                    if (directionListener != null) {
                        directionListener.onDirectionDecided(false, true);
                    }
                } else {
                    if (directionListener != null) {
                        directionListener.onDirectionDecided(false, false);
                    }
                }
                // Cleared so the next gesture starts with no stored start point.
                touchStartX = 0;
                touchX = 0;
                touchMoved = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                touchStartX = 0;
                touchX = 0;
                touchMoved = false;
                break;
        }
        // The tracking never consumes events; ViewPager still handles every one.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        // Either exception is logged and treated as not intercepting, so the touch goes on to the
        // children.
        try {
            return super.onInterceptTouchEvent(arg0);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "hacky viewpager error1");
            return false;
        } catch (ArrayIndexOutOfBoundsException e) {
            Log.e(TAG, "hacky viewpager error2");
            return false;
        }
    }


    public interface PageCallback {
        public void onPageSelected(int pos);
        public void onScrollSettled(boolean left,boolean right);
        public void onScrollStateChanged(int state);
    }

    public void setDirectionListener(DirectionListener callback){
        this.directionListener = callback;
    }

    /**
     * At most one of right and left is true; both are false when start and end X are equal.
     */
    public static interface DirectionListener {
        public void onDragReleased();
        public void onDirectionDecided(boolean right, boolean left);
    }
}
