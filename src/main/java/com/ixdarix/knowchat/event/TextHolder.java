/*
 * A changeable string holder; the constructor always overwrites the empty default, possibly with
 * null.
 */
package com.ixdarix.knowchat.event;

public class TextHolder {
    private String text = "";

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
