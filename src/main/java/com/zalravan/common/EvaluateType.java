/*
 * Holds three strings, id, value and name, that can travel between Android components as a
 * Parcelable; each one starts as an empty string.
 */
package com.zalravan.common;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaluateType implements Parcelable {

    public String id = "";
    public String value = "";
    public String name = "";

    public EvaluateType() {
    }

    /**
     * Reads id, name, value in the same order writeToParcel writes them; changing either order
     * would swap fields.
     */
    protected EvaluateType(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public EvaluateType(String name) {
        this.name = name;
    }

    public static final Creator<EvaluateType> CREATOR = new EvaluateTypeCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(value);
    }
}//end of class EvaluateType
