/*
 * An immutable nickname and amount pair, set only by the constructor and tagged as NetworkTag.
 */
package com.ixdarix.knowchat.bean;

import com.ixdarix.knowchat.network.NetworkTag;

public class WithdrawalsRecordBean implements NetworkTag {

    private String nickname;    //用户昵称
    private String amount;      //兑换金额

    public WithdrawalsRecordBean(String nickname, String amount) {
        this.nickname = nickname;
        this.amount = amount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAmount() {
        return amount;
    }

    @Override
    public String toString() {
        // Example: nickname "a" and amount "5" give WithdrawalsRecordBean{nickname='a',
        // amount='5'}.
        return "WithdrawalsRecordBean{" +
                "nickname='" + nickname + '\'' +
                ", amount='" + amount + '\'' +
                '}';
    }
}
