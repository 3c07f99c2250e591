/*
 * Lists complaint or report types in two layouts, 0 for a plain row and 1 for a row with a text
 * input, and in report mode tracks one selected row. Bound holders are indexed by layout position
 * in holders, so selectPosition can update the previous and the new row directly instead of
 * rebinding them. The getters read the selection and the "other" row's text back from the same
 * map.
 */
package com.ixdarix.knowchat.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.ReportTypeBean;
import com.ixdarix.knowchat.utils.KeyboardUtils;

import java.util.HashMap;

/**
 * 投诉类型列表适配器
 */

public class ComplainTypeAdapter extends BaseMultiItemQuickAdapter<ReportTypeBean, BaseViewHolder> {

    public static final int MAX_INPUT_LENGTH = 120;

    /**
     * When true, only the selected row shows its icon and the "other" row can expand an input;
     * when false, every row shows a forward arrow.
     */
    private boolean reportMode;

    /**
     * -1 means nothing is selected; otherwise it is an index into mData.
     */
    private int selectedPosition = -1;
    /**
     * Maps layout position to the holder currently showing it; only rows bound so far have
     * entries.
     */
    private HashMap<Integer, BaseViewHolder> holders = new HashMap<>();

    public ComplainTypeAdapter(boolean reportMode) {
        super(null);
        this.reportMode = reportMode;
        addItemType(0, R.layout.holder_complain_normal);
        addItemType(1, R.layout.holder_complain_other);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportTypeBean item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder holder, ReportTypeBean reportType) {
        // A recycled holder may still be stored under its former position, so one stale entry for
        // it is removed before it is stored under the new one.
        holders.values().remove(holder);
        holders.put(holder.getLayoutPosition(), holder);
        holder.setText(R.id.holder_complain_text, reportType.getTypeName());

        ImageView right = (ImageView) holder.getView(R.id.holder_complain_right_icon);
        if (reportMode) {
            boolean selected = holder.getLayoutPosition() == selectedPosition;
            right.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
            right.setImageResource(R.drawable.nearby_dynamic_review_icon_report);
            if (reportType.isOther()) {
                // The input area is shown only while this "other" row is the selected one.
                holder.setGone(R.id.holder_complain_input_view, selected);
                EditText inputView = (EditText) holder.getView(R.id.holder_complain_input_et);
                TextView hintView = (TextView) holder.getView(R.id.holder_complain_hint_tv);
                // The tag marks that a watcher is already attached, so rebinding a recycled row
                // does not add a second watcher to the same EditText.
                if (inputView.getTag(R.id.holder_complain_input_et) == null) {
                    ComplainTypeTextWatcher watcher = new ComplainTypeTextWatcher(this, hintView);
                    inputView.addTextChangedListener(watcher);
                    inputView.setTag(R.id.holder_complain_input_et, watcher);
                }
            }
        } else {
            right.setVisibility(View.VISIBLE);
            right.setImageResource(R.drawable.item_list_go_arrow);
        }
    }

    public void selectPosition(int position) {
        // Reselecting the current row does nothing, so the keyboard is not shown again.
        if (position == selectedPosition) {
            return;
        }
        updateRightIcon(position);
        updateInputView(position);
        // Assigned last because both update methods still need the previous selection to clear the
        // old row.
        selectedPosition = position;
    }

    private void updateRightIcon(int position) {
        if (selectedPosition != -1) {
            BaseViewHolder last = holders.get(selectedPosition);
            if (last != null) {
                last.setVisible(R.id.holder_complain_right_icon, false);
            }
        }
        BaseViewHolder current = holders.get(position);
        // Expects the new position to have a bound holder in the map.
        current.setVisible(R.id.holder_complain_right_icon, true);
    }

    private void updateInputView(int position) {
        // The old row's input is collapsed and its keyboard hidden only if that row was the
        // "other" type; a holder missing from the map is skipped.
        if (selectedPosition != -1 && mData.get(selectedPosition).isOther()) {
            BaseViewHolder last = holders.get(selectedPosition);
            if (last != null) {
                last.setGone(R.id.holder_complain_input_view, false);
                EditText inputView = (EditText) last.getView(R.id.holder_complain_input_et);
                KeyboardUtils.hideSoftInput(inputView);
            }
        }

        // Selecting the "other" row expands its input and raises the soft keyboard on it.
        if (mData.get(position).isOther()) {
            BaseViewHolder current = holders.get(position);
            current.setGone(R.id.holder_complain_input_view, true);
            EditText inputView = (EditText) current.getView(R.id.holder_complain_input_et);
            KeyboardUtils.showSoftInput(inputView);
        }
    }

    public ReportTypeBean getSelectedBean() {
        if (selectedPosition == -1) {
            return null;
        }
        return mData.get(selectedPosition);
    }

    public EditText getSelectedInputView() {
        if (selectedPosition != -1) {
            BaseViewHolder selected = holders.get(selectedPosition);
            // Returns the EditText of the selected row whatever its type, or null when nothing is
            // selected or its holder was never bound.
            return selected == null ? null : (EditText) selected.getView(R.id.holder_complain_input_et);
        }
        return null;
    }

    public String getSelectedInputText() {
        String text = "";
        // Only the "other" row's text counts; any other selection, no selection or an unbound
        // holder gives an empty string. The text is trimmed, so "  late  " gives "late".
        if (selectedPosition != -1 && mData.get(selectedPosition).isOther()) {
            BaseViewHolder selected = holders.get(selectedPosition);
            if (selected != null) {
                EditText inputView = selected.getView(R.id.holder_complain_input_et);
                text = inputView.getText().toString().trim();
            }
        }
        return text;
    }
}
