/*
 * Gson-parsed answer to a meet user-count query. showType chooses between a countdown ("1") and a
 * head count ("2"), and the response also carries a polling interval and the current count.
 * EXTRA_NAME is a fixed key string.
 */
package com.ixdarix.knowchat.network.topack.notice.meet;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.NetworkTag;
import com.ixdarix.knowchat.network.topack.BasicToPack;

import java.io.Serializable;

public class MeetUserNumQueryToPack extends BasicToPack implements NetworkTag,Serializable {

    public static final String EXTRA_NAME = "MeetUserNumQueryToPack";

    //类型1显示倒计时，2显示人数
    private String showType;

    // 重复请求的间隔
    private int pullRemperiod;

    // 当前人数
    private int pullUserNum;

    /**
     * Swallows any parse error without logging and returns null.
     */
    public static MeetUserNumQueryToPack parse(String json) {
        try {
            return ManagerHolder.getInstance().getGson().fromJson(json, MeetUserNumQueryToPack.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A countdown needs a positive interval. For example, showType "1" with pullRemperiod 0 makes
     * both isShowTime and isShowNum false.
     */
    public boolean isShowTime() {
        return "1".equals(getShowType()) && getPullRemperiod() > 0;
    }

    public boolean isShowNum() {
        return "2".equals(getShowType());
    }

    public String getShowType() {
        return showType;
    }

    public int getPullRemperiod() {
        return pullRemperiod;
    }

    public int getPullUserNum() {
        return pullUserNum;
    }
}
