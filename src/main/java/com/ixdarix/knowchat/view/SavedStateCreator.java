/*
 * Creates VerticalViewPager.SavedState objects and arrays while state is restored from a Parcel.
 * It hands the given class loader to the SavedState constructor, and the untyped interface methods
 * delegate to the typed helpers.
 */
package com.ixdarix.knowchat.view;

import android.os.Parcel;

import androidx.core.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
    SavedStateCreator() {
    }

    public VerticalViewPager.SavedState createState(Parcel in, ClassLoader loader) {
        return new VerticalViewPager.SavedState(in, loader);
    }

    /**
     * Every element of the new array starts as null.
     */
    public VerticalViewPager.SavedState[] newStateArray(int size) {
        return new VerticalViewPager.SavedState[size];
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        return createState(in, loader);
    }

    @Override
    public Object[] newArray(int size) {
        return newStateArray(size);
    }
}
