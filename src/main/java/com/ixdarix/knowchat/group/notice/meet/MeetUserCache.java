/*
 * Persists the latest meet-member response as JSON in preferences, together with an absolute
 * expiry in epoch seconds. It hands the response back, with its remaining time, while that expiry
 * hasn't passed. save writes both keys, and load and isValid read them.
 */
package com.ixdarix.knowchat.group.notice.meet;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.network.topack.notice.meet.MeetMemberBrowseToPack;

public class MeetUserCache {
    /** 缓存key */
    public static final String CACHE_KEY = "meet_user_cache";
    /** 缓存超时时间 */
    public static final String CACHE_TIME_KEY = "meet_user_cache_time";

    public void save(MeetMemberBrowseToPack pack) {
        if (pack == null) {
            return;
        }
        Gson gson = ManagerHolder.getInstance().getGson();

        String packJson = gson.toJson(pack);
        PreferenceHelper.putString(CACHE_KEY, packJson);
        // The expiry is absolute: a save at 1,000,000 s with a period of 300 stores 1,000,300.
        long expire = System.currentTimeMillis() / 1000 + pack.getPullRemperiod();
        PreferenceHelper.putLong(CACHE_TIME_KEY, expire);
    }

    public boolean isValid() {
        // If nothing has been saved, the expiry defaults to 0 and the cache counts as expired.
        long expire = PreferenceHelper.getLongWithDefault(CACHE_TIME_KEY, 0L);
        long now = System.currentTimeMillis() / 1000;
        if (now > expire) return false;

        MeetMemberBrowseToPack meetMemberBrowseToPack = load();
        if (meetMemberBrowseToPack != null) {
            return true;
        }
        return false;
    }

    public MeetMemberBrowseToPack load() {
        long expire = PreferenceHelper.getLongWithDefault(CACHE_TIME_KEY, 0L);
        long now = System.currentTimeMillis() / 1000;

        String packJson = PreferenceHelper.getString(CACHE_KEY);
        Gson gson = ManagerHolder.getInstance().getGson();
        try {
            MeetMemberBrowseToPack pack = gson.fromJson(packJson, MeetMemberBrowseToPack.class);
            // The stored period is replaced with the time left, so a load at 1,000,120 against an
            // expiry of 1,000,300 gives 180.
            if (now >= expire) return null;
            pack.setPullRemperiod(expire - now);
            return pack;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }

}
