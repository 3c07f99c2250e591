/*
 * Handles a server action that turns the connection manager's sleep mode off and reports the
 * action's "do" value back through ActionManager.
 */
package com.igexin.push.core.action.handler;

import com.igexin.push.core.ActionStatus;
import com.igexin.push.core.command.ActionManager;
import com.igexin.push.core.model.BaseConfig;
import com.igexin.push.core.model.ServerConfig;
import com.igexin.push.core.storage.ConnectionManager;

import org.json.JSONException;
import org.json.JSONObject;

public class DisablePushHandler implements ActionHandler {
    @Override
    public BaseConfig parseAction(JSONObject jsonObject) {
        try {
            // The "type" field is not checked here, so if it is absent the JSONException path also
            // yields null.
            if (!jsonObject.has("do") || !jsonObject.has("actionid")) {
                return null;
            }
            BaseConfig config = new BaseConfig();
            config.setSource(jsonObject.getString("type"));
            config.setName(jsonObject.getString("actionid"));
            config.setType(jsonObject.getString("do"));
            return config;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public ActionStatus execute(ServerConfig serverConfig, BaseConfig baseConfig) {
        return ActionStatus.success;
    }

    @Override
    public boolean handle(ServerConfig serverConfig, BaseConfig baseConfig) {
        // Sleep mode is cleared before any report is sent; an empty "do" value skips the report,
        // but the action still counts as handled.
        ConnectionManager.getInstance().setSleepMode(false);
        if (!baseConfig.getType().equals("")) {
            ActionManager.getInstance().reportResult(serverConfig.getDeviceId(), serverConfig.getAppKey(), baseConfig.getType());
        }
        return true;
    }
}
