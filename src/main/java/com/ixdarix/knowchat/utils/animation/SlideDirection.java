/*
 * Selects which view property RecyclerViewAnimator offsets and then springs back to rest.
 */
package com.ixdarix.knowchat.utils.animation;

public enum SlideDirection {
    SLIDE_FROM_BOTTOM, SLIDE_FROM_RIGHT, SLIDE_FROM_LEFT, SCALE
}
