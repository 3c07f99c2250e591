/*
 * Callbacks a presenter uses to show or hide loading and to show toasts by text or string resource
 * id.
 */
package com.ixdarix.knowchat.base.mvp;

public interface MvpView {


    void showLoading();

    void showToastMessage(String message);

    void showToastResource(int stringId);

    void hideLoading();
}
