/*
 * Handles the delete button: with recorded parts, it removes the newest clip file, timeline
 * segment and recorder part and re-enables recording; with none, it resets the whole recording.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.FileUtils;

import java.io.File;
import java.util.List;

/**
 * 单击删除片段的 OnClickListener
 */
class DeleteClipClickListener implements View.OnClickListener {

    final SVideoRecordActivity activity;

    DeleteClipClickListener(SVideoRecordActivity activity) {

        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        if (activity.recorder.getPartCount() > 0) {

            List<String> pathList = activity.recorder.getVideoPathList();
            // Guards against the recorder reporting parts while its path list is empty.
            if (pathList.size() > 0) {

                String path = pathList.get(pathList.size() - 1);
                FileUtils.deleteFile(new File(path));
            }

            activity.timelineView.undo();
            activity.recorder.deletePart();
            // Recording is re-enabled after any deletion, whatever set recordDisabled before.
            activity.recordDisabled = false;

            activity.recordButton.setAlpha(1.0f);
            activity.recordButton.setEnabled(true);

            // Only when the last part is gone does the screen drop back to INITIAL; removing one
            // of three parts keeps the current state.
            if (activity.recorder.getPartCount() == 0) {

                activity.state = SVideoRecordActivity.RecordState.INITIAL;
                activity.refreshControls();
            }
        } else {

            // 回退重录
            activity.resetRecording();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
