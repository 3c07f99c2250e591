/*
 * Parses a server action carrying a duration in seconds into a TimeoutConfig and, when handled,
 * puts the connection manager into sleep mode until an absolute wall-clock deadline. handle casts
 * its config to TimeoutConfig, so it needs the object that parseAction produced.
 */
package com.igexin.push.core.action.handler;

import com.igexin.push.core.ActionStatus;
import com.igexin.push.core.model.BaseConfig;
import com.igexin.push.core.model.ServerConfig;
import com.igexin.push.core.model.TimeoutConfig;
import com.igexin.push.core.storage.ConnectionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SleepHandler implements ActionHandler {
    @Override
    public BaseConfig parseAction(JSONObject jsonObject) {
        try {
            // All three keys are required, and "type" must be present too, or the JSONException
            // path returns null.
            if (!jsonObject.has("do") || !jsonObject.has("actionid") || !jsonObject.has("duration")) {
                return null;
            }
            TimeoutConfig config = new TimeoutConfig();
            config.setSource(jsonObject.getString("type"));
            config.setName(jsonObject.getString("actionid"));
            config.setType(jsonObject.getString("do"));
            if (jsonObject.has("duration")) {
                // A non-numeric duration raises NumberFormatException, which is not a
                // JSONException and so is caught alongside it below.
                config.setTimeout(Long.valueOf(jsonObject.getString("duration")));
            }
            return config;
        } catch (JSONException | NumberFormatException e) {
            return null;
        }
    }

    @Override
    public ActionStatus execute(ServerConfig serverConfig, BaseConfig baseConfig) {
        // Always succeeds; the sleep takes effect only in handle.
        return ActionStatus.success;
    }

    @Override
    public boolean handle(ServerConfig serverConfig, BaseConfig baseConfig) {
        TimeoutConfig timeoutConfig = (TimeoutConfig) baseConfig;
        // Duration is given in seconds
        long timeout = System.currentTimeMillis() + timeoutConfig.getTimeout() * 1000L;
        // For a duration of "60" handled at time T ms, the stored deadline is T + 60000. Sleep
        // mode is switched on before the deadline is set, and unlike the other handlers this one
        // sends no result report.
        ConnectionManager.getInstance().setSleepMode(true);
        ConnectionManager.getInstance().setSleepUntil(timeout);
        return true;
    }
}
