/*
 * Lets every record type be shown by the multi-type adapter. setItemType lets the presenter stamp
 * the type onto a record after its response is parsed.
 */
package com.ixdarix.knowchat.group.wallet.record;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface WalletRecordItem extends MultiItemEntity {

    public static final int TYPE_INCOME = 1;
    public static final int TYPE_EXPEND = 2;
    public static final int TYPE_CHARGE = 3;
    public static final int TYPE_WITHDRAW = 4;

    void setItemType(int itemType);
}
