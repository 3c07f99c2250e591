package com.milelia.listener;

/** The input volume in dB while recording. */
public interface StopListener {
    void onVolumeChanged(double volume);
}
