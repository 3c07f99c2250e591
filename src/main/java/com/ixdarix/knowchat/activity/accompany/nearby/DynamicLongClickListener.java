/*
 * On long press, tints the dynamic's expandable text grey and asks the adapter to show its content
 * popup with the dynamic's summary under the "Content" type. Returning true consumes the press, so
 * no click follows it.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.graphics.Color;
import android.view.View;

import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.view.ExpandableTextView;

class DynamicLongClickListener implements View.OnLongClickListener {

    final DynamicBaseAdapter adapter;

    final ExpandableTextView view;

    final Dynamic dynamic;

    DynamicLongClickListener(DynamicBaseAdapter adapter, ExpandableTextView view, Dynamic dynamic) {
        this.adapter = adapter;
        this.view = view;
        this.dynamic = dynamic;
    }

    @Override
    public boolean onLongClick(View v) {
        view.setBackgroundColor(Color.parseColor("#e3e3e3"));
        adapter.showContentPopup(view, "Content", dynamic.summary);
        return true;
    }
}
