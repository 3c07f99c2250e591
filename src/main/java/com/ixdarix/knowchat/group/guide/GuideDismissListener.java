/*
 * Callback that the guide base dialog fires after its dialog is dismissed.
 */
package com.ixdarix.knowchat.group.guide;

public interface GuideDismissListener {
    void onDismissed();
}
