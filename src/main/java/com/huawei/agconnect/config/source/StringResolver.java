package com.huawei.agconnect.config.source;

/**
 * Maps a normalized path such as "/a/b" to its value, or defaultString.
 */
public interface StringResolver {
    /**
     * abstract method: getString
     *
     * @param path path
     * @param defaultString defaultString
     * @return resolved string, or defaultString
     */
    String getString(String path, String defaultString);
}
