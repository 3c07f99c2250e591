package com.ixdarix.knowchat.view.pageindicatorview;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Parcelable creator of PositionSavedState: reads back what its writeToParcel wrote (the super
 * state, then position, selected position and page count).
 */
final class PositionSavedStateCreator implements Parcelable.Creator<PositionSavedState> {

    @Override
    public PositionSavedState createFromParcel(Parcel in) {
        Parcelable superState = in.readParcelable(PositionSavedStateCreator.class.getClassLoader());
        PositionSavedState state = new PositionSavedState(superState != null ? superState : View.BaseSavedState.EMPTY_STATE);
        state.setPosition(in.readInt());
        state.setSelectedPosition(in.readInt());
        state.setPageCount(in.readInt());
        return state;
    }

    @Override
    public PositionSavedState[] newArray(int size) {
        return new PositionSavedState[size];
    }
}
