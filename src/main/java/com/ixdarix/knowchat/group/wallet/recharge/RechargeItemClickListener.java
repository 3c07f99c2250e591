package com.ixdarix.knowchat.group.wallet.recharge;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.activity.mine.wallet.RechargePayWayActivity;
import com.ixdarix.knowchat.bean.CurPayPackageBean;

/**
 * A tapped package opens the pay-way screen with that package, carrying the WeChat pay switch of
 * the last package config response.
 */
class RechargeItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final RechargeFragment fragment;

    RechargeItemClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CurPayPackageBean payPackage = (CurPayPackageBean) adapter.getItem(position);
        if (payPackage == null) {
            return;
        }
        payPackage.weiXinPaySwitch = fragment.weiXinPaySwitch;
        Intent intent = new Intent(fragment.getActivity(), RechargePayWayActivity.class);
        intent.putExtra("payPackage", payPackage);
        fragment.startActivityForResult(intent, RechargeFragment.REQUEST_CODE);
    }
}
