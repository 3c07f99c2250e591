/*
 * Passes the given ResponseHandler to the TextCallbackHost constructor as its delegate.
 */
package com.igexin.push.response;

public class DefaultResponseHandler extends TextCallbackHost {
    public DefaultResponseHandler(ResponseHandler delegate) {
        super(delegate);
    }
}
