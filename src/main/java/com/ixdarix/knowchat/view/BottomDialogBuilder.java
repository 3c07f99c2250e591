/*
 * Builds a cancellable dialog that sits at the bottom of the screen with a slide-in style. Calls
 * must come in order: createDialog makes the Dialog, setContent gives it a view, and show
 * stretches the window to screen width and shows it. setContent, show and dismiss do nothing
 * before createDialog, but isShowing needs createDialog to have run first.
 */
package com.ixdarix.knowchat.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DisplayUtil;

public class BottomDialogBuilder {
    private Context context;
    private Dialog dialog;

    public BottomDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Returns this so that calls can be chained, and calling it again replaces the held dialog
     * reference.
     */
    public BottomDialogBuilder createDialog() {
        this.dialog = new Dialog(this.context, R.style.custom_dialog);
        this.dialog.setCanceledOnTouchOutside(true);
        this.dialog.setCancelable(true);
        // The dialog sits at the bottom of the screen.
        this.dialog.getWindow().setGravity(Gravity.BOTTOM);
        this.dialog.getWindow().setWindowAnimations(R.style.dialog_in_and_out_from_bottom);
        return this;
    }

    public BottomDialogBuilder setContent(View view) {
        if (this.dialog != null) {
            this.dialog.setContentView(view);
        }
        return this;
    }

    public boolean isShowing() {
        return this.dialog.isShowing();
    }

    public void show() {
        if (this.dialog != null) {
            // The width is set just before showing, so it matches the screen width at that moment.
            WindowManager.LayoutParams lp = this.dialog.getWindow().getAttributes();
            lp.width = DisplayUtil.getScreenWidth(this.context);
            this.dialog.getWindow().setAttributes(lp);
            this.dialog.show();
        }
    }

    public void dismiss() {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
