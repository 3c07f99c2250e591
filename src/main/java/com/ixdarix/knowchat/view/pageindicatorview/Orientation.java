/*
 * Axis of the page indicator; AnimationValueListener.onPositionsChanged uses it to decide which
 * argument becomes the primary position.
 */
package com.ixdarix.knowchat.view.pageindicatorview;

public enum Orientation {

    HORIZONTAL,

    VERTICAL
}
