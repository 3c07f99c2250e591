/*
 * Adapts ResponseCallback's raw byte delivery to text: onData decodes the bytes with the stored
 * charset, which the public constructor sets to UTF-8, and passes the string to the subclass's
 * onText.
 */
package com.chuanglan.shanyan_sdk.http;

import java.io.UnsupportedEncodingException;

public abstract class TextResponseHandler extends ResponseCallback {
    private String charset = null;

    public TextResponseHandler() {
        this("utf-8");
    }

    private TextResponseHandler(String charset) {
        this.charset = charset;
    }

    protected abstract void onText(String text);

    /**
     * An unsupported charset is reported through onFailure instead of onText; the empty array from
     * the encrypted POST early exit decodes to an empty string.
     */
    @Override
    public void onData(byte[] data) {
        String text = null;
        try {
            text = new String(data, charset);
            onText(text);
        } catch (UnsupportedEncodingException e) {
            onFailure(e.toString(), e.getClass().getSimpleName());
        }
    }
}
