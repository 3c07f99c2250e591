// Stand-in for the Aliyun short-video SDK (not served): a colour filter, a folder holding its files.
package com.aliyun.svideo.sdk.external.struct.effect;

import java.io.File;

public class EffectFilter {

    private final String path;

    public EffectFilter(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The filter folder's name. */
    public String getName() {
        return path == null ? null : new File(path).getName();
    }
}
