/*
 * Holds one public int code, set by the constructor and changeable afterwards.
 */
package com.ixdarix.knowchat.event;

public class CodeHolder {
    public int code;

    public CodeHolder(int code) {
        this.code = code;
    }
}
