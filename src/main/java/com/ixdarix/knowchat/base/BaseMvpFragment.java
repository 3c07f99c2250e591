/*
 * MVP fragment base that adds a permission helper, a holder for Rx subscriptions and loading
 * delegation to the host activity. It builds both objects in initBroadcastManager, after the
 * parent's own setup, and disposes the holder in onDestroy.
 */
package com.ixdarix.knowchat.base;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.base.mvp.MvpView;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The parent is named in full because it shares this class's simple name in the mvp package.
 */
public abstract class BaseMvpFragment<P extends com.ixdarix.knowchat.base.mvp.MvpPresenter> extends com.ixdarix.knowchat.base.mvp.BaseMvpFragment<P> {
    protected RxPermissions rxPermissions;
    protected CompositeDisposable disposableHolder;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(disposableHolder != null && !disposableHolder.isDisposed()){
            disposableHolder.dispose();
        }
    }
    /**
     * 初始化广播
     */
    @Override
    protected void initBroadcastManager() {
        super.initBroadcastManager();
        disposableHolder = new CompositeDisposable();
        if(usePermissions()){
            rxPermissions = new RxPermissions(this);
        }
    }

    /**
     * 显示加载框
     */
    @Override
    public void showLoading() {
        // Loading UI is shown by the host activity when that activity implements MvpView;
        // otherwise the call does nothing.
        if(getActivity() instanceof MvpView){
            ((MvpView) getActivity()).showLoading();
        }
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoading() {
        if(getActivity() instanceof MvpView){
            ((MvpView) getActivity()).hideLoading();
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
