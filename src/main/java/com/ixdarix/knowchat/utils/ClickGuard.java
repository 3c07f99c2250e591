package com.ixdarix.knowchat.utils;

/**
 * Repeated-click checks (isSlowClick, isNormalClick, isFastClick), as VideoListener holds them.
 */
public class ClickGuard extends VideoListener {
}
