/*
 * Finishes the place picker once the map snapshot is ready. The bitmap is written to a
 * timestamp-named file in the notice image directory for the current member and person. A
 * NoticeBodyPersonLocation describing the selected place and that file is then returned to the
 * caller as a RESULT_OK extra. If opening or writing the file throws, the stack trace is printed,
 * no result is set and the activity stays open.
 */
package com.ixdarix.knowchat.activity.notice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.baidu.mapapi.map.BaiduMap;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonLocation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class MapSnapshotCallback implements BaiduMap.SnapshotReadyCallback {

    final MapLocationPickActivity activity;

    MapSnapshotCallback(MapLocationPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSnapshotReady(Bitmap bitmap) {
        // Re-enabled first so the send control works again even when saving fails below.
        activity.sendText.setClickable(true);
        String dir = Notice.getNoticeImageDir(activity.context, PrefsCache.getMemberId(), activity.personId);
        // The millisecond timestamp gives each snapshot its own file name.
        String name = System.currentTimeMillis() + ".jpg";
        FileOutputStream fileOutputStream = null;
        try {
            // The name is appended by plain string concatenation, so dir must already end with a
            // path separator.
            fileOutputStream = new FileOutputStream(new File(dir + name));
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream)) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            // coordinates are passed as integer micro-degrees
            NoticeBodyPersonLocation body = new NoticeBodyPersonLocation(
                    ((int)(activity.selectedPoi.getLocation().longitude * 1000000)) + "",
                    ((int)(activity.selectedPoi.getLocation().latitude * 1000000)) + "",
                    dir + name,
                    activity.selectedPoi.getName(),
                    activity.selectedPoi.getAddress(),
                    "1");
            Intent intent = new Intent();
            // The caller reads the body back under the "LocationBody" key.
            intent.putExtra("LocationBody", body);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
