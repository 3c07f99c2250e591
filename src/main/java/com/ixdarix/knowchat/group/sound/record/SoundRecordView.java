/*
 * A round record button that is also a small state machine. Taps move it from idle to recording,
 * from recording to a recorded play button, from play to playback, and from playback back to the
 * play button. Each move sets state, calls the matching RecordListener methods and redraws, and
 * onDraw picks its drawing from state alone. The progress arcs come from ratios set from outside,
 * and a repeating animator drives the recording halo. All geometry is computed in onSizeChanged.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DisplayUtil;

/**
 * 录音控件，包括了录音过程和回放过程的动画效果
 *
 */

public class SoundRecordView extends View {
    /**
     * 空闲 取消  恢复初始状态
     */
    public static final int STATE_IDLE = 0;
    /**
     * Drawn and clicked the same as idle; it differs only in the state reported to the listener,
     * which SoundRecordCallback maps to a different hint.
     */
    public static final int STATE_CANCEL = -1;
    /**
     * 录音中
     */
    public static final int STATE_RECORDING = 1;
    /**
     * 播放   按钮
     */
    public static final int STATE_PLAYING = 2;
    /**
     * 回放
     */
    public static final int STATE_PLAYBACK = 3;

    /**
     * Every transition calls its action callback, where it has one, before onStateChanged. All
     * calls are skipped while no listener is set.
     */
    public interface RecordListener {
        void onRecordStart();

        void onRecordStop();

        void onPlayStart();

        void onPlayStop();

        void onStateChanged(int state);
    }

    private RecordListener recordListener;
    //录音状态，默认空闲状态
    private int state = STATE_IDLE;

    private Paint circlePaint;
    private Paint bitmapPaint;

    private Paint strokePaint;

    private Paint haloPaint;

    private RectF arcRect;//弧线区域矩阵
    private float radius;//圆半径
    private float ringRadius;//外环圈半径
    private float maxRadius;//最大圆半径
    /**
     * Both ratios are fractions from 0 to 1 of a full circle; the arc sweeps 360 times the ratio.
     */
    private float recordRatio = 0;//录制进度
    private float listenRatio = 0;//播放进度百分比
    private Bitmap micBitmap;//麦克风图标
    private Bitmap stopBitmap;//停止图标
    private Bitmap playBitmap;//播放图标
    private int centerX;
    private int centerY;
    /**
     * Package-visible rather than private. During recording it places the halo between ringRadius
     * and maxRadius.
     */
    float pulseRatio;//波纹出现百分比
    private ValueAnimator pulseAnimator;

    public SoundRecordView(Context context) {
        this(context, null);
    }

