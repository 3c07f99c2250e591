package com.ixdarix.knowchat.bean;

import com.ixdarix.knowchat.group.wallet.record.WalletRecordItem;
import java.io.Serializable;

/**
 * One withdrawal of the wallet records.
 */
public class WithdrawRecordBean implements WalletRecordItem, Serializable {

    private String withdrawID = "";
    private String amount = "";
    private String withdrawTime = "";
    private String stepFlag = "";
    private int itemType;

    public void setWithdrawID(String withdrawID) {
        this.withdrawID = withdrawID;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWithdrawTime() {
        return withdrawTime;
    }

    public void setWithdrawTime(String withdrawTime) {
        this.withdrawTime = withdrawTime;
    }

    public String getStepFlag() {
        return stepFlag;
    }

    public void setStepFlag(String stepFlag) {
        this.stepFlag = stepFlag;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
