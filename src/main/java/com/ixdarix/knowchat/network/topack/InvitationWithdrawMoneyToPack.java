/*
 * Reply to an invitation withdrawal, built from JSON by parse and holding the balance as a string.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.ManagerHolder;

public class InvitationWithdrawMoneyToPack extends BasicToPack {
    /**
     * 提现余额
     */
    private String invitationBalanceAmount;

    /**
     * Null when the JSON has no invitationBalanceAmount key.
     */
    public String getInvitationBalanceAmount() {
        return invitationBalanceAmount;
    }

    public void setInvitationBalanceAmount(String invitationBalanceAmount) {
        this.invitationBalanceAmount = invitationBalanceAmount;
    }


    /**
     * Returns null instead of throwing when Gson cannot parse the input.
     */
    public static InvitationWithdrawMoneyToPack parse(String jsonStr) {
        InvitationWithdrawMoneyToPack pack = null;
        try {
            pack = ManagerHolder.getInstance().getGson().fromJson(jsonStr, InvitationWithdrawMoneyToPack.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pack;
    }
}
