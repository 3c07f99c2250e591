package com.zalravan.xyq;

/**
 * One small-hope (xyq) animation: its code and text.
 */
public class XyqBean {

    private int code;
    private String text = "";

    public XyqBean(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
