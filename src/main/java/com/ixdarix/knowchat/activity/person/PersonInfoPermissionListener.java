/*
 * Receives the storage permission result from requestStoragePermission. When granted, it opens the
 * gallery through the activity's photoPicker; otherwise it only shows a permission-failure toast.
 */
package com.ixdarix.knowchat.activity.person;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 《个人信息编辑》存储权限请求回调
 *
 */
class PersonInfoPermissionListener extends BooleanSubscriber {
    final PersonInfoEditActivity activity;
    PersonInfoPermissionListener(PersonInfoEditActivity activity){
        this.activity=activity;
    }
    @Override
    public void onResult(boolean isGranted) {
        if(isGranted){
            activity.photoPicker.pickFromGallery();
        }else{
            ToastUtils.showToast(activity.context,R.string.kc_fail_request_permission);
        }
    }
}
