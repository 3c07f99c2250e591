/*
 * Adds failure reporting and success delivery of a ConnectTask.
 */
package com.igexin.callback;

import com.igexin.connection.ConnectTask;

public interface ResultCallback extends Callback
{
    void onFailure(Exception param);

    void onSuccess(ConnectTask param);
}
