/*
 * Holds one wallet transaction record as string fields. It also carries an itemType through which
 * it serves as a WalletRecordItem.
 */
package com.ixdarix.knowchat.bean;

import com.ixdarix.knowchat.group.wallet.record.WalletRecordItem;

public class WalletRecordBean extends BaseBean implements WalletRecordItem {

    private String detailID;            //钱包流水记录唯一标识id
    private String accountingDateTime;  //交易时间
    /**
     * The amount and the ratio are strings, so any arithmetic needs parsing first, and nothing
     * here checks their format.
     */
    private String tradeAmount;         //交易金额
    private String tradeRemark;         //交易说明
    private String divideRatio;         //分成比例

    public String getDetailID() {
        return detailID;
    }

    public void setDetailID(String detailID) {
        this.detailID = detailID;
    }

    public String getAccountingDateTime() {
        return accountingDateTime;
    }

    public void setAccountingDateTime(String accountingDateTime) {
        this.accountingDateTime = accountingDateTime;
    }

    public String getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(String tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getTradeRemark() {
        return tradeRemark;
    }

    public void setTradeRemark(String tradeRemark) {
        this.tradeRemark = tradeRemark;
    }

    public String getDivideRatio() {
        return divideRatio;
    }

    public void setDivideRatio(String divideRatio) {
        this.divideRatio = divideRatio;
    }

    /**
     * Starts at 0 until setItemType is called. It sits apart from the record fields above and is
     * reached only through the WalletRecordItem methods.
     */
    private int itemType;
    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
