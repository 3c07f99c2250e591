/*
 * Adapts a ScrollListener to the ScrollStateChangeListener interface so it can be registered where
 * state listeners are expected. equals compares the wrapped listeners, so a new wrapper around the
 * same listener matches an earlier one in calls such as List.remove or contains.
 */
package com.yarolegovich.discretescrollview.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

/**
 * Forwards scroll progress to the wrapped listener; the other callbacks do nothing
 */
public class ScrollListenerWrapper<T extends RecyclerView.ViewHolder> implements DiscreteScrollView.ScrollStateChangeListener<T> {

    private DiscreteScrollView.ScrollListener<T> listener;

    public ScrollListenerWrapper(@NonNull DiscreteScrollView.ScrollListener<T> listener) {
        this.listener = listener;
    }

    /**
     * Left empty, like onScrollEnd. Only onScroll reaches the wrapped listener.
     */
    @Override
    public void onScrollStart(@NonNull T currentItemHolder, int adapterPosition) {}

    @Override
    public void onScrollEnd(@NonNull T currentHolder, int adapterPosition) {}

    @Override
    public void onScroll(float scrollPosition, int currentIndex, int newIndex, @Nullable T currentHolder, @Nullable T newCurrent) {
        // Both holders are passed through as given, and either may be null.
        listener.onScroll(scrollPosition, currentIndex, newIndex, currentHolder, newCurrent);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ScrollListenerWrapper) {
            return listener.equals(((ScrollListenerWrapper<?>) obj).listener);
        } else {
            // For objects that are not wrappers, equality falls back to identity.
            return super.equals(obj);
        }
    }
}
