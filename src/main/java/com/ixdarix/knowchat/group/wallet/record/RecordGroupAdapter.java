/*
 * Lists the four record groups in the filter panel, one holder_wallet_record_group_item row per
 * RecordGroupBean. convert delegates to bindGroup, which writes only the group's name, so a
 * subclass can change the binding by overriding bindGroup.
 */
package com.ixdarix.knowchat.group.wallet.record;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.RecordGroupBean;

/** 账户明细分组类型的适配器 */

public class RecordGroupAdapter extends BaseQuickAdapter<RecordGroupBean, BaseViewHolder> {

    public RecordGroupAdapter() {
        super(R.layout.holder_wallet_record_group_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordGroupBean item) {
        bindGroup(helper, item);
    }

    protected void bindGroup(BaseViewHolder holder, RecordGroupBean item) {
        holder.setText(R.id.tv_record_group_name, item.getName());
    }

}
