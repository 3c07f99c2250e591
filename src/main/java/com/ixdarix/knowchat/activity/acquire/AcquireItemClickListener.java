/*
 * Handles taps on acquire list items: a tap is dropped while ClickGuard.isSlowClick() returns true
 * or while the fragment's shake animation is running. Otherwise the tapped item becomes the
 * fragment's acquireOrder and the tapped row is shaken.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.entity.DynamicFields;
import com.ixdarix.knowchat.utils.ClickGuard;

/**
 * Listener for the acquire item click in the acquire fragment.
 */
class AcquireItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final AcquireFragment fragment;

    AcquireItemClickListener(AcquireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickGuard.isSlowClick()) {
            return;
        }
        if (fragment.shakeAnimator != null && fragment.shakeAnimator.isRunning()) {
            return;
        }
        // The field is overwritten even when getItem returns null, which clears any earlier order
        // and starts no shake.
        fragment.acquireOrder = (DynamicFields) adapter.getItem(position);
        if (fragment.acquireOrder != null) {
            fragment.shakeView(view);
        }
    }
}
