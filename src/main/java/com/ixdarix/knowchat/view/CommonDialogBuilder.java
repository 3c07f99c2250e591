/*
 * Builds and shows a themed Dialog from one inflated layout, in a fixed order. create inflates the
 * views and the Dialog, the setters fill in text, colours, a custom view and buttons while
 * recording boolean flags, and show turns those flags into visibility just before display.
 * Positive and negative buttons are wired to listeners that run the caller's listener and then
 * dismiss the shared dialog field, and the single button gets a DismissClickListener. The builder
 * also registers itself as the dismiss listener and forwards every dismissal to an optional
 * DismissCallback.
 */
package com.ixdarix.knowchat.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 自定义Dialog
 */
public class CommonDialogBuilder implements DialogInterface.OnDismissListener{

    private Context context;

    /**
     * Package-private so the button listeners in this package can dismiss it; it stays null until
     * create runs.
     */
    Dialog dialog;
    private LinearLayout rootLayout, buttonContainer, customContainer;
    private Button positiveButton, negativeButton, singleButton;
    private TextView titleView, messageView;
    private View divider;

    //使对应视图显示
    private boolean titleSet = false;
    /**
     * These flags are read only by applyVisibility at show time. A title, message or custom area
     * whose flag stays false keeps whatever visibility the layout gives it, while the paired and
     * single buttons are always set explicitly.
     */
    private boolean messageSet = false;
    private boolean customSet = false;
    private boolean positiveSet= false;
    private boolean negativeSet= false;
    private boolean singleSet = false;


