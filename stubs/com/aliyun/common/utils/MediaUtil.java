// Stand-in for the Aliyun short-video SDK (not served): reads a video file's frame rate.
package com.aliyun.common.utils;

import android.media.MediaExtractor;
import android.media.MediaFormat;

public class MediaUtil {

    private static final int DEFAULT_FRAME_RATE = 30;

    public static int getFrameRate(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/") && format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    return format.getInteger(MediaFormat.KEY_FRAME_RATE);
                }
            }
        } catch (Exception e) {
            // unreadable file: the default rate below
        } finally {
            extractor.release();
        }
        return DEFAULT_FRAME_RATE;
    }
}
