/*
 * Dialog base that also creates an RxPermissions helper in initBroadcastManager when
 * usePermissions() returns true; otherwise rxPermissions stays null.
 */
package com.ixdarix.knowchat.base;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 
 * Function:  对话框权限基类
 */
public abstract class BasePermissionDialogFragment extends BaseDialogFragment {
    protected RxPermissions rxPermissions;

    /**
     * 初始化广播
     */
    @Override
    protected void initBroadcastManager() {
        super.initBroadcastManager();
        if(usePermissions()){
            rxPermissions = new RxPermissions(this);
        }
    }

    /**
     * 是否使用权限管理类
     * @return 返回是否使用RxPermissions
     */
    protected boolean usePermissions(){
        return false;
    }
}
