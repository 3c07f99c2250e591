/*
 * Declares the contract for push action handlers: parse a JSON action object into a config, then
 * execute or handle that config against a server config.
 */
package com.igexin.push.core.action.handler;

import com.igexin.push.core.ActionStatus;
import com.igexin.push.core.model.BaseConfig;
import com.igexin.push.core.model.ServerConfig;
import org.json.JSONObject;

public interface ActionHandler {
    BaseConfig parseAction(JSONObject actionObj);

    ActionStatus execute(ServerConfig serverConfig, BaseConfig baseConfig);

    boolean handle(ServerConfig serverConfig, BaseConfig baseConfig);
}
