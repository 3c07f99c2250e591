/*
 * Receives the combined result of NotPassFragment's storage permission request: on grant it starts
 * customer service with the fragment's activity, and on denial it shows the permission-failure
 * toast.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.CustomerServiceLauncher;
import com.ixdarix.knowchat.utils.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * 在线客服存储权限回调
 */
class PhotoPickPermissionConsumer implements Consumer {
    final NotPassFragment fragment;

    PhotoPickPermissionConsumer(NotPassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The raw Consumer gets an Object, which is cast to the Boolean that RxPermissions emits
        // for request().
        handlePermissionResult((Boolean) o);
    }

    public void handlePermissionResult(Boolean granted) throws Exception {
        if (granted) {
            CustomerServiceLauncher.startCustomerService(fragment.getActivity());
        } else {
            ToastUtils.showToast(fragment.getActivity(), R.string.kc_fail_request_permission);
        }
    }
}
