/*
 * Carries either a DynamicFields payload or a boolean flag. Each constructor sets one and leaves
 * the other at its default of null or false.
 */
package com.ixdarix.knowchat.event;

public class ChoiceHolder {
    public com.ixdarix.knowchat.entity.DynamicFields payload;
    public boolean flag;

    public ChoiceHolder(boolean flag) {
        this.flag = flag;
    }

    public ChoiceHolder(com.ixdarix.knowchat.entity.DynamicFields payload) {
        this.payload = payload;
    }
}
