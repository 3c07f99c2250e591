/*
 * Converts a JSON response into an object whose member list holds FreeGoddessMembers, using the
 * application's shared Gson instance; when parsing throws, it prints the stack trace and returns
 * null.
 */
package com.ixdarix.knowchat.network.topack.mine;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.group.mine.goddess.FreeGoddessMembers;
import com.ixdarix.knowchat.network.topack.BasicToPack;

import java.util.ArrayList;
import java.util.List;

public class FreeMshonorBrowseToPack extends BasicToPack {

    /**
     * Empty by default, so a response without a member list still leaves a non-null list.
     */
    private List<FreeGoddessMembers> members = new ArrayList<>();

    public List<FreeGoddessMembers> getMembers() {
        return members;
    }

    public static FreeMshonorBrowseToPack parse(String result) {
        try {
            return ManagerHolder.getInstance().getGson().fromJson(result, FreeMshonorBrowseToPack.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
