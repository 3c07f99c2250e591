/*
 * Shows a script card while a short video is shot. It fetches one text item from the server and
 * displays a heading and the content. A spinning icon shows while the request runs, and a failure
 * panel with tips and an icon is shown through showLoadFail. loadVideoText runs once when the view
 * is built and again each time the view is made VISIBLE, including through show(), so every
 * showing fetches fresh text. The close, reload and get-new controls share one click listener, and
 * the response and error listeners are all given this view. setChangeable decides whether the user
 * may close the card or ask for new text.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.VideoContentQueryRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 短视频提词器控件，用于在拍摄时显示口播台词
 */
public class SVideoMaterialView extends FrameLayout {

	View closeView, reloadView;
	private View loadingView, loadFailView;
	TextView getNewText;
	private TextView titleText, contentText, loadFailTipsText;	// 标题头，内容，加载失败时候的提示文本等控件

	/**
	 * One listener instance serves all three clickable views.
	 */
	private View.OnClickListener clickListener = new MaterialClickListener(this);

	/**
	 * Set to null at the start of every load.
	 */
	VideoContentQueryRequest videoTextInfo;

	// 此请求传入我们查询口播的时候自定义的请求模型
	VideoContentQueryRequest videoInfo;

	public VideoContentQueryRequest getVideoTextInfo() {
		return videoTextInfo;
	}

	public SVideoMaterialView(@NonNull Context context) {
		this(context, null);
	}

	public SVideoMaterialView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SVideoMaterialView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initViews(context);
	}

	private void initViews(Context context) {
		// Inflates the layout directly into this FrameLayout, so each findViewById below searches
		// its children.
		inflate(context, R.layout.svideo_material_view, this);

		closeView = findViewById(R.id.vClose);

		// 加载时等待图标
		loadingView = findViewById(R.id.ivLoading);
		// 加载失败展示
		loadFailView = findViewById(R.id.vLoadFail);
		reloadView = findViewById(R.id.vReload);
		// 获取新内容文本
		getNewText = (TextView) findViewById(R.id.tvGetNew);

		// 文字下划线
		getNewText.getPaint().setUnderlineText(true);
		//设置下划线
		getNewText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		//抗锯齿
		getNewText.getPaint().setAntiAlias(true);

		// 标题与内容文本
		titleText = (TextView) findViewById(R.id.tvTitle);
		contentText = (TextView) findViewById(R.id.tvContent);
		loadFailTipsText = (TextView) findViewById(R.id.tvLoadFailTips);

		closeView.setOnClickListener(clickListener);
		reloadView.setOnClickListener(clickListener);
		getNewText.setOnClickListener(clickListener);

		// Starts a request during construction, before any caller can configure videoInfo.
		loadVideoText();	// 开始加载在线口播内容
	}

	final void loadVideoText() {
		showLoading();
		videoTextInfo = null;

		// 请求口播内容
		if (videoInfo == null) {
			// The query model is built once from the member id and reused by later reloads.
			videoInfo = new VideoContentQueryRequest(PrefsCache.getMemberId());
		}
		// The request is added to the queue tagged with this view, and its XML body comes from the
		// same model as the URL.
		SignedStringRequest getVideoRequest = new SignedStringRequest(1, videoInfo.buildUrl(),
				new MaterialResponseListener(this), new MaterialErrorListener(this), new RetryParams(10000, 0, 1.0f));
		Logger.info(videoInfo.buildXml());
		getVideoRequest.setBody(videoInfo.buildXml());
		RequestManager.getInstance().addRequestWithTag(getVideoRequest, this);
	}

	public void setChangeable(boolean changeable) {
		if (changeable) {
			closeView.setVisibility(View.VISIBLE);

			// When changeable is true, get-new reappears only while content is on screen, not
			// during loading or after a failure.
			if (loadingView.getVisibility() != View.VISIBLE && loadFailView.getVisibility() != View.VISIBLE) {
				getNewText.setVisibility(View.VISIBLE);
			}
		}
		else {
			closeView.setVisibility(View.GONE);
			getNewText.setVisibility(View.GONE);
		}
	}

	private void showLoading() {
		// 也是一个旋转的动画
		RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(720);
		animation.setRepeatCount(Animation.INFINITE);

		loadingView.setVisibility(View.VISIBLE);
		loadingView.startAnimation(animation);

		getNewText.setVisibility(View.GONE);
		titleText.setText("");
		contentText.setVisibility(View.INVISIBLE);
		// Content text is not cleared here. If earlier text exists, the failure panel becomes
		// GONE; if there is no text, it becomes INVISIBLE and keeps its layout space.
		loadFailView.setVisibility(StringUtils.isEmpty(contentText.getText().toString()) ? View.INVISIBLE : View.GONE);
	}

	final void showContent(int title, String content) {
		loadingView.clearAnimation();
		loadingView.setVisibility(View.GONE);

		getNewText.setVisibility(View.VISIBLE);
		// A title of 2 picks the first heading, and any other value picks the second.
		titleText.setText(title == 2 ? "描述下这个脑经急转弯" : "生动地讲述以下段子");
		contentText.setText(content);
		contentText.setVisibility(View.VISIBLE);
		loadFailView.setVisibility(View.GONE);
	}

	final void showLoadFail(@StringRes int tips, @DrawableRes int icon) {
		loadingView.clearAnimation();
		loadingView.setVisibility(View.GONE);

		getNewText.setVisibility(View.GONE);
		titleText.setText("");
		contentText.setText("");
		contentText.setVisibility(View.GONE);
		loadFailView.setVisibility(View.VISIBLE);

		loadFailTipsText.setText(tips);
		// The icon is placed above the tip text, and both tips and icon are resource ids.
		loadFailTipsText.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
	}

	public void show() {
		setVisibility(View.VISIBLE);
		startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
	}

	public void hide() {
		Animation animation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
		// The view is not hidden here; what follows the fade is left to the animation listener.
		animation.setAnimationListener(new MaterialHideAnimListener(this));
		startAnimation(animation);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);

		// Checking edit mode keeps the layout preview from starting network requests.
		if (!isInEditMode() && visibility == VISIBLE) {
			loadVideoText();
		}
	}
}
