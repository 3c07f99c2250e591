/*
 * Builder-style wrapper around a Dialog that shows an optional title, message and custom view, and
 * either a two-button row or a single button. create() must run first: it inflates the layout,
 * builds the Dialog with the custom_dialog style, sets the default width and wires the close icon,
 * and every setter afterwards touches those views or that Dialog. Setters only record content and
 * flags; show() runs updateVisibility, so what appears reflects the flags at the moment show() is
 * called. Any dismissal reaches onDismiss, which forwards to an optional DismissCallback.
 */
package com.ixdarix.knowchat.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.StringUtils;

public class GeneralSelfDialog implements DialogInterface.OnDismissListener{
	private FrameLayout rootLayout;
	private TextView titleView;
	private TextView messageView;
	private LinearLayout selfContainer;
	private LinearLayout twoButtonContainer;
	private Button negativeButton;
	private Button positiveButton;
	private Button oneButton;
	private View divider;
    private ImageView closeButton;

	private Context context;
	Dialog dialog;

	/**
	 * Content flags written by the setters and read only by updateVisibility.
	 */
	private boolean hasTitle = false;
	private boolean hasMessage = false;
	private boolean hasCustomView = false;
	private boolean hasPositive = false;
	private boolean hasNegative = false;
	private boolean hasOne = false;

	public GeneralSelfDialog(Context context) {
		this.context = context;
	}

	public GeneralSelfDialog create() {
		View content = LayoutInflater.from(context).inflate(R.layout.holder_new_general_self_dialog, null);

		rootLayout = (FrameLayout) content.findViewById(R.id.llDialogRoot);
		titleView = (TextView) content.findViewById(R.id.tvTitle);
		messageView = (TextView) content.findViewById(R.id.tvMsg);
		selfContainer = (LinearLayout) content.findViewById(R.id.llSelfContainer);
		twoButtonContainer = (LinearLayout) content.findViewById(R.id.llTwoBtn);
		negativeButton = (Button) content.findViewById(R.id.btnNegative);
		positiveButton = (Button) content.findViewById(R.id.btnPositive);
		oneButton = (Button) content.findViewById(R.id.btnOne);
		divider = content.findViewById(R.id.lineDivider);
        closeButton = content.findViewById(R.id.iv_close_dialog);

		// The Dialog is built here, so setCancelable, setCanceledOnTouchOutside,
		// setOnCancelListener, show, isShowing and dismiss all need create() to have run.
		dialog = new Dialog(context, R.style.custom_dialog);
		dialog.setContentView(content);

		// Registering this wrapper as the dismiss listener routes every dismissal, including a
		// cancel, through onDismiss.
		dialog.setOnDismissListener(this);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);

		// 为自己规定默认的宽度
		FrameLayout.LayoutParams rootLp = new FrameLayout.LayoutParams((int) (DisplayUtil.getScreenWidth(context) * .85), ViewGroup.LayoutParams.WRAP_CONTENT);
		// Root width is 85 percent of the screen, e.g. 1080 px gives 918 px, while the height
		// wraps the content.
		rootLayout.setLayoutParams(rootLp);

		// 默认关闭按钮，点击取消
		CancelClickListener cancelClickListener = new CancelClickListener(this);
		// The close icon is wired to CancelClickListener holding this wrapper.
		closeButton.setOnClickListener(cancelClickListener);


