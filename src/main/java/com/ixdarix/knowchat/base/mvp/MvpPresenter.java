/*
 * Lifecycle contract: the base fragment and activity call attach at setup, pause on release and
 * detach on destroy.
 */
package com.ixdarix.knowchat.base.mvp;

public interface MvpPresenter {

    void attach();

    void resume();

    void pause();

    void detach();
}
