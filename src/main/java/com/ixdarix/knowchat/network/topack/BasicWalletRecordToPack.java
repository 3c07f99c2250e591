/*
 * Generic base for wallet record lists. It holds the shared header (owner ID, this month's amount,
 * init time and cursor) plus a list of records typed by T. The charge, expend and income XML
 * parsers fill it through the setters.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.group.wallet.record.WalletRecordItem;

import java.util.List;

/**
 * 钱包记录列表
 */
public class BasicWalletRecordToPack<T extends WalletRecordItem> extends BasicToPack {

    protected String memberID;//会员ID
    protected String thisMonthAmount;//本月已收入/支出
    protected String initTime;//初始化时间
    /**
     * A primitive int, so it reads 0 when the reply has no CursorLocation.
     */
    protected int cursorLocation;//结束索引
    /**
     * Null until setData is called.
     */
    protected List<T> data;//充值/收入/支出详情列表

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getThisMonthAmount() {
        return thisMonthAmount;
    }

    public void setThisMonthAmount(String thisMonthAmount) {
        this.thisMonthAmount = thisMonthAmount;
    }

    public String getInitTime() {
        return initTime;
    }

    public void setInitTime(String initTime) {
        this.initTime = initTime;
    }

    public int getCursorLocation() {
        return cursorLocation;
    }

    public void setCursorLocation(int cursorLocation) {
        this.cursorLocation = cursorLocation;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
