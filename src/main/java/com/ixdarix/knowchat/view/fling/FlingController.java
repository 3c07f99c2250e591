/*
 * Turns vertical touch drags, flings and programmatic scrolls into integer deltas delivered
 * through ScrollCallback. Drags are measured directly in onTouchEvent. Flings and startScroll
 * drive a Scroller, which FlingHandler steps by re-posting one message to itself.
 * FlingGestureListener and FlingHandler share scroller, lastY, handler and callback with this
 * class. Callbacks run in the order onStart, onScroll calls, onFinish, onStop, and the started
 * flag limits onStart and onStop to one each per cycle.
 */
package com.ixdarix.knowchat.view.fling;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 手指滑动卡片的动画，使用{@link Scroller#startScroll(int, int, int, int, int)} 、{@link Scroller#fling(int, int, int, int, int, int, int, int)}
 * 滑动卡片，{@link Scroller#getCurrY()} 用来获得滑动距离
 *
 * {@link #startScroll(int, int)} 1.停止滑动 2.开始滑动，发送继续滑动的消息，执行onStart回调
 * {@link #onTouchEvent(MotionEvent)} 手指滑动，1.记录滑动位移（手指），2.layout滑动，回调onScroll{@link ScrollCallback#onScroll(int)}
 * */
public class FlingController {
    /**
     * 请求下一次滑动控制
     */
    private final int continueMsg = 0;
    private final int hideFinishMsg = 1;
    public static final int MSG_FINISH = 1;
    private static final int DEFAULT_DURATION = 400;
    /**
     * The no-argument Handler constructor binds to the Looper of the constructing thread, so the
     * controller must be built on a thread that has a Looper.
     */
    Handler handler = new FlingHandler(this);
    private GestureDetector gestureDetector;
    private GestureDetector.SimpleOnGestureListener gestureListener = new FlingGestureListener(this);
    Scroller scroller;
    /**
     * Scroller Y from the previous step; it must be reset to 0 whenever the scroller restarts at
     * 0.
     */
    int lastY;
    /**
     * 执行滑动操作后标记
     */
    private boolean started;
    /**
     * 获得layout滑动
     */
    public interface ScrollCallback {
        /**
         * @param delta 滑动距离
         * */
        void onScroll(int delta);
        /**
         * layout准备开始滑动内容
         * */
        void onStart();
        /**
         * 手指抬起或滑动动画结束时
         * */
        void onFinish();
        /**
         * 结束之后的滑动也停止时
         * */
        void onStop();
    }

    /**
     * 记录手指点击控制器坐标
     */
    private float lastTouchY;
    ScrollCallback callback;
    private Context context;

    public FlingController(Context context, ScrollCallback callback) {
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
        this.callback = callback;
        this.context = context;
    }

    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(context,interpolator);
    }

    /**
     * 卡片开始滑动
     * @param delta 滑动距离
     * @param durationMillis 滑动时长，为0时使用默认时长
     * */
    public void startScroll(int delta,int durationMillis) {
        scroller.forceFinished(true);
        lastY = 0;
        // FlingHandler reports lastY minus Y, so the callback gets the opposite sign:
        // startScroll(100, 0) yields deltas summing to -100 over 400 ms.
        scroller.startScroll(0, 0, 0, delta, durationMillis != 0 ? durationMillis : DEFAULT_DURATION);
        scheduleMessage(continueMsg);
        notifyStart();
    }

    /**
     * 停止滑动
     * */
    public void stop() {
        scroller.forceFinished(true);
    }


    /**@return 总是true*/
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN :
                //记录手指坐标
                lastTouchY = event.getY();
                // A new touch stops the animation and drops pending messages, so the interrupted
                // sequence delivers neither onFinish nor onStop, and started stays set.
                scroller.forceFinished(true);
                cancelMessages();
                break;

            case MotionEvent.ACTION_MOVE :
                // The step is truncated to whole pixels, and lastTouchY moves only on a non-zero
                // step, so sub-pixel moves add up: positions 0.4 and 0.8 report nothing, and 1.2
                // reports 1.
                final int diff = (int) (event.getY() - lastTouchY);
                if (diff != 0) {
                    notifyStart();
                    callback.onScroll(diff);//layout滑动
                    lastTouchY = event.getY();//移动
                }
                break;
        }
        // If the detector handles ACTION_UP as a fling, onFinish is left to FlingHandler, which
        // calls it when the fling ends.
        if (!gestureDetector.onTouchEvent(event)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                notifyFinish();
            }
        }
        return true;
    }

    /**@param msgCode 消息代码*/
    final void scheduleMessage(int msgCode) {
        // Clearing first keeps a single message chain alive, since FlingHandler re-posts the same
        // code until the scroller is done.
        cancelMessages();
        handler.sendEmptyMessage(msgCode);
    }

    /**移除{@link #continueMsg}、{@link #MSG_FINISH}消息
     * */
    private void cancelMessages() {
        handler.removeMessages(continueMsg);
        handler.removeMessages(MSG_FINISH);
    }

    final void notifyFinish() {
        callback.onFinish();
        // FlingHandler keeps stepping the scroller under MSG_FINISH and calls notifyStop once the
        // scroller is finished, which happens at once when nothing is animating.
        scheduleMessage(MSG_FINISH);
    }

    private void notifyStart() {
        if (!started) {
            started = true;
            callback.onStart();
        }
    }

    void notifyStop() {
        if (started) {
            callback.onStop();
            started = false;
        }
    }
}
