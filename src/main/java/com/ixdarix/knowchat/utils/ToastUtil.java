package com.ixdarix.knowchat.utils;

/** Older name of ToastUtils. */
public class ToastUtil extends ToastUtils {
}
