/*
 * Parcelable key/value pair of strings, parceled as key then value.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Option implements Parcelable {

    public String key;
    public String value;

    /**
     * Leaves key and value null.
     */
    public Option() {

    }

    public Option(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    /**
     * Each instance builds its own creator and passes itself to it, while the static CREATOR that
     * Android looks up by name passes null.
     */
    public final Parcelable.Creator<Option> creator = new OptionCreator(this);

    public static final Parcelable.Creator<Option> CREATOR = new OptionCreator(null);
}
