package com.ixdarix.knowchat.group.wallet.recharge;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.CurPayPackageBean;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;

import java.text.DecimalFormat;

/**
 * One cell per recharge package in the recharge grid: coins, price, label and remark.
 */
class RechargeItemAdapter extends BaseQuickAdapter<CurPayPackageBean, BaseViewHolder> {

    RechargeItemAdapter() {
        super(R.layout.holder_recharge_package_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurPayPackageBean item) {
        helper.setText(R.id.tvKnowCoinValue, item.chargeKnowCoin);
        helper.setText(R.id.tvFee, mContext.getString(R.string.kc_rmb) + new DecimalFormat("0.##").format(NumberUtils.toDouble(item.total_Fee)));
        // INVISIBLE keeps the label's space, so all cells have the same height.
        helper.getView(R.id.tvShowLabel).setVisibility(StringUtils.isNotEmpty(item.showLabel) ? View.VISIBLE : View.INVISIBLE);
        helper.setText(R.id.tvShowLabel, item.showLabel);
        helper.setText(R.id.tvShowRemark, item.showRemark);
    }
}
