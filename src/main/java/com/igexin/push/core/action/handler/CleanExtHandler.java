/*
 * Turns a server action carrying a JSON list of integer task ids into an IntArrayConfig, then
 * drops those ids from the shared task map when the action is handled. parseAction builds the
 * config and handle consumes it. handle removes the matching tasks, saves the shared state through
 * ConfigDataManager if anything was removed, and then ends its own process. Control reaches the
 * result report, keyed by the action's "do" value, only when no task was removed.
 */
package com.igexin.push.core.action.handler;

import java.util.Map;

import android.os.Process;

import com.igexin.push.config.Config;
import com.igexin.push.config.ConfigDataManager;
import com.igexin.push.core.ActionStatus;
import com.igexin.push.core.command.ActionManager;
import com.igexin.push.core.model.BaseConfig;
import com.igexin.push.core.model.IntArrayConfig;
import com.igexin.push.core.model.ServerConfig;
import com.igexin.push.core.model.TaskRecord;
import com.igexin.push.util.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public class CleanExtHandler implements ActionHandler {
    /**
     * Yields false for a record with no content and otherwise defers to DeviceInfo.isValid on the
     * content string.
     */
    private boolean isValidPayload(TaskRecord record) {
        String content = record.getContent();
        if (content == null) {
            return false;
        }
        return DeviceInfo.isValid(content);
    }

    @Override
    public BaseConfig parseAction(JSONObject jsonObject) {
        // Returns null whenever "ids" is absent, is not a parseable array of integers, or is
        // empty, and also when "actionid" or "do" is missing, since every such failure is
        // swallowed by the catch below.
        if (jsonObject.has("ids")) {
            try {
                String ids = jsonObject.getString("ids");
                JSONArray jsonArray = new JSONArray(ids);
                if (jsonArray.length() <= 0) {
                    return null;
                }
                // For "ids" of "[3,7]" this yields the values {3, 7}, tagged with the source
                // "cleanext".
                int[] values = new int[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    values[i] = jsonArray.getInt(i);
                }
                IntArrayConfig config = new IntArrayConfig();
                config.setSource("cleanext");
                config.setValues(values);
                config.setName(jsonObject.getString("actionid"));
                config.setType(jsonObject.getString("do"));
                return config;
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    @Override
    public ActionStatus execute(ServerConfig serverConfig, BaseConfig baseConfig) {
        // Does no work and always reports success; all effects happen in handle.
        return ActionStatus.success;
    }

    @Override
    public boolean handle(ServerConfig serverConfig, BaseConfig baseConfig) {
        // With no non-empty task map there is nothing to clean, so the action counts as unhandled
        // and no report is sent.
        if (Config.sharedState == null || Config.sharedState.getTasks() == null
                             || Config.sharedState.getTasks().size() == 0) {
            return false;
        }
        boolean kill = false;
        if (serverConfig != null && baseConfig != null) {
            boolean save = false;
            IntArrayConfig config = (IntArrayConfig) baseConfig;
            Map<Integer, TaskRecord> tasks = Config.sharedState.getTasks();
            int[] values = config.getValues();
            if (values != null && values.length > 0) {
                for (int i = 0; i < config.getValues().length; i++) {
                    // Ids missing from the map are skipped, so a repeated or unknown id has no
                    // effect after the first removal.
                    if (tasks.containsKey(values[i])) {
                        isValidPayload(tasks.get(values[i]));
                        tasks.remove(values[i]);
                        save = true;
                        kill = true;
                    }
                }
                // The shared state is written once after the loop rather than once per removed id.
                if (save) {
                    ConfigDataManager.getInstance().saveExtInfo(Config.sharedState);
                }
            }
            // Tasks were removed: end the current process
            if (kill) {
                Process.killProcess(Process.myPid());
            }
        }
        if (!baseConfig.getType().equals("")) {
            ActionManager.getInstance().reportResult(serverConfig.getDeviceId(), serverConfig.getAppKey(), baseConfig.getType());
        }
        return true;
    }
}
