package com.ixdarix.knowchat.base.mvp;

/** Any presenter built on BasePresenter. */
public interface BaseMvpPresenter extends MvpPresenter {
}
