package com.ixdarix.knowchat.utils;

public final class CallbackUtils {

    private CallbackUtils() {
    }

    /** The upload result callback of FileUploader, under its older name. */
    public interface ResultCallback<T> extends FileUploader.ResultCallback<T> {
    }
}
