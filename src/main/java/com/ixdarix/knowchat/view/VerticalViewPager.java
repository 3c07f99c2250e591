package com.ixdarix.knowchat.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.core.os.ParcelableCompat;
import androidx.customview.view.AbsSavedState;

/**
 * The vertical pager of the short-video screens: the up/down swiping ViewPager of
 * view.verticalviewpager, under the name that the video screens and their layouts use, with the
 * page bookkeeping types that the helpers in this package name (ItemInfo, SavedState, the
 * settle-after-scroll task).
 */
public class VerticalViewPager extends com.ixdarix.knowchat.view.verticalviewpager.VerticalViewPager {

    private int scrollState = SCROLL_STATE_IDLE;

    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A page that the pager holds: its adapter object and its position. */
    static class ItemInfo {
        Object object;
        int position;
    }

    /** Saved page: the selected position on top of ViewPager's own state. */
    public static class SavedState extends AbsSavedState {
        int position;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }

        @SuppressWarnings("deprecation")
        public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.position = getCurrentItem();
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        setCurrentItem(saved.position, false);
    }

    /** Records the scroll state (0 idle, 1 dragging, 2 settling). */
    void setScrollState(int newState) {
        scrollState = newState;
    }

    /** Ends a running scroll on the current page. */
    void completeScroll() {
        if (scrollState == SCROLL_STATE_IDLE) {
            setCurrentItem(getCurrentItem(), false);
        }
    }
}
