/*
 * Holds the list of withdrawal records decoded from a JSON reply through the shared Gson instance.
 */
package com.ixdarix.knowchat.network.topack.invite;

import com.ixdarix.knowchat.bean.WithdrawalsRecordBean;
import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.topack.BasicToPack;

import java.util.ArrayList;
import java.util.List;

public class InviteCashInTheLanternBrowseToPack extends BasicToPack {

    /**
     * Starts empty, so the getter returns an empty list when the reply has no such key.
     */
    private List<WithdrawalsRecordBean> withdrawalsRecordList = new ArrayList<>();

    public List<WithdrawalsRecordBean> getWithdrawalsRecordList() {
        return withdrawalsRecordList;
    }

    /**
     * Decoding errors are printed and reported as a null result, so callers must check for null.
     */
    public static InviteCashInTheLanternBrowseToPack parse(String json){
        try {
            return ManagerHolder.getInstance().getGson().fromJson(json, InviteCashInTheLanternBrowseToPack.class);
        }catch (Exception exception){
            exception.printStackTrace();
            return null;
        }
    }
}
