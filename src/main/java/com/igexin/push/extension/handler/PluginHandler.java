/*
 * Plugin contract: parse a JSON task into a BaseConfig, decide through shouldHandle whether to run
 * it against a ServerConfig, report availability and running state by task id, and release
 * resources.
 */
package com.igexin.push.extension.handler;

import android.content.Context;

import com.igexin.push.core.ActionStatus;
import com.igexin.push.core.model.BaseConfig;
import com.igexin.push.core.model.ServerConfig;

import org.json.JSONObject;

public interface PluginHandler {

    BaseConfig parseTask(JSONObject jsonObject);

    ActionStatus handleTask(ServerConfig serverConfig, BaseConfig config);

    void release();

    boolean shouldHandle(ServerConfig serverConfig, BaseConfig baseConfig);

    boolean isAvailable(Context context);

    boolean isRunning(String taskId);
}