    public SoundRecordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoundRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        loadBitmaps();
        initAnimator();
        // Installed at construction, so calling setOnClickListener from outside replaces the
        // view's own click handling.
        SoundRecordView.this.setOnClickListener(new RecordControlClickListener(this));
    }


    /**
     * 设置录音状态改变监听
     */
    public void setOnRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    /**
     * 设置录音时长内环绘制角度百分比，用于更新内环角度
     */
    public void setRecordRatio(float recordRatio) {
        this.recordRatio = recordRatio;
        // postInvalidate lets these setters be called from any thread.
        postInvalidate();
    }

    /**
     * 设置播放时长内环绘制角度百分比，用于更新内环角度
     */
    public void setListenRatio(float listenRatio) {
        this.listenRatio = listenRatio;
        postInvalidate();
    }


    /**
     * 画笔初始化
     */
    private void initPaints() {

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        bitmapPaint.setFilterBitmap(true);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        circlePaint.setStyle(Paint.Style.FILL);

        circlePaint.setStrokeWidth(10);

        haloPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        haloPaint.setStyle(Paint.Style.FILL);

        haloPaint.setStrokeWidth(10);

        haloPaint.setColor(ContextCompat.getColor(getContext(), R.color.kc_30C8FA));

        // Example: 255 * 0.13 = 33.15, cast to 33, so the halo is about 13% opaque.
        haloPaint.setAlpha((int) (255 * 0.13f));

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        // The stroke width also feeds ringRadius in initArcRect, so the arc sits just outside the
        // filled circle.
        strokePaint.setStrokeWidth(DisplayUtil.dipToPx(getContext(), 4.0F));

        strokePaint.setStyle(Paint.Style.STROKE);

        strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.kc_30C8FA));

    }

    /**
     * 加载图片
     */
    private void loadBitmaps() {
        micBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sound_mic);
        stopBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sound_stop);
        playBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sound_play);
    }

    /**
     * 初始化波纹动画
     */
    private void initAnimator() {
        // Runs 0 to 1 over 1500 ms, then back in reverse, with no end, so the halo grows and
        // shrinks on a 3 s cycle while recording.
        pulseAnimator = ValueAnimator.ofFloat(0f, 1f);
        pulseAnimator.setInterpolator(new LinearInterpolator());
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.setDuration(1500);
        pulseAnimator.setRepeatMode(ValueAnimator.REVERSE);
        pulseAnimator.addUpdateListener(new SoundRecordAnimatorListener(this));
    }

    /**
     * 尺寸变化回调，算出中心坐标等参数
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 300 by 200 view gives a base radius of 100 and center (150, 100), so the
        // circle radius is 65 and maxRadius is 100.
        int radius = Math.min(w, h) / 2;
        centerX = w / 2;
        centerY = h / 2;
        this.radius = radius * 0.65f;
        this.maxRadius = radius;
        // The shader and arc depend on the center and radius, so they are rebuilt here after those
        // change and before the next draw.
        initShader();
        initArcRect();
    }

    /**
     * 正圆渐变着色器
     */
    private void initShader() {
        // The gradient runs vertically across the circle's diameter; CLAMP keeps the end colors
        // beyond it.
        PointF start = new PointF(centerX, centerY - radius);
        PointF end = new PointF(centerX, centerY + radius);
        int greenColor = Color.parseColor("#37F3F8");
        int blueColor = Color.parseColor("#3094FA");
        LinearGradient gradient = new LinearGradient(start.x, start.y, end.x, end.y, greenColor, blueColor, Shader.TileMode.CLAMP);
        circlePaint.setShader(gradient);
    }

    /**
     * 计算最外环矩形区域，并适当增大
     */
    private void initArcRect() {
        float padding = DisplayUtil.dipToPx(getContext(), 2.0F);
        // Example: radius 65 px, at 3x density a 4 dp stroke is 12 px and 2 dp padding is 6 px,
        // giving ringRadius 65 + 6 + 6 = 77 px.
        ringRadius = radius + strokePaint.getStrokeWidth() / 2 + padding;
        arcRect = new RectF(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
    }

    /**
     * 总绘制逻辑，按状态绘制：空闲->录音->播放
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // STATE_IDLE and STATE_CANCEL share one drawing; any other state value draws nothing here.
        switch (state) {
            case STATE_IDLE:
            case STATE_CANCEL:
                drawIdle(canvas);
                break;
            case STATE_RECORDING:
                drawRecording(canvas);
                break;
            case STATE_PLAYING:
                drawPlaying(canvas);
                break;
            case STATE_PLAYBACK:
                drawPlayingProgress(canvas);
                break;
        }
    }

    private void drawIdle(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        //2.绘制中心图标
        float left = centerX - micBitmap.getWidth() / 2f;
        float top = centerY - micBitmap.getHeight() / 2f;
        canvas.drawBitmap(micBitmap, left, top, bitmapPaint);
    }

    /**
     * 绘制正在录音（外环跟随进度逐渐闭合）
     */
    private void drawRecording(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        // Starting at -90 degrees puts the arc's start at the top, sweeping clockwise.
        canvas.drawArc(arcRect, -90, 360 * recordRatio, false, strokePaint);
        // 外环发出波纹
        float waveRadius = ringRadius + (maxRadius - ringRadius) * pulseRatio;
        canvas.drawCircle(centerX, centerY, waveRadius, haloPaint);
        //2.绘制中心图标
        float left = centerX - stopBitmap.getWidth() / 2f;
        float top = centerY - stopBitmap.getHeight() / 2f;
        canvas.drawBitmap(stopBitmap, left, top, bitmapPaint);
    }

    /**
     * 绘制已经录音完成（中心显示可播放按钮）
     */
    private void drawPlaying(Canvas canvas) {

        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        //2.绘制中心图标
        float left = centerX - playBitmap.getWidth() / 2f;
        float top = centerY - playBitmap.getHeight() / 2f;
        canvas.drawBitmap(playBitmap, left, top, bitmapPaint);
    }

    /**
     * 绘制播放过程
     */
    private void drawPlayingProgress(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, radius, circlePaint);
        //2.绘制中心停止图标
        float left = centerX - stopBitmap.getWidth() / 2f;
        float top = centerY - stopBitmap.getHeight() / 2f;
        canvas.drawBitmap(stopBitmap, left, top, bitmapPaint);
        canvas.drawArc(arcRect, -90, 360 * listenRatio, false, strokePaint);//外环线

    }

    /**
     * 重置百分比
     */
    private void resetRatios() {
        // Used by cancelRecord and stopRecord only; startPlayback zeroes listenRatio alone.
        listenRatio = recordRatio = pulseRatio = 0;
    }


    /**
     * 按钮点击控制
     */
    final void handleStateClick() {
        // Example: a tap while recording calls pausePlayback, which ends the recording and shows
        // the play icon; a tap during playback calls resumePlayback, which ends playback.
        switch (state) {
            case STATE_IDLE:
            case STATE_CANCEL:
                startRecording();
                break;
            case STATE_RECORDING:
                pausePlayback();
                break;
            case STATE_PLAYING:
                startPlayback();//实际上是绘制播放
                break;
            case STATE_PLAYBACK:
                resumePlayback();
                break;
        }
    }

    /**
     * 重置按钮样式状态
     */
    public void cancelRecord() {
        // These public resets set the state, report it through onStateChanged without onRecordStop
        // or onPlayStop, and clear every ratio.
        state = STATE_CANCEL;
        if (recordListener != null) {
            recordListener.onStateChanged(STATE_CANCEL);
        }
        resetRatios();
        invalidate();
    }

    /**
     * * 重置按钮样式状态
     */
    public void stopRecord() {
        state = STATE_IDLE;
        if (recordListener != null) {
            recordListener.onStateChanged(STATE_IDLE);
        }
        resetRatios();
        invalidate();
    }

    /**
     * 开始录音
     */
    private void startRecording() {
        state = STATE_RECORDING;
        if (recordListener != null) {
            recordListener.onRecordStart();
            recordListener.onStateChanged(STATE_RECORDING);
        }
        // The repeat count is restored to infinite because pausePlayback and onDetachedFromWindow
        // set it to 1 before stopping.
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.start();
        invalidate();
    }

    /**
     * 录音完成，可播放录音
     */
    public void pausePlayback() {
        // Only a running animator is cancelled. The halo is drawn only while recording, so the
        // pulseRatio left behind is not shown.
        if (pulseAnimator.isRunning()) {
            pulseAnimator.setRepeatCount(1);
            pulseAnimator.cancel();
        }
        state = STATE_PLAYING;
        if (recordListener != null) {
            recordListener.onRecordStop();
            recordListener.onStateChanged(STATE_PLAYING);
        }
        invalidate();
    }

    /**
     * 开始播放录音文件 这个只是onDraw绘制过程中（）具体播放是在外面MediaPlayer中
     */
    private void startPlayback() {
        // Only the playback arc is zeroed; recordRatio keeps its last value.
        listenRatio = 0;
        state = STATE_PLAYBACK;
        if (recordListener != null) {
            recordListener.onPlayStart();
            recordListener.onStateChanged(STATE_PLAYBACK);
        }
        invalidate();
    }

    /**
     * 结束播放，回到可播放状态  这个只是onDraw绘制过程中（）具体播放是在外面MediaPlayer中
     */
    public void resumePlayback() {
        // Reached from the media player's completion and error listeners as well as from taps.
        state = STATE_PLAYING;
        if (recordListener != null) {
            recordListener.onPlayStop();
            recordListener.onStateChanged(STATE_PLAYING);
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The animator is rebuilt only after a detach has cleared it; a recording still in
        // progress then restarts its pulse.
        if (pulseAnimator == null) {
            initAnimator();
            if (state == STATE_RECORDING) {
                pulseAnimator.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The animator is set to null after stopping so that onAttachedToWindow knows to rebuild
        // it.
        if (pulseAnimator != null) {
            pulseAnimator.setRepeatCount(1);
            pulseAnimator.end();
            pulseAnimator.cancel();
            pulseAnimator = null;
        }

    }
}
