/*
 * Base fragment that builds its presenter in preInit and attaches it. It pauses the presenter when
 * the view is destroyed and detaches it in onDestroy. The MvpView toast callbacks run through the
 * hosting activity.
 */
package com.ixdarix.knowchat.base.mvp;

import android.widget.Toast;

import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.utils.CollectionChecks;

/**
 * Fragment 的 MVP实现 基础类
 */
public abstract class BaseMvpFragment<P extends MvpPresenter> extends BaseFragment implements MvpView {

    /**
     * Assigned in preInit, so onDestroyView and onDestroy assume preInit has already run and do
     * not check for null.
     */
    public P presenter;

    //提供P的实现
    protected abstract P createPresenter();

    /** createPresenter under the name some fragments override. */
    protected MvpPresenter newPresenter() {
        return createPresenter();
    }

    @Override
    protected void preInit() {
        super.preInit();
        presenter = CollectionChecks.requireNonNull(createPresenter());
        presenter.attach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void showToastMessage(String message) {
        // getActivity() returns null once the fragment is detached from its activity, so the toast
        // is skipped then instead of being built without a context.
        if (null != getActivity()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToastResource(int stringId) {
        if (null != getActivity()) {
            Toast.makeText(getActivity(), stringId, Toast.LENGTH_SHORT).show();
        }
    }
}
