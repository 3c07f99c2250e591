/*
 * Describes one follow-up step for the login screens and carries it between activities as a
 * Parcelable. It holds a type code, display text, a string extra and a Bundle. The launching
 * activities store it under the intent key "key_login_state_action", and their dispatchAction
 * picks a handler from getActionType. The other fields are read according to that type.
 * writeToParcel and the Parcel constructor must keep the same field order: int, string, string,
 * Bundle.
 */
package com.ixdarix.knowchat.group.login;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录流提示动作
 */
public class LoginStateAction implements Parcelable {

    /**
     * 飘字提醒
     */
    public static final int ACTION_TYPE_TOAST               = 1;
    /**
     * 弹框提醒
     */
    public static final int ACTION_TYPE_DIALOG              = 2;
    /**
     * 完善资料
     */
    public static final int ACTION_TYPE_PERFECT_INFO        = 3;
    /**
     * 系统浏览器
     */
    public static final int ACTION_TYPE_BROWSER             = 4;
    /**
     * 守护规则
     */
    public static final int ACTION_TYPE_GUARD               = 5;
    public static final int ACTION_TYPE_6                   = 6;
    /**
     * 申请手机读写磁盘权限
     */
    public static final int ACTION_TYPE_STORAGE_PERMISSION  = 7;
    public static final int ACTION_TYPE_8                   = 8;
    public static final int ACTION_TYPE_9                   = 9;
    /**
     * 1 飘字 2弹框 3完善资料 4.浏览器 5.Guard
     */
    private int actionType ;
    /**
     * Text shown to the user. Depending on the type, it is the toast text, the dialog title, the
     * update-dialog text or the guard error message.
     */
    private String content ;
    /**
     * String handed to UpdateHelper for the browser and storage-permission types; the storage
     * handler uses it as the download URL.
     */
    private String actionExtra ;
    /**
     * 完善信息动作
     */
    private Bundle extras ;

    public LoginStateAction() {
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public String getActionExtra() {
        return actionExtra;
    }

    public void setActionExtra(String actionExtra) {
        this.actionExtra = actionExtra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in the fixed order int, content, actionExtra, extras. The Parcel
     * constructor below reads them back in exactly this order, so adding or reordering a field
     * means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.actionType);
        dest.writeString(this.content);
        dest.writeString(this.actionExtra);
        dest.writeBundle(this.extras);
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. It is protected so that
     * LoginStateActionCreator, in the same package, can call it.
     */
    protected LoginStateAction(Parcel in) {
        this.actionType = in.readInt();
        this.content = in.readString();
        this.actionExtra = in.readString();
        this.extras = in.readBundle();
    }

    /**
     * getParcelableExtra uses this creator to rebuild the action from an intent.
     */
    public static final Creator<LoginStateAction> CREATOR = new LoginStateActionCreator();
}
