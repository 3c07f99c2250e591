/*
 * Sets a PointView's text to the first charIndex characters of its text field. TypewriterTask
 * posts it, so it runs on the UI thread.
 */
package com.ixdarix.knowchat.view;

class TypewriterRunnable implements Runnable {
    final TypewriterTask task;

    TypewriterRunnable(TypewriterTask typewriterTask) {
        this.task = typewriterTask;
    }

    @Override
    public void run() {
        try {
            // A charIndex past the text length throws, and the exception is logged, leaving the
            // text unchanged.
            this.task.pointView.setText(this.task.pointView.text.substring(0, this.task.pointView.charIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
