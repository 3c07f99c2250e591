/*
 * Handles the tap that opens the gesture guide. It first closes the host fragment's notice panel
 * and its other panel, then creates a GestureGuideDialog and shows it while the activity is still
 * alive. Finally it reports the click.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.view.dialog.GestureGuideDialog;

class ShowDialogClickListener implements View.OnClickListener {final LoginCheckResponseListener host;ShowDialogClickListener(LoginCheckResponseListener host) {this.host = host; }
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                host.reference.noticeFragment.hideNoticePanel();
                host.reference.hideXyqPanel();
                // A new dialog replaces the stored one on every tap, so the reference always
                // points at the most recently opened guide.
                host.reference.gestureGuideDialog = new GestureGuideDialog(host.reference.getActivity());
                // Showing a dialog on a destroyed activity fails, so a tap that lands during
                // teardown creates the dialog but never shows it.
                if (!host.reference.getActivity().isDestroyed()) host.reference.gestureGuideDialog.show();

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }
