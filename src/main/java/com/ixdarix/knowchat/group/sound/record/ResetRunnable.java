/*
 * Restores the fragment's idle hint when it runs.
 */
package com.ixdarix.knowchat.group.sound.record;

class ResetRunnable implements Runnable {


    final SoundRecordFragment fragment;

    ResetRunnable(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.showIdleHint();
    }
}
