/*
 * Groups the callback interfaces for selecting and uploading a person's video; an upload reports
 * its video URL and id back through UploadResultCallback.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.ixdarix.knowchat.entity.MemberVideo;

public class VideoCallbacks {

    public interface PersonVideoCallback {

        void onVideoSelected(MemberVideo video);

        void onUpload(String videoPath, String thumbnail, long videoDuration, UploadResultCallback uploadResultCallback);

        void onCancel();
    }

    public interface UploadResultCallback {

        void onUploadResult(String videoUrl, long marketVideoId);
    }
}
