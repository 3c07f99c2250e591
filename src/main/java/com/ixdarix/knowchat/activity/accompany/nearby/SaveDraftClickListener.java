/*
 * On click, writes non-empty edit text under DynamicInput, and when the static list holds photos,
 * writes their paths and ids as two comma-joined strings under DynamicPicsList and
 * DynamicPicsIDList, then finishes and tracks the click.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicChangeNotifier;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;

/**
 * Saves the typed text, chosen photo paths and photo ids as a draft, then closes the screen.
 */
class SaveDraftClickListener implements android.view.View.OnClickListener {

    final DynamicReleaseActivity activity;

    SaveDraftClickListener(DynamicReleaseActivity dynamicReleaseActivity) {
        this.activity = dynamicReleaseActivity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // An empty edit text never reaches putString, so no empty string is stored under
        // DynamicInput.
        if (this.activity.inputEdit.getText().length() > 0) {
            EncryptedPrefs.putString("DynamicInput", this.activity.inputEdit.getText().toString());
        } else {
            EncryptedPrefs.contains("DynamicInput");
        }
        // The null check guards the static list before size() and get() are called on it.
        if (DynamicChangeNotifier.selectedPhotos != null && DynamicChangeNotifier.selectedPhotos.size() > 0) {
            StringBuilder sb = new StringBuilder();
            // The ids go with the paths in the same order, as the screen reads them back in pairs.
            StringBuilder sb2 = new StringBuilder();
            // Each entry gets a trailing comma, so paths a.jpg and b.jpg with ids 12 and 34 give
            // "a.jpg,b.jpg," and "12,34,".
            for (int i = 0; i < DynamicChangeNotifier.selectedPhotos.size(); i++) {
                sb.append(DynamicChangeNotifier.selectedPhotos.get(i).getPath());
                sb.append(",");
                sb2.append(DynamicChangeNotifier.selectedPhotos.get(i).getId());
                sb2.append(",");
            }
            EncryptedPrefs.putString("DynamicPicsList", sb.toString());
            EncryptedPrefs.putString("DynamicPicsIDList", sb2.toString());
        } else {
            EncryptedPrefs.contains("DynamicPicsList");
        }
        // finish() comes after the writes so the draft is stored before the screen starts closing.
        this.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
