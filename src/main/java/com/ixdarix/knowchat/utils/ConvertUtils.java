package com.ixdarix.knowchat.utils;

/** Older name of NumberUtils. */
public class ConvertUtils extends NumberUtils {
}
