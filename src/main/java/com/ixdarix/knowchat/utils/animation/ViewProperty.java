/*
 * View property that ViewAnimator sets and springs; SCALEXY drives both scale axes together.
 */
package com.ixdarix.knowchat.utils.animation;

public enum ViewProperty {
    TRANSLATEX, TRANSLATEY, ROTATEX, ROTATEY, SCALEXY, SCALEX, SCALEY, ALPHA, ROTATION
}
