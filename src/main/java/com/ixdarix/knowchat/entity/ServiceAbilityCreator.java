/*
 * Recreates ServiceAbility objects from a Parcel, reading serviceAbilityId and then
 * serviceAbilityName; the values must have been written in that same order. The interface methods
 * delegate to public helpers that do the reading and the array allocation.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class ServiceAbilityCreator implements Parcelable.Creator {
    ServiceAbilityCreator() {
    }

    @Override
    public ServiceAbility createFromParcel(Parcel in) {
        return createServiceAbility(in);
    }

    @Override
    public ServiceAbility[] newArray(int size) {
        return newServiceAbilityArray(size);
    }

    public ServiceAbility[] newServiceAbilityArray(int size) {
        return new ServiceAbility[size];
    }

    public ServiceAbility createServiceAbility(Parcel in) {
        ServiceAbility announcement = new ServiceAbility();
        announcement.serviceAbilityId = in.readString();
        announcement.serviceAbilityName = in.readString();
        return announcement;
    }
}
