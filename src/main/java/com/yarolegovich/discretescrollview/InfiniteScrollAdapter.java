/*
 * Wraps another RecyclerView adapter. When that adapter has more than one item, the wrapper
 * reports Integer.MAX_VALUE items and maps each wrapped position back to a real one with modular
 * arithmetic around MIDDLE_POSITION, so the list appears to loop. The DiscreteScrollLayoutManager,
 * captured on attach, is used to read the current position, to jump back toward the middle when
 * binding nears either end, and to reset after the wrapped adapter reports changes through
 * DataObserver. It also supplies the layout manager's initial position.
 */
package com.yarolegovich.discretescrollview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

/**
 * Wrapper over plain RecyclerView Adapter which allows DiscreteScrollView to scroll in infinite loop.
 */
public class InfiniteScrollAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> implements DiscreteScrollLayoutManager.InitialPositionProvider {

    /* Integer.MAX_VALUE / 2, the wrapped position that maps to real position 0 */
    private static final int MIDDLE_POSITION = 1073741823;
    /**
     * Binding a position within 100 of 0 or of Integer.MAX_VALUE triggers a jump back near the
     * middle.
     */
    private static final int EDGE_LIMIT = 100;

    public static <T extends RecyclerView.ViewHolder> InfiniteScrollAdapter<T> wrap(@NonNull RecyclerView.Adapter<T> adapter) {
        return new InfiniteScrollAdapter<>(adapter);
    }

    private RecyclerView.Adapter<T> wrappedAdapter;
    private DiscreteScrollLayoutManager layoutManager;

    public InfiniteScrollAdapter(@NonNull RecyclerView.Adapter<T> wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
        // Forwards the wrapped adapter's change events so the wrapper can reset its position and
        // re-notify its own observers.
        this.wrappedAdapter.registerAdapterDataObserver(new DataObserver());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        // The cast assumes a DiscreteScrollView always carries a DiscreteScrollLayoutManager.
        // Attaching to any other RecyclerView throws with a localized message.
        if (recyclerView instanceof DiscreteScrollView) {
            layoutManager = (DiscreteScrollLayoutManager) recyclerView.getLayoutManager();
        } else {
            String msg = recyclerView.getContext().getString(R.string.dsv_ex_msg_adapter_wrong_recycler);
            throw new RuntimeException(msg);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        wrappedAdapter.onDetachedFromRecyclerView(recyclerView);
        // After detach, every method that reads layoutManager throws NullPointerException until
        // the wrapper is attached again.
        layoutManager = null;
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        // Near an edge, the wrapper scrolls to the same real item at the middle instead of
        // binding. For example, with 5 items and current real position 3, it scrolls to
        // 1073741826.
        if (isNearEdge(position)) {
            int currentRealPosition = toRealPosition(layoutManager.getCurrentPosition());
            scrollToWrapped(currentRealPosition + MIDDLE_POSITION);
        } else {
            wrappedAdapter.onBindViewHolder(holder, toRealPosition(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return wrappedAdapter.getItemViewType(toRealPosition(position));
    }

    @Override
    public int getItemCount() {
        // With 0 or 1 item, the wrapped count passes through unchanged and no looping happens.
        return isInfinite() ? Integer.MAX_VALUE : wrappedAdapter.getItemCount();
    }

    /**
     * @return the count returned by wrapped adapter. {@link #getItemCount()} returns
     * {@link Integer#MAX_VALUE} instead if wrapped adapter items count > 1
     */
    public int getWrappedItemCount() {
        return wrappedAdapter.getItemCount();
    }

    public int getCurrentRealPosition() {
        return getRealPosition(layoutManager.getCurrentPosition());
    }

    public int getRealPosition(int wrappedPosition) {
        return toRealPosition(wrappedPosition);
    }

    /**
     * Returns the wrapped position showing realPosition that is nearest the current one. For
     * example, with 5 items and current position MIDDLE+3 (real 3), target 0 gives preferred
     * MIDDLE at distance 3 and other MIDDLE+5 at distance 2, so it returns MIDDLE+5. On a tie (4
     * items, real 0 to real 2), the forward position MIDDLE+2 wins.
     */
    public int getClosestPosition(int realPosition) {
        // Throws IndexOutOfBoundsException when realPosition is not below the wrapped count.
        checkPosition(realPosition);
        int currentPosition = layoutManager.getCurrentPosition();
        int currentRealPosition = toRealPosition(currentPosition);
        if (realPosition == currentRealPosition) {
            return currentPosition;
        }

        int diff = (realPosition - currentRealPosition);
        int preferred = currentPosition + diff;
        int other = currentPosition + (realPosition > currentRealPosition ? diff - wrappedAdapter.getItemCount() : diff + wrappedAdapter.getItemCount());
        int preferredDiff = Math.abs(currentPosition - preferred);
        int otherDiff = Math.abs(currentPosition - other);
        if (preferredDiff == otherDiff) {
            return preferred > currentPosition ? preferred : other;
        } else {
            return preferredDiff < otherDiff ? preferred : other;
        }
    }

    /**
     * Java's % keeps the sign of the dividend, so positions below the middle are measured backward
     * and subtracted from the count. With 5 items, MIDDLE-2 gives 3, MIDDLE-5 gives 0, and
     * MIDDLE+7 gives 2.
     */
    private int toRealPosition(int wrappedPosition) {
        if (wrappedPosition < MIDDLE_POSITION) {
            int inverse = MIDDLE_POSITION - wrappedPosition;
            int mod = inverse % wrappedAdapter.getItemCount();
            return mod == 0 ? 0 : wrappedAdapter.getItemCount() - mod;
        } else {
            return (wrappedPosition - MIDDLE_POSITION) % wrappedAdapter.getItemCount();
        }
    }

    private boolean isNearEdge(int position) {
        // Always false with one item or none, so finite lists bind every position normally.
        return isInfinite() && (position <= EDGE_LIMIT || position >= Integer.MAX_VALUE - EDGE_LIMIT);
    }

    private void checkPosition(int position) {
        int count = wrappedAdapter.getItemCount();
        if (position >= count) {
            throw new IndexOutOfBoundsException(String.format(Locale.US,
                    "requested position is outside adapter's bounds: position=%d, size=%d",
                    position, count));
        }
    }

    private boolean isInfinite() {
        return wrappedAdapter.getItemCount() > 1;
    }

    @Override
    public int getInitialPosition() {
        // Starting at the middle leaves about a billion positions of room in each direction.
        return isInfinite() ? MIDDLE_POSITION : 0;
    }

    private void scrollToWrapped(int position) {
        layoutManager.scrollToPosition(position);
    }

    private class DataObserver extends RecyclerView.AdapterDataObserver {

        @Override
        public void onChanged() {
            // Any structural change jumps back to MIDDLE_POSITION (real 0) before the wrapper
            // tells its own observers to rebind.
            scrollToWrapped(getInitialPosition());
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Each real item appears at many wrapped positions, so a change to any range is
            // reported over the whole reported count.
            notifyItemRangeChanged(0, getItemCount());
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(0, getItemCount(), payload);
        }
    }
}
