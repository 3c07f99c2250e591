/*
 * Draws a recording progress bar, scaling every segment against maxDuration across the view's
 * width. Committed clips and thin gap markers come from a list, followed by the clip being
 * recorded. The recorder passes the current clip's growing duration to setDuration and calls
 * markOffset when a clip ends, which commits the clip plus a marker. The list therefore alternates
 * clip, marker, and undo drops the last such pair. markSelected highlights the last committed clip
 * until the next setDuration call. setMaxDuration must receive a positive value before drawing,
 * since every x position divides by it.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.concurrent.CopyOnWriteArrayList;

public class RecordTimelineView extends View {

    enum SegmentType {
        OFFSET,
        DURATION,
        SELECT
    }

    class Segment {
        SegmentType type = SegmentType.DURATION;
        int duration;
    }

    private CopyOnWriteArrayList<Segment> segments = new CopyOnWriteArrayList<>();
    /**
     * The clip being recorded; each setDuration call replaces its duration rather than adding to
     * it.
     */
    private Segment pendingSegment = new Segment();
    private Paint paint = new Paint();
    private int durationColor, selectColor, offsetColor, backgroundColor, maxDuration, minDuration;
    private boolean selecting = false;

    public RecordTimelineView(Context context) {
        super(context);

        setupPaint();
    }

    public RecordTimelineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setupPaint();
    }

    public RecordTimelineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setupPaint();
    }

    private void setupPaint() {
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(backgroundColor);

        int lastTotalDuration = 0;
        // 先画片段
        for (int i = 0; i < segments.size(); i++) {
            Segment segment = segments.get(i);
            switch (segment.type) {
                case DURATION:
                    paint.setColor(durationColor);
                    break;
                case OFFSET:
                    paint.setColor(offsetColor);
                    break;
                case SELECT:
                    paint.setColor(selectColor);
                    break;
            }
            // A marker is drawn over the last offset.duration of the clips before it and does not
            // advance lastTotalDuration, so markers take no time on the bar. Example: maxDuration
            // 15000 gives 37-unit markers, which cover about 2.7 px on a 1080 px view and end at
            // the previous clip's right edge.
            if (segment.type == SegmentType.OFFSET) {
                canvas.drawRect((lastTotalDuration - segment.duration) / (float)maxDuration * getWidth(), 0, lastTotalDuration / (float) maxDuration * getWidth(), getHeight(), paint);
            } else {
                canvas.drawRect(lastTotalDuration / (float)maxDuration * getWidth(), 0, (lastTotalDuration + segment.duration) / (float) maxDuration * getWidth(), getHeight(), paint);
                lastTotalDuration += segment.duration;
            }
        }

        // 再画正在录制的部分
        if (pendingSegment != null && pendingSegment.duration != 0) {
            paint.setColor(durationColor);
            canvas.drawRect(lastTotalDuration / (float)maxDuration * getWidth(), 0, (lastTotalDuration + pendingSegment.duration) / (float) maxDuration * getWidth(), getHeight(), paint);

        }
        Log.e("onDraw","lastTotalDuration" + lastTotalDuration + "\n" + "maxDuration" + maxDuration);
    }

    public void markOffset() {
        segments.add(pendingSegment);
        Segment offsetSegment = new Segment();
        // 偏移片段时长取最大时长的1/400
        offsetSegment.duration = maxDuration / 400;
        offsetSegment.type = SegmentType.OFFSET;
        segments.add(offsetSegment);

        // A fresh pending segment starts the next clip at zero duration.
        pendingSegment = new Segment();
        invalidate();
    }

    public void undo() {
        // Removes the marker and then the clip before it. With fewer than two segments nothing is
        // removed, but the view still redraws.
        if (segments.size() >= 2) {
            segments.remove(segments.size() - 1);
            segments.remove(segments.size() - 1);
        }
        invalidate();
    }

    public void clearSegments()
    {
        // Clearing happens only when at least one clip-and-marker pair exists, and the pending
        // clip is kept either way.
        if(segments.size()>=2)
        {
            segments.clear();
        }
        invalidate();
    }

    public void markSelected() {
        if (segments.size() >= 2) {
            // Index size-2 is the last committed clip, because the last entry is its marker.
            Segment lastSegment = segments.get(segments.size() - 2);
            lastSegment.type = SegmentType.SELECT;
            invalidate();
            selecting = true;
        }
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setDuration(int duration) {
        // Only the first SELECT found is reverted, matching the single clip that markSelected
        // marks.
        if (selecting) {
            for (Segment segment:segments) {
                if (segment.type == SegmentType.SELECT) {
                    segment.type = SegmentType.DURATION;
                    selecting = false;
                    break;
                }
            }
        }
        pendingSegment.type = SegmentType.DURATION;
        pendingSegment.duration = duration;
        invalidate();
    }

    /**
     * The new colors take effect on the next draw, because this method does not invalidate.
     */
    public void setColors(int durationColor, int selectColor, int offsetColor, int backgroundColor) {
        this.durationColor = durationColor;
        this.selectColor = selectColor;
        this.offsetColor = offsetColor;
        this.backgroundColor = backgroundColor;
    }
}
