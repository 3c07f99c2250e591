/*
 * A top banner that slides a broadcast item into view, holds it and slides it out. setData binds
 * the icon and price text, then plays a 200 ms slide down, a 3000 ms hold and a 200 ms slide up in
 * sequence. Touches on the content go to GlobalAcquireTouchListener, which is given this view. The
 * current item and the AcquireListener are kept in package-visible fields.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.DynamicFields;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 全局顶部广播视图
 */
public class GlobalAcquireView extends FrameLayout {

	private View contentView;
	private RelativeLayout contentLayout;
	private ImageView iconView;
	private TextView priceView;

	AcquireListener listener;
	private AnimatorSet animatorSet;
	private int slideOffset;

	long startTime;
	int hiddenCount;
	int pendingCount;
	int retryCount;
	int lastState;

	public GlobalAcquireView(Context context) {
		this(context, null);
	}

	public GlobalAcquireView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GlobalAcquireView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		// The slide distance is 100 dp in pixels. The content starts and ends this far above its
		// resting place.
		slideOffset = DisplayUtil.dipToPx(getContext(), 100f);
		// Inflated with attachToRoot false and then added explicitly, so contentView is the
		// inflated root rather than this FrameLayout.
		contentView = LayoutInflater.from(context).inflate(R.layout.view_globall_acquire, this, false);
		addView(contentView);

		contentLayout = (RelativeLayout) contentView.findViewById(R.id.rlOverallAcquireContent);
		iconView = (ImageView) contentView.findViewById(R.id.ivOverallAcquireIcon);
		priceView = (TextView) contentView.findViewById(R.id.tvOverallAcquirePrice);
		contentLayout.setOnTouchListener(touchListener);
	}

	DynamicFields data;

	public void setData(DynamicFields data) {
		this.data = data;

		GlideHelper.withContext(getContext()).load(data.iconImage).into(iconView);

		// Price text shows only for a positive parsed price and a user outside the white list.
		// Below 200 the price drawables are cleared, so 150 shows plain text while 300 keeps the
		// layout's drawables.
		int price = NumberUtils.toInt(data.callPrice);
		if (price > 0) {
			if (!PrefsCache.isInWhiteList()) {
				String priceText = data.callPrice + getContext().getString(R.string.kc_charge_unit);
				priceView.setText(priceText);
				if (price < 200) {
					priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				}
			}
		} else {
			priceView.setText("");
		}

		// For a white-listed user, a non-empty dialer value replaces the price text and drops its
		// drawables, whatever the price.
		if (PrefsCache.isInWhiteList() && StringUtils.isNotEmpty(data.dialer)) {
			priceView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			priceView.setText(data.dialer);
		}

		startSlideAnimation();
	}

	public void setOnAcquireListener(AcquireListener listener) {
		this.listener = listener;
	}

	// 开始全局展示的下滑入，延迟滑出动画。
	private void startSlideAnimation() {
		animatorSet = new AnimatorSet();
		ObjectAnimator inAnim = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, new float[] { -slideOffset, 0f }).setDuration(200L);
		// Its values are never read, so its 3000 ms duration only sets how long the banner stays
		// visible between the two slides.
		ValueAnimator delayAnim = ValueAnimator.ofInt(1, 100).setDuration(3000L);
		ObjectAnimator outAnim = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, new float[] { 0f, -slideOffset }).setDuration(200L);
		animatorSet.playSequentially(inAnim, delayAnim, outAnim);
		animatorSet.start();

	}

	// 停止展示动画并立即滑出
	final void resetPosition() {
		// Cancelling the set also drops its pending slide-out, so a new 200 ms slide from 0 to
		// -slideOffset is started in its place.
		if (animatorSet.isRunning()) {
			animatorSet.cancel();
		}
		ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, new float[] { 0f, -slideOffset }).setDuration(200L).start();
	}

	OnTouchListener touchListener = new GlobalAcquireTouchListener(this);

	public interface AcquireListener {
		void onAcquired(DynamicFields data);
	}
}
