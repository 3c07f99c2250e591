// Stand-in for a missing class of the in-tree RxBinding copy (com.example.binding, not served): a
// change of a SeekBar, as its subclasses describe it.
package com.example.binding.widget;

import android.widget.SeekBar;

public abstract class SeekBarChangeEvent {
    SeekBarChangeEvent() {
    }

    public abstract SeekBar getView();

    public abstract int getProgress();

    public abstract boolean getFromUser();
}
