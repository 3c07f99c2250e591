/*
 * Reply to an invitation page query, built from JSON by parse. It carries a withdrawable balance,
 * an invitation balance, a flag for showing the invite button and the list of invited users. The
 * balances are kept as strings. Every field has a setter, so other code can change the parsed
 * values afterwards; a missing key leaves a String or List field null and the int flag 0.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.bean.InviteUserBean;
import com.ixdarix.knowchat.ManagerHolder;

import java.util.List;

/**
 *
 * 描述：邀请页面信息查询反参对象
 */

public class InvitationPageInfoQueryToPack extends BasicToPack {
    /**
     * 可提现余额
     */
    private String myMoney;

    public String getInvitationBalanceAmount() {
        return invitationBalanceAmount;
    }

    public void setInvitationBalanceAmount(String invitationBalanceAmount) {
        this.invitationBalanceAmount = invitationBalanceAmount;
    }

    /**
     * Returns 0 when the JSON has no isShowButton key, the int default.
     */
    public int getIsShowButton() {
        return isShowButton;
    }

    public void setIsShowButton(int isShowButton) {
        this.isShowButton = isShowButton;
    }

    /**
     * 邀请余额
     */
    private String invitationBalanceAmount;

    public String getMyMoney() {
        return myMoney;
    }

    public void setMyMoney(String myMoney) {
        this.myMoney = myMoney;
    }

    /**
     * 是否显示邀请按钮
     */
    private int isShowButton;

    /**
     * 邀请列表集合
     */
    private List<InviteUserBean> invitationList;

    /**
     * Null when the reply has no invitation list; check before iterating.
     */
    public List<InviteUserBean> getInvitationList() {
        return invitationList;
    }

    public void setInvitationList(List<InviteUserBean> invitationList) {
        this.invitationList = invitationList;
    }

    /**
     * Yields null when parsing fails or the input is null or empty.
     */
    public static InvitationPageInfoQueryToPack parse(String jsonStr) {
        InvitationPageInfoQueryToPack pack = null;
        try {
            pack = ManagerHolder.getInstance().getGson().fromJson(jsonStr, InvitationPageInfoQueryToPack.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return pack;
    }
}
