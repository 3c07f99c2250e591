package com.ixdarix.knowchat.utils;

/** Older name of AndroidVersion. */
public class SdkVersionUtils extends AndroidVersion {
}
