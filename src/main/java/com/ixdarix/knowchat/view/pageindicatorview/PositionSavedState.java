/*
 * Saved state for the page indicator. It stores the current position, the selected position and
 * the page count after the superclass state, and sends them through a Parcel when the view is
 * saved and restored.
 */
package com.ixdarix.knowchat.view.pageindicatorview;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class PositionSavedState extends View.BaseSavedState {
    private int position;
    private int selectedPosition;
    private int pageCount;

    /**
     * Used when saving state. It wraps the superclass state, and the three ints stay zero until
     * their setters are called.
     */
    protected PositionSavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * Reads the three ints in the same order that writeToParcel writes them; if one order changes
     * without the other, the values come back in the wrong fields.
     */
    private PositionSavedState(Parcel in) {
        super(in);
        position = in.readInt();
        selectedPosition = in.readInt();
        pageCount = in.readInt();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeInt(position);
        out.writeInt(selectedPosition);
        out.writeInt(pageCount);
    }

    /**
     * The framework looks up this static CREATOR field to rebuild the state from a Parcel.
     */
    public static final Creator<PositionSavedState> CREATOR =
            new PositionSavedStateCreator();
}
