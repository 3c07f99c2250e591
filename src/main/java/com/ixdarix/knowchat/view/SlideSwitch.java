/*
 * Builds an on/off switch from an inflated layout that holds a background view and a SeekBar,
 * where progress 0 means off and 100 means on. init sizes both views from the thumb drawable's
 * intrinsic size, installs the thumb and progress drawables, attaches seekListener and sets the
 * starting progress. open, close and toggle all work by setting the SeekBar's progress, so the
 * attached listener sees those changes just as it sees drags.
 */
package com.ixdarix.knowchat.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DisplayUtil;

public class SlideSwitch extends FrameLayout {
    private final int widthFactor = 102;
    private final int heightFactor = 61;
    private final int thumbSize = 67;

    private SeekBar seekBar;
    View background;
    OnSwitchChangeListener listener;
    private Context context;
    int bgOffResId = R.drawable.slide_switch_bg_off;
    int bgOnResId = R.drawable.slide_switch_bg_on;
    private int progressBgResId = R.drawable.slide_switch_progress_bg;
    private int seekResId = R.drawable.slide_switch_seek;
    private int initialProgress = PROGRESS_ON;
    public static final int PROGRESS_OFF = 0;
    public static final int PROGRESS_ON = 100;

    public SlideSwitch(Context context) {
        super(context);
        init(context);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public void setSwitchChangeListener(OnSwitchChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSwitchChangeListener {
        void onStatusChanged(int pro);
    }

    public void open() {
        seekBar.setProgress(PROGRESS_ON);
    }

    public void close () {
        seekBar.setProgress(PROGRESS_OFF);
    }

    /**
     * Any progress other than exactly 100, including a value between the two ends, switches to on;
     * the new progress is returned.
     */
    public int toggle () {
        if (seekBar.getProgress() == PROGRESS_ON) {
            seekBar.setProgress(PROGRESS_OFF);
        } else {
            seekBar.setProgress(PROGRESS_ON);
        }
        return seekBar.getProgress();
    }

    public int getCurrentStatus () {
        return seekBar.getProgress();
    }

    /**
     * Only exactly 100 counts as on; any value in between gives false.
     */
    public boolean isOn () {
        return seekBar.getProgress() == PROGRESS_ON;
    }

    private void init(Context context) {
        this.context = context;
        View.inflate(context, R.layout.slide_switch, this);
        background = findViewById(R.id.slide_switch_bg);
        seekBar = (SeekBar) findViewById(R.id.slide_switch_seekbar);

        seekBar.setOnSeekBarChangeListener(seekListener);

        Resources res = context.getResources();
        Drawable thumb = res.getDrawable(seekResId);
        int thumbOutWidth = thumb.getIntrinsicWidth();
        int thumbOutHeight = thumb.getIntrinsicHeight();
        // The track keeps a width of 102/61 of the thumb's width: a 61 x 67 px thumb gives a 102 x
        // 67 px SeekBar with a 6 px top margin (height minus width).
        int width = (int) (thumbOutWidth * widthFactor * 1.0 / heightFactor);
        int height = thumbOutHeight;
        int topMargin = thumbOutHeight - thumbOutWidth;
        int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        seekBar.measure(widthSpec, heightSpec);
        LayoutParams params = (LayoutParams) seekBar.getLayoutParams();
        params.width = width;
        params.height = height;
        params.topMargin = topMargin;
        seekBar.setLayoutParams(params);
        seekBar.setThumb(thumb);
        seekBar.setThumbOffset(0);

        Drawable progress = res.getDrawable(progressBgResId);
        seekBar.setProgressDrawable(progress);

        LayoutParams params1 = (LayoutParams) background.getLayoutParams();
        int margin = DisplayUtil.dipToPx(context, 2f);
        // With a 2 dp margin of 4 px, the background is 102 + 1 - 4 = 99 px wide and 61 px high
        // (the thumb width), inset from the left and sharing the track's top margin.
        params1.width = width + 1 - margin;
        params1.height = thumbOutWidth;
        params1.leftMargin = margin;
        params1.topMargin = topMargin;
        background.setLayoutParams(params1);

        // Sets the starting state, on by default, after the listener is attached, so a change made
        // here also reaches it.
        seekBar.setProgress(initialProgress);
    }

    /**
     * Field initializers run before the constructor body calls init, so this listener already
     * exists when init attaches it.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = new SlideSwitchSeekListener(this);
}
