/*
 * Forwards a tap on a package list row to the fragment's selectPackage, using the adapter position
 * as the package index.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class SVipPackageItemClickListener implements BaseQuickAdapter.OnItemClickListener{
    final SVipPackageBaseFragment fragment;

    SVipPackageItemClickListener(SVipPackageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.selectPackage(position);
    }
}
