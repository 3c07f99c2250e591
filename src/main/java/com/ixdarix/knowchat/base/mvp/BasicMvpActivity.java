/*
 * Activity base that creates and attaches its presenter in initWindow, pauses it in onRelease, and
 * detaches and then clears it in onDestroy. The toast callbacks use the activity itself as the
 * context.
 */
package com.ixdarix.knowchat.base.mvp;

import android.widget.Toast;

import com.ixdarix.knowchat.base.BasicActivity;
import com.ixdarix.knowchat.utils.CollectionChecks;

public abstract class BasicMvpActivity<P extends MvpPresenter> extends BasicActivity implements MvpView {

    protected P presenter;

    /**
     * 提供 presenter 实现
     * @return P
     */
    protected abstract P createPresenter();


    /**
     * 初始化
     */
    @Override
    protected void initWindow() {
        super.initWindow();
        presenter = CollectionChecks.requireNonNull(createPresenter());
        presenter.attach();
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        // This null check covers an activity whose initWindow never ran. It also covers a call
        // made after onDestroy has cleared presenter.
        if (null != presenter) {
            presenter.pause();
        }
    }

    /**
     * onDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.detach();
            // Set to null after detach, so any later lifecycle call on this activity skips the
            // presenter.
            presenter = null;
        }
    }


    @Override
    public void showToastMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastResource(int stringId) {
        Toast.makeText(this, stringId, Toast.LENGTH_SHORT).show();
    }
}
