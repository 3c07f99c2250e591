/*
 * Reply to an intimacy query, built from JSON by parse. It carries separate member lists for
 * female and male members, and each list stays null when the JSON has no matching key.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.bean.IntimacyMembersBean;
import com.ixdarix.knowchat.ManagerHolder;

import java.util.List;

/**
 * 描述：亲密度查询请求反参对象
 */
public class IntimacyBrowseToPack extends BasicToPack {
    /**
     * 女性会员信息
     */
    private List<IntimacyMembersBean> femaleMembers;
    /**
     * 男性会员信息
     */
    private List<IntimacyMembersBean> maleMembers;

    /**
     * May be null; the list is returned as held, not copied.
     */
    public List<IntimacyMembersBean> getFemaleMembers() {
        return femaleMembers;
    }

    public List<IntimacyMembersBean> getMaleMembers() {
        return maleMembers;
    }

    /**
     * Returns null and prints the stack trace if Gson fails on the input.
     */
    public static IntimacyBrowseToPack parse(String jsonStr) {
        IntimacyBrowseToPack pack = null;
        try {
            pack = ManagerHolder.getInstance().getGson().fromJson(jsonStr, IntimacyBrowseToPack.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pack;
    }
}
