package com.milelia.listener;

/** The recorder failed (what = -1: it could not record). */
public interface ProgressListener {
    void onRecorderError(int what);
}
