/*
 * Passes the adapter position of a tapped package row to the VIP fragment's selectPackage, which
 * treats it as the package index.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class VipPackageItemClickListener implements BaseQuickAdapter.OnItemClickListener{
    final VipPackageBaseFragment fragment;

    VipPackageItemClickListener(VipPackageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.selectPackage(position);
    }
}
