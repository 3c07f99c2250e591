/*
 * Stores the audio and video remind lists as JSON strings in EncryptedPrefs under two separate
 * keys, and reads them back with the shared Gson instance.
 */
package com.ixdarix.knowchat.common.manager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.bean.RemindBean;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;

import java.util.ArrayList;

public class RemindStorage {

    public static final String KEY_AUDIO_REMINDS_MARK = "key_audio_reminds_mark";
    public static final String KEY_VIDEO_REMINDS_MARK = "key_video_reminds_mark";

    public static void saveReminds(ArrayList<RemindBean> audioReminds, ArrayList<RemindBean> videoReminds) {
        Gson gson = ManagerHolder.getInstance().getGson();
        // A null list leaves whatever was stored under its key before; an empty list is stored as
        // [].
        if (audioReminds != null) {
            String audioRemindJson = gson.toJson(audioReminds);
            EncryptedPrefs.putString(KEY_AUDIO_REMINDS_MARK, audioRemindJson);
        }
        if (videoReminds != null) {
            String videoRemindJson = gson.toJson(videoReminds);
            EncryptedPrefs.putString(KEY_VIDEO_REMINDS_MARK, videoRemindJson);
        }
    }

    public static ArrayList<RemindBean> getAudioReminds() {
        return getReminds(KEY_AUDIO_REMINDS_MARK);
    }

    public static ArrayList<RemindBean> getVideoReminds() {
        return getReminds(KEY_VIDEO_REMINDS_MARK);
    }

    /**
     * Returns null when nothing is stored or the JSON does not parse, so callers must handle null,
     * not just an empty list.
     */
    private static ArrayList<RemindBean> getReminds(String key) {
        Gson gson = ManagerHolder.getInstance().getGson();
        String remindJson = EncryptedPrefs.getString(key);
        ArrayList<RemindBean> remindBeans = null;
        if (remindJson != null) {
            try {
                // The TypeToken subclass keeps the element type, so the elements come back as
                // RemindBean objects.
                remindBeans = gson.fromJson(remindJson, new RemindListToken().getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        return remindBeans;
    }
}
