package com.ixdarix.knowchat.view;

import java.util.TimerTask;

class TypewriterTask extends TimerTask {
    final PointView pointView;

    TypewriterTask(PointView pointView) {
        this.pointView = pointView;
    }

    // Cycles the shown character count through 0..3 and updates the text on the UI thread.
    @Override
    public void run() {
        PointView pointView = this.pointView;
        // The count goes 1, 2, 3, and then 4 wraps back to 0.
        pointView.charIndex = pointView.charIndex + 1;
        if (this.pointView.charIndex == 4) {
            this.pointView.charIndex = 0;
        }
        // Timer threads cannot touch views, so the text update is posted to the view's UI thread.
        this.pointView.post(new TypewriterRunnable(this));
    }
}
