/*
 * Builder-style wrapper for the user agreement dialog. create() inflates the layout and builds a
 * Dialog that back presses and outside taps cannot close. The four setter methods then wrap caller
 * listeners around its text views, and showDialog() shows it. Agree and disagree close the dialog
 * after the caller's code runs, while the agreement and privacy hints leave it open.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DisplayUtil;

public class UserDealDialog implements DialogInterface.OnDismissListener {
    
    private Context context;
    /**
     * Null until create() runs; the agree and disagree wrappers dismiss it directly.
     */
    Dialog dialog;
    private LinearLayout rootLayout;
    private TextView userDealHintView;
    private TextView privacyHintView;
    private TextView agreeView;
    private TextView disagreeView;
    
    /**
     * When set, it is called from onDismiss for each dismissal.
     */
    private DismissCallback dismissCallback;
    
    public interface DismissCallback {
        void onDismissed();
    }
    
    public UserDealDialog(Context context) {
        this.context = context;
    }
    
    /**
     * Must be called before any setter, because until then the views are null and the setters do
     * nothing.
     */
    public UserDealDialog create() {
        View view = LayoutInflater.from(context).inflate(R.layout.holder_welcome_user_deal_dialog, null);
    
        rootLayout = view.findViewById(R.id.ll_dialog_root);
        userDealHintView = view.findViewById(R.id.tv_user_deal_hint);
        privacyHintView = view.findViewById(R.id.tv_privacy_hint);
        agreeView = view.findViewById(R.id.tv_agree_user_deal);
        disagreeView = view.findViewById(R.id.tv_disagree_user_deal);
        
        dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(view);
        // This object is the dismiss listener, so every close, from either wrapper, reaches
        // onDismiss.
        dialog.setOnDismissListener(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    
        // The root layout takes 90% of the screen width with a wrapping height; on a 1080 px
        // screen that is 972 px.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (DisplayUtil.getScreenWidth(context) * 0.9), FrameLayout.LayoutParams.WRAP_CONTENT);
        rootLayout.setLayoutParams(layoutParams);
        return this;
    }
    
    public UserDealDialog setOnAgreeClickListener(final View.OnClickListener clickListener) {
        // The null check skips the wiring if create() has not run, and the method still returns
        // this for chaining.
        if (agreeView != null) {
            agreeView.setOnClickListener(new AgreeClickWrapper(this, clickListener));
        }
        return this;
    }
    
    public UserDealDialog setOnDisagreeClickListener(final View.OnClickListener clickListener) {
        if (disagreeView != null) {
            disagreeView.setOnClickListener(new DisagreeClickWrapper(this, clickListener));
        }
        return this;
    }
    
    public UserDealDialog setOnUserDealClickListener(final View.OnClickListener clickListener) {
        if (userDealHintView != null) {
            userDealHintView.setOnClickListener(new UserDealClickWrapper(this, clickListener));
        }
        return this;
    }
    
    public UserDealDialog setOnPrivacyClickListener(final View.OnClickListener clickListener) {
        if (privacyHintView != null) {
            privacyHintView.setOnClickListener(new PrivacyClickWrapper(this, clickListener));
        }
        return this;
    }
    
    @SuppressLint("NewApi")
    public void showDialog() {
        // The dialog shows only on API 17 or later, where isDestroyed() exists, and only while the
        // activity is alive. The context must be an Activity, or the cast throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                !((Activity) context).isDestroyed()) {
            // dialog is null if create() was never called.
            if (dialog != null) {
                dialog.show();
            }
        }
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissCallback != null) {
            dismissCallback.onDismissed();
        }
    }
}
