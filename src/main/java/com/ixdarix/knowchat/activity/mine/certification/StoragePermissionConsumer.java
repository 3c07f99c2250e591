/*
 * Receives WaitFragment's combined storage permission result: true starts customer service with
 * the fragment's activity, and false shows the permission-failure toast.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.CustomerServiceLauncher;
import com.ixdarix.knowchat.utils.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * 请求客服读写权限回调
 *
 */
class StoragePermissionConsumer implements Consumer {
    final WaitFragment fragment;

    StoragePermissionConsumer(WaitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The Object from the raw Consumer is cast to Boolean and then auto-unboxed by the if test
        // in handleStoragePermission.
        handleStoragePermission((Boolean) o);
    }

    public void handleStoragePermission(Boolean granted) throws Exception {
        if (granted) {
            CustomerServiceLauncher.startCustomerService(fragment.getActivity());
        } else {
            ToastUtils.showToast(fragment.getActivity(), R.string.kc_fail_request_permission);
        }
    }
}
