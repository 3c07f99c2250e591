package com.ixdarix.knowchat.group.consume;

import android.Manifest;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.group.consume.entity.CallPartitionConfig;

class ConsumeItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final ConsumeFragment fragment;

    ConsumeItemClickListener(ConsumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CallPartitionConfig config = fragment.configs.get(position);
        // position indexes configs, the same list the adapter shows. If isGranted is false for either
        // permission, the explanation dialog comes first.
        if (!fragment.permissions.isGranted(Manifest.permission.CAMERA)
                || !fragment.permissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            fragment.showPermissionDialog(config);
        } else {
            fragment.checkCameraPermission(config);
        }
    }
}
