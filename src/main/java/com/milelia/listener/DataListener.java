package com.milelia.listener;

import java.io.File;

/** The finished recording, or why there is none. */
public interface DataListener {
    void onFileReady(File recordFile);

    void onRecordError(Exception e);
}
