package com.yarolegovich.discretescrollview.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Forwards scroll progress to the wrapped listener; the other callbacks do nothing
 */
public class ScrollListenerWrapper<T extends RecyclerView.ViewHolder> implements DiscreteScrollView.for__2<T> {

    private DiscreteScrollView.if__2<T> listener;

    public ScrollListenerWrapper(@NonNull DiscreteScrollView.if__2<T> listener) {
        this.listener = listener;
    }

    /**
     * Left empty, like if__4. Only do__5 reaches the wrapped listener.
     */
    @Override
    public void do__6(@NonNull T currentItemHolder, int adapterPosition) {}

    @Override
    public void if__4(@NonNull T currentHolder, int adapterPosition) {}

    @Override
    public void do__5(float scrollPosition, int currentIndex, int newIndex, @Nullable T currentHolder, @Nullable T newCurrent) {
        listener.do__5(scrollPosition, currentIndex, newIndex, currentHolder, newCurrent);
    }

    @Override
    public boolean equals(Object obj) {
        // Wrappers are equal when their listeners are equal, so a new wrapper around the same
        // listener matches an earlier one.
        if (obj instanceof ScrollListenerWrapper) {
            return listener.equals(((ScrollListenerWrapper<?>) obj).listener);
        } else {
            return super.equals(obj);
        }
    }
}
