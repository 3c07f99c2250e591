// Stand-in for the Aliyun short-video SDK's media parser (not served): reads the values the app
// asks for from the file's metadata (3: duration in microseconds, 5: bitrate, 6: width, 7: height,
// 18: duration in milliseconds); unknown keys and unreadable files give null.
package com.duanqu.transcode;

import android.media.MediaMetadataRetriever;

public class NativeParser {

    private MediaMetadataRetriever retriever;

    public int init(String path) {
        retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return 0;
        } catch (RuntimeException e) {
            retriever = null;
            return -1;
        }
    }

    public String getValue(int key) {
        if (retriever == null) {
            return null;
        }
        switch (key) {
            case 3: {
                String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                return ms == null ? null : String.valueOf(Long.parseLong(ms) * 1000L);
            }
            case 5:
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            case 6:
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            case 7:
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            case 18:
                return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            default:
                return null;
        }
    }

    /** The file's key-frame interval is not read: 0 (unknown). */
    public int getMaxGopSize() {
        return 0;
    }

    public void release() {
        if (retriever != null) {
            try {
                retriever.release();
            } catch (Exception e) {
                // already released
            }
        }
    }

    public void dispose() {
        retriever = null;
    }
}
