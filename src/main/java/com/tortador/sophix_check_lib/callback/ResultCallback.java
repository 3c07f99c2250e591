/*
 * A callback that delivers an int result code together with a payload of type T.
 */
package com.tortador.sophix_check_lib.callback;

public interface ResultCallback<T> {
    public void onResult(int code, T t);
}
