/*
 * Abstract placeholder for a failed load. It shows the fail layout and wires its retry text so
 * that a tap calls the subclass's onRetry.
 */
package com.ixdarix.knowchat.group.placeholder;

import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseFragment;

public abstract class FailFragment extends BaseFragment {

    private TextView retryView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fail;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // initialize views
        retryView = view.findViewById(R.id.tv_fail_retry);
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();

        retryView.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Subclasses define what a retry reloads; it runs once for each tap on the retry view.
     */
    protected abstract void onRetry();

}
