/*
 * Adds an exception-reporting failure hook to the base callback.
 */
package com.igexin.callback;

public interface ErrorCallback extends Callback
{
    void onFailure(Exception param);
}
