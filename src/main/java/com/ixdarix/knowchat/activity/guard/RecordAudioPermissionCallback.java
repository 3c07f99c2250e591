/*
 * Handles the RxPermissions result for RECORD_AUDIO. A grant makes the activity launch the call. A
 * denial shows a CommonDialogBuilder dialog whose single button goes to GoToSettingsClickListener.
 */
package com.ixdarix.knowchat.activity.guard;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class RecordAudioPermissionCallback extends BooleanSubscriber
{
    final NewUserFreeDialogActivity activity;

    RecordAudioPermissionCallback(NewUserFreeDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean granted)
    {
        if (granted)
        {
            activity.launchCall();
        }
        else
        {
            // The dialog is built on the activity's context field, so onCreate must have run.
            CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(activity.context).create();
            dialogBuilder.setTitleText(activity.getString(R.string.kc_recordaudio_permission_denied));
            dialogBuilder.setSingleButton(activity.getString(R.string.kc_goto_set),new GoToSettingsClickListener(this));
            // A touch outside the dialog does not dismiss it, leaving the settings button as the
            // way forward.
            dialogBuilder.setCanceledOnTouchOutside(false);
            dialogBuilder.show();
        }
    }
}
