package com.igexin.push.extension;

import com.igexin.push.core.model.TaskGroup;
import com.igexin.push.core.model.TaskRecord;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Reads and writes the extension records: a JSON object of id to {"content":...}. */
public class ExtensionManager {
    private static final ExtensionManager INSTANCE = new ExtensionManager();

    public static ExtensionManager getInstance() {
        return INSTANCE;
    }

    public TaskGroup parseExtInfo(JSONObject json) {
        Map<Integer, TaskRecord> tasks = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject item = json.optJSONObject(key);
            if (item == null) {
                continue;
            }
            TaskRecord record = new TaskRecord();
            record.setContent(item.optString("content"));
            try {
                tasks.put(Integer.valueOf(key), record);
            } catch (NumberFormatException e) {
                // not an extension id
            }
        }
        TaskGroup group = new TaskGroup();
        group.setTasks(tasks);
        return group;
    }

    public String serialize(TaskGroup group) {
        JSONObject json = new JSONObject();
        if (group != null && group.getTasks() != null) {
            for (Map.Entry<Integer, TaskRecord> entry : group.getTasks().entrySet()) {
                try {
                    json.put(String.valueOf(entry.getKey()), new JSONObject().put("content", entry.getValue().getContent()));
                } catch (JSONException e) {
                    // a record that JSON can't hold is left out
                }
            }
        }
        return json.toString();
    }
}
