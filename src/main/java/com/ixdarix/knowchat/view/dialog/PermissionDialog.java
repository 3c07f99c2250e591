/*
 * Builds and shows a fixed-width permission prompt with a title, content text, an open button and
 * a cancel button. The caller must call build() first, which inflates the views and creates the
 * Dialog. Then the chained setters fill in text and listeners, and show() displays it. The button
 * listeners close the dialog themselves. Every dismissal runs onDismiss, which forwards to the
 * optional DismissCallback.
 */
package com.ixdarix.knowchat.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DisplayUtil;

public class PermissionDialog implements DialogInterface.OnDismissListener {

    /**
     * Package-private so the button listeners can dismiss it directly.
     */
    Dialog dialog;
    private DismissCallback dismissCallback;

    private Context context;
    private LinearLayout rootLayout;
    private TextView titleView;
    private TextView contentView;

    private TextView openButton;
    private TextView cancelButton;

    public PermissionDialog(Context context) {
        this.context = context;
    }

    /**
     * Must run before any setter. Until then the view fields are null and each setter silently
     * does nothing.
     */
    public PermissionDialog build() {
        View layout = LayoutInflater.from(context).inflate(R.layout.holder_login_open_permission_dialog, null);

        rootLayout = (LinearLayout) layout.findViewById(R.id.ll_dialog_root);
        openButton = (TextView) layout.findViewById(R.id.tv_open_permission);
        cancelButton = (TextView) layout.findViewById(R.id.tv_cancel);
        titleView = (TextView) layout.findViewById(R.id.tv_title);
        contentView = (TextView) layout.findViewById(R.id.tv_content_msg);

        // By default cancel only dismisses. setCancelListener replaces this with a wrapper that
        // also runs the caller's listener.
        cancelButton.setOnClickListener(new PermissionDismissListener(this, null));

        dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(this);
        // Neither outside touches nor back can close the dialog, so it closes through a button or
        // a direct dismiss.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);


        // Width is 85 percent of the screen, so a 1080 px screen gives (int) 918.0 = 918 px.
        // Height wraps the content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (DisplayUtil.getScreenWidth(context) * 0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rootLayout.setLayoutParams(layoutParams);

        return this;
    }

    public PermissionDialog setTitle(@StringRes int resourceId) {
        if (titleView != null) {
            titleView.setText(resourceId);
        }
        return this;
    }

    /**
     * The text overloads ignore null text and keep the current text.
     */
    public PermissionDialog setTitle(CharSequence text) {
        if (titleView != null && text != null) {
            titleView.setText(text);
        }
        return this;
    }

    public PermissionDialog setContent(@StringRes int resourceId) {
        if (contentView != null) {
            contentView.setText(resourceId);
        }
        return this;
    }

    public PermissionDialog setContent(CharSequence text) {
        if (contentView != null && text != null) {
            contentView.setText(text);
        }
        return this;
    }

    /**
     * The open button has no listener until this is called.
     */
    public PermissionDialog setOpenListener(View.OnClickListener listener) {
        if (openButton != null) {
            openButton.setOnClickListener(new ChainedPrivateDismissClickListener(this, listener));
        }
        return this;
    }

    public PermissionDialog setCancelListener(View.OnClickListener listener) {
        if (cancelButton != null){
            cancelButton.setOnClickListener(new PermissionDismissListener(this, listener));
        }
        return this;
    }

    /**
     * The context is cast to Activity. Below API 17 the condition is false, so the dialog is never
     * shown there.
     */
    @SuppressLint("NewApi")
    public void show() {
        // 仅在 Activity 未销毁时显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !((Activity) context).isDestroyed()) {
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    /**
     * Fires for every dismissal, including those made by the button wrappers.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }

    public PermissionDialog setDismissCallback(DismissCallback callback) {
        this.dismissCallback = callback;
        return this;
    }

    public interface DismissCallback {
        void onDismissed();
    }
}
