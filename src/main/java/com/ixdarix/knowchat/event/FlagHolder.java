/*
 * A changeable boolean flag whose public field can be read or set directly or through the
 * accessors.
 */
package com.ixdarix.knowchat.event;

public class FlagHolder {
    public boolean flag = false;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
