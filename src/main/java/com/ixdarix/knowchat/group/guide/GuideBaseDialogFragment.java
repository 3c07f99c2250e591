package com.ixdarix.knowchat.group.guide;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentManager;

import com.ixdarix.knowchat.base.BaseDialogFragment;

public abstract class GuideBaseDialogFragment extends BaseDialogFragment {

    private GuideDismissListener dismissListener;
    public void setDismissListener(GuideDismissListener dismissListener){
        this.dismissListener = dismissListener;
    }
    /**
     * Shows the guide even after the host saved its state (the guide may come after a network
     * reply); such a show is then lost on restore.
     */
    public void showLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    protected void configureDialog(){
        super.configureDialog();
        // Cancelable is off on both the fragment and its dialog, so back presses and outside taps
        // leave the guide open.
        setCancelable(false);
        getDialog().setCancelable(false);
        // The transparent window background lets the guide artwork show over the page.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent); //透明
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is optional; without one, dismissal does nothing extra.
        if(dismissListener != null){
            dismissListener.onDismissed();
        }
    }

}
