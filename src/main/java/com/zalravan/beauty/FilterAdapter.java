/*
 * Lists the beauty filters in a RecyclerView and highlights the selected one. Three parallel
 * arrays give each row its key, label and icon by position, and the item count comes from the
 * label array, so all three must keep the same length and order. The starting selection comes from
 * the filter name BeautyRenderer stored; a tap goes through FilterClickListener, which reports the
 * key and moves the highlight.
 */
package com.zalravan.beauty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.meeu.R;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    private Context context;
    /**
     * Array index of the highlighted row; 0 ("nature") unless the stored name matches another key.
     */
    int selectedIndex = 0;
    OnFilterSelectListener listener;

    /**
     * Keys sent on as the filter name; index 0 matches BeautyRenderer's default filterName.
     */
    public final String[] filterKeys = new String[]{
            "nature",
            "red tea",
            "pink",
            "refreshing",
            "delta",
            "hongkong"
    };
    public final String[] filterLabels = new String[]{
            "自然",
            "柔光",
            "清新",
            "冷调",
            "温暖",
            "日系",
    };

    public final int[] filterIcons = new int[]{
            R.drawable.filter_nature,
            R.drawable.filter_redtea,

            R.drawable.filter_pink,
            R.drawable.filter_refreshing,

            R.drawable.filter_delta,
            R.drawable.filter_hongkong,
    };

    public FilterAdapter(Context context, OnFilterSelectListener listener) {
        this.context = context;
        this.listener = listener;
        // A missing or unknown stored name leaves selectedIndex at 0; since the keys are distinct,
        // at most one index matches.
        String filterName = EncryptedPrefs.getString(BeautyRenderer.FILTER_NAME_KEY);
        for(int i=0; i < filterKeys.length; ++i) {
            if (filterName != null && filterKeys[i].equals(filterName))
                selectedIndex = i;
        }

    }

    public FilterViewHolder createFilterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.beauty_filter_item, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return filterLabels.length;
    }

    /**
     * Each bind sets the icon's selected state and a fresh click listener carrying this row's key
     * and position, so a recycled view never keeps an earlier row's listener.
     */
    public void bindFilterViewHolder(FilterViewHolder holder, int position) {
        if (selectedIndex == position) {
            holder.icon.setSelected(true);
        } else {
            holder.icon.setSelected(false);
        }
        holder.icon.setImageResource(filterIcons[position]);
        String filterName = filterKeys[position];
        holder.label.setText(filterLabels[position]);
        holder.container.setOnClickListener(new FilterClickListener(this, filterName, position));
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        bindFilterViewHolder(holder,position);
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFilterViewHolder(parent,viewType);
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        ImageView icon;
        TextView label;

        public FilterViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.llFilterItem);
            icon = (ImageView) itemView.findViewById(R.id.ivFilter);
            label = (TextView) itemView.findViewById(R.id.tvFilterName);
        }
    }

    public interface OnFilterSelectListener {
        void onFilterSelected(String filterName);
    }
}
