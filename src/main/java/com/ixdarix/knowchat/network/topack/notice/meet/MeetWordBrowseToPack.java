/*
 * Gson-parsed response holding a list of meet words; it has no setters.
 */
package com.ixdarix.knowchat.network.topack.notice.meet;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.bean.MeetWordBean;
import com.ixdarix.knowchat.network.NetworkTag;
import com.ixdarix.knowchat.network.topack.BasicToPack;

import java.util.List;

public class MeetWordBrowseToPack extends BasicToPack implements NetworkTag {

    private List<MeetWordBean> meetWords;

    /**
     * Returns null after printing the stack trace when the JSON is malformed; meetWords stays null
     * when the field is absent.
     */
    public static MeetWordBrowseToPack parse(String json) {
        try {
            return ManagerHolder.getInstance().getGson().fromJson(json, MeetWordBrowseToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<MeetWordBean> getMeetWords() {
        return meetWords;
    }

}
