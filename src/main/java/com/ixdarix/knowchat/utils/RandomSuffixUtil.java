package com.ixdarix.knowchat.utils;

import java.util.Random;

/** Parts that make an uploaded object's key unique: the current time and four random digits. */
final class RandomSuffixUtil {
    private static final Random RANDOM = new Random();

    private RandomSuffixUtil() {
    }

    static String prefixPart() {
        return String.valueOf(System.currentTimeMillis());
    }

    static String suffixPart() {
        return String.format(java.util.Locale.ROOT, "%04d", RANDOM.nextInt(10000));
    }

    static String randomPrefix() {
        return prefixPart();
    }

    static String randomSuffix() {
        return suffixPart();
    }
}