		return this;
	}

	/**
	 * 设置标题
	 */
	public GeneralSelfDialog setTitle(@StringRes int titleId) {
		hasTitle = true;
		titleView.setText(titleId);
		return this;
	}

	/**
	 * 设置标题
	 */
	public GeneralSelfDialog setTitle(CharSequence title) {
		hasTitle = true;
		titleView.setText(title);
		return this;
	}

	/**
	 * 设置标题颜色
	 */
	public GeneralSelfDialog setTitleColor(int colorId) {
		// colorId is a color resource id resolved to a ColorStateList, not a raw ARGB value.
		ColorStateList color = context.getResources().getColorStateList(colorId);
		titleView.setTextColor(color);
		return this;
	}

	/**
	 * 设置标题大小（单位：sp）
	 * @param size 单位：sp
	 */
	public GeneralSelfDialog setTitleSize(int size) {
		titleView.setTextSize(size);
		return this;
	}

	/**
	 * 设置信息
	 */
	public GeneralSelfDialog setMessage(@StringRes int msgId) {
		hasMessage = true;
		messageView.setText(msgId);
		return this;
	}

	/**
	 * 设置信息
	 */
	public GeneralSelfDialog setMessage(String msg) {
		hasMessage = true;
		messageView.setText(msg);
		return this;
	}

	/**
	 * 设置信息颜色
	 */
	public GeneralSelfDialog setMessageColor(int colorId) {
		ColorStateList color = context.getResources().getColorStateList(colorId);
		messageView.setTextColor(color);
		return this;
	}

	/**
	 * 设置信息大小（单位：sp）
	 */
	public GeneralSelfDialog setMessageSize(int size) {
		messageView.setTextSize(size);
		return this;
	}

	/**
	 * 自定义背景样式
	 */
	public GeneralSelfDialog setBackground(int backgroundId) {
		rootLayout.setBackgroundResource(backgroundId);
		return this;
	}

	/**
	 * 设置自定义内容
	 */
	public GeneralSelfDialog setCustomView(View customView) {
		hasCustomView = true;
		// A null view turns the flag off and leaves the container untouched, so updateVisibility
		// will not reveal it.
		if (customView == null) {
			hasCustomView = false;
		} else {
			// Each call adds another child filling the container; earlier custom views are not
			// removed. With custom content present, the divider's top margin is dropped to 0.
			selfContainer.addView(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) divider.getLayoutParams();
			lp.topMargin = 0;
			divider.setLayoutParams(lp);
		}

		return this;
	}

	/**
	 * 是否可取消
	 */
	public GeneralSelfDialog setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	/**
	 * 点击外部是否可取消
	 */
	public GeneralSelfDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
		dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
		return this;
	}

	/**
	 * 设置确定按钮文本颜色
	 */
	public GeneralSelfDialog setPositiveTextColor(int colorId) {
		ColorStateList color = context.getResources().getColorStateList(colorId);
		positiveButton.setTextColor(color);
		return this;
	}

	public GeneralSelfDialog setPositiveButton(@StringRes int buttonTextId, View.OnClickListener listener) {
		return setPositiveButton(context.getString(buttonTextId), listener);
	}

	public GeneralSelfDialog setPositiveButton(String buttonText, View.OnClickListener listener) {
		hasPositive = true;
		// Setting a positive or negative button cancels the single-button style; whichever of
		// setOneButton or the two-button setters runs last decides the style.
		hasOne = false;

		// An empty label falls back to the kc_confirm string.
		if (StringUtils.isEmpty(buttonText)) {
			positiveButton.setText(R.string.kc_confirm);
		} else {
			positiveButton.setText(buttonText);
		}
		// Positive clicks go through DismissAfterClickListener wrapping the caller's listener,
		// while negative clicks use ConfirmDismissListener.
		positiveButton.setOnClickListener(new DismissAfterClickListener(this, listener));
		return this;
	}

	public GeneralSelfDialog setNegativeButton(@StringRes int buttonTextId,  View.OnClickListener listener) {
		return setNegativeButton(context.getString(buttonTextId), listener);
	}

	public GeneralSelfDialog setNegativeButton(String buttonText, View.OnClickListener listener) {
		hasNegative = true;
		hasOne = false;

		if (StringUtils.isEmpty(buttonText)) {
			// An empty label falls back to the kc_cancel string.
			negativeButton.setText(R.string.kc_cancel);
		} else {
			negativeButton.setText(buttonText);
		}

		negativeButton.setOnClickListener(new ConfirmDismissListener(this, listener));
		return this;
	}

	public GeneralSelfDialog setOneButton(@StringRes int buttonTextId,  View.OnClickListener listener) {
		return setOneButton(context.getString(buttonTextId), listener);
	}

	public GeneralSelfDialog setOneButton(String buttonText, View.OnClickListener listener) {
		// Choosing the single button clears both two-button flags, so positive and negative
		// buttons set earlier are hidden on show.
		hasOne = true;
		hasNegative = false;
		hasPositive = false;

		if (StringUtils.isEmpty(buttonText)) {
			// An empty label falls back to the kc_i_know string.
			oneButton.setText(R.string.kc_i_know);
		} else {
			oneButton.setText(buttonText);
		}

		oneButton.setOnClickListener(new DismissAfterClickListener(this, listener));
		return this;
	}

	private DismissCallback dismissCallback;
	public void setDismissCallback(DismissCallback dismissCallback) {
		this.dismissCallback = dismissCallback;
	}

	/**
	 * 设置点击取消监听
	 */
	public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener){
		dialog.setOnCancelListener(onCancelListener);
	}

	// 自适应调整显示，以免不规则布局显示
	private void updateVisibility() {
		// 先查看是否设置了标题
		if (hasTitle) {
			// Title, message and custom container are only ever switched to VISIBLE here, never
			// hidden, so when unset they keep the visibility given by the layout.
			titleView.setVisibility(View.VISIBLE);
		}
		// 先查看是否设置了信息内容
		if (hasMessage) {
			messageView.setVisibility(View.VISIBLE);
		}
		// 有自定义view的也是有内容的要显示
		if (hasCustomView) {
			selfContainer.setVisibility(View.VISIBLE);
		}

		// 查看是否为显示双按钮
		if (hasPositive && hasNegative) {
			// Both positive and negative must be set for the row to show; with only one of them
			// set, the row and both buttons are GONE.
			twoButtonContainer.setVisibility(View.VISIBLE);
			positiveButton.setVisibility(View.VISIBLE);
			negativeButton.setVisibility(View.VISIBLE);
		// 不是双按钮样式那么肯定是单按钮或者三个都没有了。。。
		} else {
			twoButtonContainer.setVisibility(View.GONE);
			positiveButton.setVisibility(View.GONE);
			negativeButton.setVisibility(View.GONE);
		}

		// 单按钮样式
		oneButton.setVisibility(hasOne ? View.VISIBLE : View.GONE);

	}

	/**
	 * On API 17 and above the context is cast to Activity, so it must be an Activity there; if
	 * that Activity is destroyed, show() does nothing, skipping both the visibility update and the
	 * Dialog.
	 */
	@SuppressLint("NewApi")
	public void show() {
		// Activity 已销毁时不再显示
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) { // 17
			if (!((Activity) context).isDestroyed()) {
				updateVisibility();
				dialog.show();
			}
		} else {
			updateVisibility();
			dialog.show();
		}
	}

	public boolean isShowing(){
		return this.dialog.isShowing();
	}
	public void dismiss() {
		// Dismissing only when showing makes a second call a no-op.
		if(dialog.isShowing()){
			dialog.dismiss();
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The callback is optional; when it is null, dismissal is not forwarded.
		if (dismissCallback != null) {
			dismissCallback.onDismissed();
		}
	}

	public interface DismissCallback {
		void onDismissed();
	}
}
