package com.milelia.listener;

/** Recorded time so far, in milliseconds. */
public interface ErrorListener {
    void onProgress(long progress);
}
