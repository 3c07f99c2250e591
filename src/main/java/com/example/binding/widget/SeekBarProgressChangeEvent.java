/*
 * Immutable event recording a seek bar, its progress and whether the user made the change. The
 * constructor rejects a null view, so equals and hashCode can call view methods without a null
 * check. equals compares against any SeekBarChangeEvent through its getters, and hashCode folds
 * the three fields into one value.
 */
package com.example.binding.widget;

import android.widget.SeekBar;

/** A value class which provides details for {@link SeekBarChangeEvent}. */
final class SeekBarProgressChangeEvent extends SeekBarChangeEvent {
  private final SeekBar view;
  private final int progress;
  private final boolean fromUser;

  SeekBarProgressChangeEvent(SeekBar view, int progress, boolean fromUser) {
    if (view == null) {
      throw new NullPointerException("Null view");
    }
    this.view = view;
    this.progress = progress;
    this.fromUser = fromUser;
  }

  @androidx.annotation.NonNull @Override public SeekBar getView() {
    return view;
  }

  @Override public int getProgress() {
    return progress;
  }

  @Override public boolean getFromUser() {
    return fromUser;
  }

  @Override public String toString() {
    return "SeekBarProgressChangeEvent{"
        + "view=" + view + ", "
        + "progress=" + progress + ", "
        + "fromUser=" + fromUser
        + "}";
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any SeekBarChangeEvent subtype can match, because the other side's fields are read through
    // its getters rather than by casting to this class.
    if (o instanceof SeekBarChangeEvent) {
      SeekBarChangeEvent that = (SeekBarChangeEvent) o;
      return (this.view.equals(that.getView()))
           && (this.progress == that.getProgress())
           && (this.fromUser == that.getFromUser());
    }
    return false;
  }

  @Override public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and then XOR-ing. The boolean contributes
    // 1231 for true and 1237 for false, the same values Boolean.hashCode uses.
    int h = 1;
    h *= 1000003;
    h ^= view.hashCode();
    h *= 1000003;
    h ^= progress;
    h *= 1000003;
    h ^= fromUser ? 1231 : 1237;
    return h;
  }
}
