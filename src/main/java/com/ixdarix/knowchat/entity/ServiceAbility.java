/*
 * Pairs a service ability id with its name, both starting empty, and parcels them with the id
 * first.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 服务能力实体类。
 */
public class ServiceAbility implements Parcelable {
    public String serviceAbilityId = "";
    public String serviceAbilityName = "";

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceAbilityId);
        dest.writeString(serviceAbilityName);
    }

    public final static Creator<ServiceAbility> CREATOR = new ServiceAbilityCreator();

    @Override
    public String toString() {
        return "serviceAbilityID=" + serviceAbilityId +", serviceAbilityName=" + serviceAbilityName ;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
