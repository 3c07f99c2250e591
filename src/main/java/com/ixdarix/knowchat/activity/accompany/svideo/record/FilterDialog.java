/*
 * Bottom-sheet dialog that lists filters horizontally for the recorder. The constructor builds the
 * window and the list layout. The first show() scans the filter paths and fills the adapter, with
 * a leading entry whose filter is null, shown as no effect and marked selected. Later shows reuse
 * the same items, so selection flags and the filter list stay as they were. Item clicks go to a
 * MusicItemClickListener given this dialog.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.sdk.external.struct.effect.EffectFilter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.FileUtils;
import com.ixdarix.knowchat.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

public class FilterDialog extends Dialog {

    private Context context;
    private RecyclerView recyclerView;
    /**
     * Callback supplied by the caller; FilterSelectListener, one implementation, treats a null
     * filter as no effect.
     */
    OnFilterSelectedListener listener;

    public interface OnFilterSelectedListener {

        void onFilterSelected(EffectFilter filter);
    }

    /**
     * One row of the list: the filter, or null for the no-effect row, plus whether it is drawn as
     * selected.
     */
    class FilterItem {

        EffectFilter filter;
        boolean selected;

        FilterItem(EffectFilter filter) {

            this.filter = filter;
        }

        FilterItem(EffectFilter filter, boolean selected) {

            this.filter = filter;
            this.selected = selected;
        }
    }

    List<FilterItem> filterItems;
    FilterAdapter filterAdapter;

    public FilterDialog(@NonNull Context context, OnFilterSelectedListener listener) {
        super(context);

        this.context = context;
        this.listener = listener;

        // The no-title feature has to be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.svideo_filter_dialog);

        // Full width, wrap height, pinned to the bottom with no dimming and a transparent
        // background, so only the layout's own views are drawn over the screen behind.
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.0f);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.dialog_in_and_out_from_bottom);

        setCanceledOnTouchOutside(true);

        recyclerView = (RecyclerView) findViewById(R.id.rvBody);
        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void show() {
        super.show();

        // Items are built only on the first show; filter folders added later will not appear in
        // this dialog instance.
        if (filterItems == null) {

            List<String> filterPaths = FileUtils.listFilterPaths();

            filterItems = new ArrayList<>();
            // Position 0 is always the no-effect row, and it starts selected.
            filterItems.add(new FilterItem(null, true));

            for (String path : filterPaths) {

                filterItems.add(new FilterItem(new EffectFilter(path)));
            }

            filterAdapter = new FilterAdapter(context, filterItems);
            filterAdapter.setOnItemClickListener(new MusicItemClickListener(this));

            recyclerView.setAdapter(filterAdapter);
        }
    }

    class FilterAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {

        private Context context;
        private GradientDrawable selectedBackground;

        public FilterAdapter(Context context,  @Nullable List<FilterItem> data) {

            super(R.layout.svideo_filter_choose_item, data);
            this.context = context;
            // Oval backdrop in the accent color, drawn behind a selected filter's icon.
            selectedBackground = new GradientDrawable();
            selectedBackground.setShape(GradientDrawable.OVAL);
            selectedBackground.setColor(0xFF30C8FA);
        }

        protected void convertFilter(BaseViewHolder holder, FilterItem item) {
            TextView tvFilterName = holder.getView(R.id.tvFilterName);
            ImageView ivFilterIcon = holder.getView(R.id.ivFilterIcon);

            // Selected rows use the accent color 0xFF30C8FA for the name; others use white.
            tvFilterName.setTextColor(item.selected ? 0xFF30C8FA : 0xFFFFFFFF);

            // A null filter is the no-effect row: it gets a fixed label and a built-in icon chosen
            // by the selected flag, so no image is loaded.
            if (item.filter == null) {

                tvFilterName.setText("无效果");
                ivFilterIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                ivFilterIcon.setBackgroundColor(Color.TRANSPARENT);
                ivFilterIcon.setImageResource(item.selected? R.drawable.video_take_filter_all_or_none_s : R.drawable.video_take_filter_all_or_none);
            } else {

                tvFilterName.setText(item.filter.getName());
                ivFilterIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (item.selected) {
                    ivFilterIcon.setBackground(selectedBackground);
                } else {
                    ivFilterIcon.setBackgroundColor(Color.TRANSPARENT);
                }
                // Each filter folder is expected to hold icon.png; Glide loads it center-cropped
                // into the row.
                GlideHelper.withContext(context).load(item.filter.getPath() + "/icon.png").centerCrop().into(ivFilterIcon);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, FilterItem item) {

            convertFilter(helper, item);
        }
    }
}
