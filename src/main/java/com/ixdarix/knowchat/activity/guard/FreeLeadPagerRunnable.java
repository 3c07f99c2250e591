/*
 * Advances the activity's selectedIndex through frames 0 to 5, wrapping to 0 after calling
 * loadPopupCall, and posts an ImageToggleRunnable to the activity handler to update the frames.
 */
package com.ixdarix.knowchat.activity.guard;

class FreeLeadPagerRunnable implements Runnable {
    @Override
    public void run() {
        try {
            activity.selectedIndex++;
            if (activity.selectedIndex == 6) {
                activity.loadPopupCall();
                activity.selectedIndex = 0;
            }
            activity.handler.post(new ImageToggleRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final FreeLeadDialogActivity activity;
    FreeLeadPagerRunnable(FreeLeadDialogActivity activity) {
        this.activity = activity;
    }
}
