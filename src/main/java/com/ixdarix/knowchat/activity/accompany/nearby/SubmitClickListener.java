/*
 * On click, stores the typed text under DynamicInput when it is non-empty. If any photos are
 * selected, stores their paths under DynamicPicsList and their ids under DynamicPicsIDList as
 * comma-joined strings in list order. It then finishes the activity and tracks the click.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicChangeNotifier;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;

class SubmitClickListener implements android.view.View.OnClickListener {

    final DynamicReleaseActivity activity;

    SubmitClickListener(DynamicReleaseActivity dynamicReleaseActivity) {
        this.activity = dynamicReleaseActivity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // An empty edit text never reaches putString.
        if (this.activity.inputEdit.getText().length() > 0) {
            EncryptedPrefs.putString("DynamicInput", this.activity.inputEdit.getText().toString());
        } else {
            EncryptedPrefs.contains("DynamicInput");
        }
        // The null check guards the static list before size() and get() are called on it.
        if (DynamicChangeNotifier.selectedPhotos != null && DynamicChangeNotifier.selectedPhotos.size() > 0) {
            StringBuilder sb = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();
            // Paths a.jpg and b.jpg with ids 12 and _take1 give "a.jpg,b.jpg," and "12,_take1,",
            // so entry i of one string pairs with entry i of the other.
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
            EncryptedPrefs.contains("DynamicPicsIDList");
        }
        // The writes above finish before the activity is asked to close.
        this.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
