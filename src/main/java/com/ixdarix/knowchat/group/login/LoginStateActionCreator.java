/*
 * Parcelable.Creator for LoginStateAction. createFromParcel and newArray delegate to helpers that
 * call the Parcel constructor or allocate an array whose slots all start null.
 */
package com.ixdarix.knowchat.group.login;

import android.os.Parcel;
import android.os.Parcelable;

final class LoginStateActionCreator implements Parcelable.Creator<LoginStateAction> {

    @Override
    public LoginStateAction createFromParcel(Parcel in) {
        return createAction(in);
    }

    @Override
    public LoginStateAction[] newArray(int size) {
        return createActionArray(size);
    }

    //region Implementation
    public LoginStateAction createAction(Parcel in){
        return new LoginStateAction(in);
    }

    public LoginStateAction[] createActionArray(int size){
        return new LoginStateAction[size];
    }
    //endregion
}
