/*
 * Routes taps on album grid cells. The cell whose position equals the number of image paths
 * toggles the picture chooser dialog open or closed. Any earlier cell opens the picture browser on
 * a copy of the adapter's paths, starting at the tapped position.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import android.view.View;
import android.widget.AdapterView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.person.pickimage.PictureBrowseActivity;

import java.util.ArrayList;

/**
 * 监听器
 *
 */
class PicsItemClickListener implements AdapterView.OnItemClickListener {

    final PersonEditPicsActivity activity;

    PicsItemClickListener(PersonEditPicsActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 3 paths, positions 0 to 2 are pictures and position 3 toggles the chooser.
        if (position == activity.imagePaths.size()) {
            if(activity.picChooseDialog != null && activity.picChooseDialog.isShowing()) {
                activity.picChooseDialog.dismiss();
            }else {
                activity.showPicChooser();
            }
        } else {
            // A fresh ArrayList is filled so the browser receives its own list rather than the
            // adapter's.
            ArrayList<String> paths = new ArrayList<>();
            paths.addAll(activity.picsAdapter.getPaths());
            // An empty path list opens nothing.
            if (paths.size() > 0) {
                PictureBrowseActivity.start(activity, paths, position, PictureBrowseActivity.EnterType.EditPics, 6);
            }
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
