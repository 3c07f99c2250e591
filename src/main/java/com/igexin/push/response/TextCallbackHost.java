package com.igexin.push.response;

/** A response handler that hands the reply on to another handler. */
public class TextCallbackHost extends ResponseHandler {
    protected final ResponseHandler delegate;

    protected TextCallbackHost(ResponseHandler delegate) {
        super(delegate.name);
        this.delegate = delegate;
    }

    @Override
    public void parse(byte[] data) throws Exception {
        this.delegate.parse(data);
        this.success = this.delegate.success;
    }
}
