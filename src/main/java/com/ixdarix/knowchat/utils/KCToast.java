package com.ixdarix.knowchat.utils;

/** Older name of ToastUtils. */
public class KCToast extends ToastUtils {
}