    public CommonDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Must be called before any other method, because every setter and show use the views and
     * Dialog it creates. Calling it again replaces them, while the flags keep their values.
     */
    public CommonDialogBuilder create() {
        View view = LayoutInflater.from(context).inflate(R.layout.general_self_dialog_layout, null);

        rootLayout = view.findViewById(R.id.llDialogRoot);
        titleView = view.findViewById(R.id.tvTitle);
        messageView = view.findViewById(R.id.tvMsg);
        customContainer = view.findViewById(R.id.llSelfContainer);

        buttonContainer = view.findViewById(R.id.llTwoBtn);
        negativeButton = view.findViewById(R.id.btnNegative);
        positiveButton = view.findViewById(R.id.btnPositive);

        singleButton = view.findViewById(R.id.btnOne);

        divider = view.findViewById(R.id.lineDivider);
        dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(view);
        // Registering the builder as dismiss listener lets onDismiss forward dismissals from any
        // path, including the button listeners, to dismissCallback.
        dialog.setOnDismissListener(this);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // The root is 85% of the screen width with wrapped height; on a 1080 px wide screen that
        // is (int)(1080 * 0.85) = 918 px.
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (DisplayUtil.getScreenWidth(context) * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * 设置标题
     */
    public CommonDialogBuilder setTitleRes(@StringRes int resourceId) {
        titleSet = true;
        titleView.setText(resourceId);
        return this;
    }

    /**
     * 设置标题
     */
    public CommonDialogBuilder setTitleText(CharSequence title) {
        titleSet = true;
        titleView.setText(title);
        return this;
    }

    /**
     * 标题颜色
     */
    public CommonDialogBuilder setTitleColor(int colorId) {
        // colorId is a colour resource id resolved to a ColorStateList, not a packed ARGB value.
        ColorStateList colorStateList = context.getResources().getColorStateList(colorId);
        titleView.setTextColor(colorStateList);
        return this;
    }

    public CommonDialogBuilder setTitleSize(int size) {
        // Passed to TextView.setTextSize(float), so size is read in scaled pixels (sp).
        titleView.setTextSize(size);
        return this;
    }

    /**
     * 设置信息
     */
    public CommonDialogBuilder setMessageRes(@StringRes int resourceId) {
        messageSet = true;
        messageView.setText(resourceId);
        return this;
    }

    /**
     * 设置信息
     */
    public CommonDialogBuilder setMessage(String message) {
        messageSet = true;
        messageView.setText(message);
        return this;
    }

    /**
     * 信息颜色
     */
    public CommonDialogBuilder setMessageColor(int colorId) {
        ColorStateList colorStateList = context.getResources().getColorStateList(colorId);
        messageView.setTextColor(colorStateList);
        return this;
    }

    /**
     * 信息字体
     */
    public CommonDialogBuilder setMessageSize(int size) {
        messageView.setTextSize(size);
        return this;
    }

    /**
     * 设置对话框背景
     */
    public CommonDialogBuilder setBackgroundRes(int colorId) {
        rootLayout.setBackgroundResource(colorId);
        return this;
    }

    /**
     * 自定义内容View
     *
     * @param customView 自定义View
     */
    public CommonDialogBuilder setCustomView(View customView) {
        customSet = true;
        // A null view clears the flag even after an earlier custom view was added, so show does
        // not make the container visible.
        if (customView == null)
            customSet = false;
        else {
            // -1 for width and height is MATCH_PARENT, and each call appends another child rather
            // than replacing an earlier one.
            customContainer.addView(customView, -1, -1);
            // With custom content the divider's top margin is set to zero; this cast needs the
            // divider's layout params to be MarginLayoutParams.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) divider.getLayoutParams();
            layoutParams.topMargin = 0;
            divider.setLayoutParams(layoutParams);
        }
        return this;
    }

    /**
     * 设置是否可以点击返回键撤销
     */
    public CommonDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * 设置是否点击空白处撤销
     */
    public CommonDialogBuilder setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        return this;
    }

    /**
     * 确定按钮点击样式
     */
    public CommonDialogBuilder setPositiveColor(int colorId) {
        ColorStateList colorStateList = context.getResources().getColorStateList(colorId);
        positiveButton.setTextColor(colorStateList);
        return this;
    }

    public CommonDialogBuilder setPositiveButtonRes(@StringRes int resourceId, View.OnClickListener listener) {
        // Resolves the string and delegates, so an empty resource string also falls back to the
        // default label.
        return setPositiveButton(context.getString(resourceId), listener);
    }

    /**
     * 确定按钮
     */
    public CommonDialogBuilder setPositiveButton(String title, View.OnClickListener listener) {

        positiveSet = true;
        // Choosing a paired button cancels any single button, so the last button setter called
        // decides which button layout show uses.
        singleSet = false;
        // An empty title falls back to the kc_confirm string.
        if (StringUtils.isEmpty(title)) {
            positiveButton.setText(R.string.kc_confirm);
        } else {
            positiveButton.setText(title);
        }
        // A new wrapper is built on each call and replaces the previous click listener.
        positiveButton.setOnClickListener(new PositiveButtonListener(this,listener));
        return this;
    }

    public CommonDialogBuilder setNegativeButtonRes(@StringRes int resourceId, View.OnClickListener listener) {
        return setNegativeButton(context.getString(resourceId), listener);
    }

    /**
     * 取消按钮
     */
    public CommonDialogBuilder setNegativeButton(String title, View.OnClickListener listener) {
        negativeSet = true;
        singleSet = false;
        if (StringUtils.isEmpty(title)) {
            negativeButton.setText(R.string.kc_cancel);
        } else {
            negativeButton.setText(title);
        }
        negativeButton.setOnClickListener(new NegativeButtonListener(this,listener));
        return this;
    }

    public CommonDialogBuilder setSingleButtonRes(@StringRes int resourceId, View.OnClickListener listener) {
        return setSingleButton(context.getString(resourceId), listener);
    }

    /**
     * 单个按钮
     */
    public CommonDialogBuilder setSingleButton(String title, View.OnClickListener listener) {
        singleSet = true;
        // The single button clears both paired flags; for example, setPositiveButton followed by
        // setSingleButton shows only the single button.
        negativeSet = false;
        positiveSet = false;
        if (StringUtils.isEmpty(title)) {
            singleButton.setText(R.string.kc_i_know);
        } else {
            singleButton.setText(title);
        }
        singleButton.setOnClickListener(new DismissClickListener(this,listener));
        return this;
    }

    /**
     * dismissCallback 回调接口
     */
    private DismissCallback dismissCallback;

    public void setOnDismissCallback(DismissCallback dismissCallback) {
        // Only one callback is kept: a later call replaces it, and null removes it.
        this.dismissCallback = dismissCallback;
    }

    /**
     * 点击返回键回调
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener){
        // Goes straight to the Dialog, so create must have run, and it replaces any earlier cancel
        // listener.
        dialog.setOnCancelListener(onCancelListener);
    }
    /**
     * 用于回调撤销 Dialog
     */
    public interface DismissCallback {
        void onDismiss();
    }

    /**
     * 控制控件可见性
     */
    private void applyVisibility() {
        // Visibility is only ever raised here for title, message and custom content; nothing here
        // hides them again.
        if (titleSet) titleView.setVisibility(View.VISIBLE);
        if (messageSet) messageView.setVisibility(View.VISIBLE);
        if (customSet) customContainer.setVisibility(View.VISIBLE);

        // The two-button row appears only when both positive and negative are set. Either one
        // alone hides the whole row, so setting only a positive button shows no button unless a
        // single button is also set.
        if (positiveSet && negativeSet) {
            buttonContainer.setVisibility(View.VISIBLE);
            positiveButton.setVisibility(View.VISIBLE);
            negativeButton.setVisibility(View.VISIBLE);
        } else {
            buttonContainer.setVisibility(View.GONE);
            positiveButton.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);

        }

        singleButton.setVisibility(singleSet ? View.VISIBLE : View.GONE);
    }

    public void show() {
        // The context must be an Activity or the cast throws; when that Activity is already
        // destroyed, nothing is applied or shown.
        if(((Activity) context).isDestroyed())
            return;
        // Flags are applied each time show runs, so settings changed after showing take effect on
        // the next show.
        applyVisibility();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        // Only a showing dialog is dismissed, so repeated calls do nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The callback is optional and runs on each dismissal of this dialog, whether from a
        // button, the back key, an outside touch or dismiss.
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }


}
