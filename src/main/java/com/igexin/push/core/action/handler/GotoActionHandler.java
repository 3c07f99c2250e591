/*
 * Turns a JSON action with "actionid" and "do" keys into a NameConfig marked with source "goto",
 * and when handled passes the device id, app key and that "do" value to the shared ActionManager
 * instance.
 */
package com.igexin.push.core.action.handler;

import com.igexin.push.core.ActionStatus;
import com.igexin.push.core.command.ActionManager;
import com.igexin.push.core.model.BaseConfig;
import com.igexin.push.core.model.NameConfig;
import com.igexin.push.core.model.ServerConfig;
import org.json.JSONException;
import org.json.JSONObject;

public class GotoActionHandler implements ActionHandler {
    @Override // com.igexin.push.core.action.handler.ActionHandler
    public BaseConfig parseAction(JSONObject actionObj) {
        try {
            NameConfig config = new NameConfig();
            config.setSource("goto");
            config.setName(actionObj.getString("actionid"));
            config.setType(actionObj.getString("do"));
            return config;
        } catch (JSONException e) {
            // A missing key yields null instead of a partly filled config.
            return null;
        }
    }

    @Override // com.igexin.push.core.action.handler.ActionHandler
    public ActionStatus execute(ServerConfig serverConfig, BaseConfig baseConfig) {
        // Execution does no work; the goto is dispatched from handle instead.
        return ActionStatus.success;
    }

    @Override // com.igexin.push.core.action.handler.ActionHandler
    public boolean handle(ServerConfig serverConfig, BaseConfig baseConfig) {
        // A null argument or a null or empty type skips the dispatch, yet the method still returns
        // true.
        if (!(serverConfig == null || baseConfig == null || baseConfig.getType() == null || baseConfig.getType().equals(""))) {
            ActionManager.getInstance().handleGotoAction(serverConfig.getDeviceId(), serverConfig.getAppKey(), baseConfig.getType());
        }
        return true;
    }
}
