package com.fm.openinstall.do_;

import java.io.File;

/**
 * Single-method callback receiving a File, so a lambda can implement it.
 */
public interface new__2 {
    void do__5(File file);
}
