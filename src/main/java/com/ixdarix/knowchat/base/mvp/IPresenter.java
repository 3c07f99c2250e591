package com.ixdarix.knowchat.base.mvp;

/** A presenter contract of a screen (its presenter interface extends this). */
public interface IPresenter extends MvpPresenter {
}
