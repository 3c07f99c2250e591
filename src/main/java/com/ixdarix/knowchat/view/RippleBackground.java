/*
 * Draws concentric circles centered in this layout that grow and fade in a staggered, endlessly
 * repeating loop. init reads the styled attributes and builds one shared Paint and one shared
 * LayoutParams. It then adds rippleCount hidden RippleView children and gives each three animators
 * (scale X, scale Y and alpha), with start delays spread evenly over one duration, all gathered in
 * a single AnimatorSet. startRipple shows the children and starts that set, stopRipple ends it,
 * and the running flag stops either call from acting twice.
 */
package com.ixdarix.knowchat.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import com.ixdarix.knowchat.R;

import java.util.ArrayList;

public class RippleBackground extends RelativeLayout {
	private static final int DEFAULT_RIPPLE_COUNT = 6;
	private static final int DEFAULT_DURATION = 3000;
	private static final int DEFAULT_STYLE = 0;
	private static final float DEFAULT_SCALE = 6.0f;

	private int rippleDelay;
	private float scale;
	
	private int color;
	private int rippleCount;
	private int duration;
	private int style;
	private float strokeWidth;
	private float radius;

	private Paint paint;
	private boolean running = false;
	private ArrayList<RippleView> ripples = new ArrayList<RippleView>();
	private ArrayList<Animator> animators;
	private RelativeLayout.LayoutParams layoutParams;
	private AnimatorSet animatorSet;

	public RippleBackground(Context context) {
		super(context);
	}

	public RippleBackground(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public RippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// In the layout editor nothing is read or built, so the preview shows an empty layout.
		if (isInEditMode()) return;

		if (null == attrs) {
			throw new IllegalArgumentException("Attributes should be provided to this view,");
		}

		// Indices into R.styleable.RippleBackground
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleBackground);
		color = typedArray.getColor(0, getResources().getColor(R.color.rippelColor));
		strokeWidth = typedArray.getDimension(5, getResources().getDimension(R.dimen.rippleStrokeWidth));
		radius = typedArray.getDimension(2, getResources().getDimension(R.dimen.rippleRadius));
		duration = typedArray.getInt(1, DEFAULT_DURATION);
		rippleCount = typedArray.getInt(3, DEFAULT_RIPPLE_COUNT);
		scale = typedArray.getFloat(4, DEFAULT_SCALE);
		style = typedArray.getInt(6, DEFAULT_STYLE);
		typedArray.recycle();
		
		// Spaces the starts evenly over one cycle: 3000 ms over 6 ripples gives 500 ms, so ripple
		// i first starts at i * 500 ms. A rippleCount of 0 throws ArithmeticException here.
		rippleDelay = duration / rippleCount;

		paint = new Paint();
		paint.setAntiAlias(true);
		// Style 0 fills the circle and zeroes strokeWidth, so the view size below and the circle
		// radius in onDraw both use the plain radius.
		if (style == 0) {
			strokeWidth = 0;
			paint.setStyle(Paint.Style.FILL);
		} else {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
		}
		paint.setColor(color);

		// Every ripple shares these params: a square of side 2 * (radius + strokeWidth), e.g. 2 *
		// (64 + 2) = 132 px, centered in this layout so the circles stay concentric.
		layoutParams = new RelativeLayout.LayoutParams(
				(int) (2 * (radius + strokeWidth)), (int) (2 * (radius + strokeWidth)));
		layoutParams.addRule(CENTER_IN_PARENT, TRUE);

		animatorSet = new AnimatorSet();
		animatorSet.setInterpolator(new LinearInterpolator());

		animators = new ArrayList<Animator>();
		for (int i = 0; i < rippleCount; i++) {
			RippleView rippleView = new RippleView(getContext());
			this.addView(rippleView, layoutParams);
			this.ripples.add(rippleView);

			final ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleX", 1.0f, scale);
			scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
			// The delay applies only before the first cycle; after that each ripple restarts from
			// scale 1 and full alpha every duration, so the offsets between ripples persist.
			scaleXAnimator.setStartDelay(i * rippleDelay);
			scaleXAnimator.setDuration(duration);
			animators.add(scaleXAnimator);
	
			final ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleView, "ScaleY", 1.0f, scale);
			scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
			scaleYAnimator.setStartDelay(i * rippleDelay);
			scaleYAnimator.setDuration(duration);
			animators.add(scaleYAnimator);
	
			final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleView, "Alpha", 1.0f, 0f);
			alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
			alphaAnimator.setStartDelay(i * rippleDelay);
			alphaAnimator.setDuration(duration);
			animators.add(alphaAnimator);
		}

		animatorSet.playTogether(animators);
	}

	public void startRipple() {
		// Children are created INVISIBLE, so nothing shows before the first start.
		if (!isRunning()) {
			for (RippleView rippleView : ripples) {
				rippleView.setVisibility(VISIBLE);
			}
			animatorSet.start();
			running = true;
		}
	}

	public void stopRipple() {
		if (isRunning()) {
			// The children are not set back to INVISIBLE here.
			animatorSet.end();
			running = false;
		}
	}

	public boolean isRunning() {
		return running;
	}

	private class RippleView extends View {
		public RippleView(Context context) {
			super(context);
			this.setVisibility(INVISIBLE);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// The circle is centered in the square with a radius of half the shorter side minus
			// strokeWidth: a 132 px view gives 66 - 2 = 64, which leaves room for a stroke drawn
			// on the circle's edge.
			int radius = Math.min(getWidth(), getHeight());
			radius /= 2;
			canvas.drawCircle(radius, radius, radius - strokeWidth, paint);
		}
	}
}
