/*
 * Presenter base that holds its view and tags each request it adds with itself. That lets detach
 * cancel all of them through RequestManager and then drop the view. attach clears the detached
 * flag again.
 */
package com.ixdarix.knowchat.base.mvp;

import com.android.volley.Request;
import com.ixdarix.knowchat.network2.RequestManager;

/**
 * 持有 View 的引用，以自身为 Tag 管理请求
 */
public class BasePresenter<V extends MvpView> implements BaseMvpPresenter {


    public V view;

    private boolean detached;

    public BasePresenter(V view) {
        this.view = view;
    }

    @Override
    public void attach() {
        detached = false;
    }

    //detach() 在执行时，取消掉所有请求并且释放对View的引用
    @Override
    public void detach() {
        detached = true;
        RequestManager.getInstance().cancelRequests(this);
        // Cleared after the requests are cancelled, so a callback that still arrives finds a null
        // view and must check isDetached first.
        view = null;
    }

    // 用于在执行结果回调时，判断当前P 是否已经被释放
    public boolean isDetached() {
        return detached;
    }

    public void addRequest(Request<?> request) {
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }
}
