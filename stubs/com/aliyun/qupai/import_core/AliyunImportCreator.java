// Stand-in for the Aliyun editor SDK (not served): the project file is a small JSON list of the
// clips (source, start, end) in the app's cache folder; the editor stand-in reads it back.
package com.aliyun.qupai.import_core;

import android.content.Context;

import com.aliyun.svideo.sdk.external.struct.common.AliyunClip;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoClip;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class AliyunImportCreator {

    public static AliyunIImport getImportInstance(final Context context) {
        return new AliyunIImport() {
            private final List<AliyunClip> clips = new ArrayList<>();

            @Override
            public void setVideoParam(AliyunVideoParam param) {
            }

            @Override
            public int addMediaClip(AliyunClip clip) {
                clips.add(clip);
                return 0;
            }

            @Override
            public String generateProjectConfigure() {
                try {
                    JSONArray list = new JSONArray();
                    for (AliyunClip clip : clips) {
                        list.put(new JSONObject().put("source", clip.getSource())
                                .put("start", clip.getStartTime()).put("end", clip.getEndTime()));
                    }
                    File file = new File(context.getCacheDir(), "aliyun_project_" + System.currentTimeMillis() + ".json");
                    Files.write(file.toPath(), new JSONObject().put("clips", list).toString().getBytes(StandardCharsets.UTF_8));
                    return file.getAbsolutePath();
                } catch (JSONException | IOException e) {
                    return null;
                }
            }
        };
    }

    /** Reads back the clips of a project file written above; an unreadable file has none. */
    public static List<AliyunClip> readProject(String path) {
        List<AliyunClip> clips = new ArrayList<>();
        if (path == null) {
            return clips;
        }
        try {
            String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            JSONArray list = new JSONObject(text).getJSONArray("clips");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                clips.add(new AliyunVideoClip.Builder().source(item.optString("source", null))
                        .startTime(item.optLong("start")).endTime(item.optLong("end")).build());
            }
        } catch (JSONException | IOException e) {
            // no clips
        }
        return clips;
    }
}
