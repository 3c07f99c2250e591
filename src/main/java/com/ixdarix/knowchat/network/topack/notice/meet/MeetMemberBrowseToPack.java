/*
 * Gson-filled response listing meet members together with a pullRemperiod value. The setters let a
 * caller build or adjust one in code.
 */
package com.ixdarix.knowchat.network.topack.notice.meet;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.NetworkTag;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import com.ixdarix.knowchat.bean.MeetMemberBean;

import java.util.List;

public class MeetMemberBrowseToPack extends BasicToPack implements NetworkTag {

    private long pullRemperiod;

    private List<MeetMemberBean> meetMembers;

    public void setPullRemperiod(long pullRemperiod) {
        this.pullRemperiod = pullRemperiod;
    }

    public void setMeetMembers(List<MeetMemberBean> meetMembers) {
        this.meetMembers = meetMembers;
    }

    /**
     * Returns null after printing the stack trace when Gson throws on malformed JSON. Gson also
     * yields null for empty input, so callers must check for null. Fields absent from the JSON
     * stay 0 or null.
     */
    public static MeetMemberBrowseToPack parse(String json) {
        try {
            return ManagerHolder.getInstance().getGson().fromJson(json, MeetMemberBrowseToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public long getPullRemperiod() {
        return pullRemperiod;
    }

    public List<MeetMemberBean> getMeetMembers() {
        return meetMembers;
    }

}
