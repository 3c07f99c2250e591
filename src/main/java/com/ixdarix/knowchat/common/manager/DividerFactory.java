/*
 * Builds the vertical divider for RecyclerView lists, using the gray divider drawable inset by
 * 16dp converted to pixels for the given context.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.widget.LinearDividerDecoration;
import com.ixdarix.knowchat.utils.DisplayUtil;

public class DividerFactory {

    public static RecyclerView.ItemDecoration createDivider(Context context) {
        // A new decoration is built on each call, so each list gets its own instance.
        LinearDividerDecoration decoration = new LinearDividerDecoration(context, LinearLayoutManager.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_item_gray));
        decoration.setDividerInset(DisplayUtil.dipToPx(context, 16f));
        return decoration;
    }
}
