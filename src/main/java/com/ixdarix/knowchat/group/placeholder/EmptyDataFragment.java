/*
 * Placeholder fragment for empty data. A factory puts an optional hint into its arguments, and
 * handleArguments reads it back. initViews finds the hint text view, and initData shows the hint
 * only when it is non-empty; otherwise the layout's own text stays.
 */
package com.ixdarix.knowchat.group.placeholder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.utils.StringUtils;

public class EmptyDataFragment extends BaseFragment {

    public static final String EMPTY_HINT_KEY = "key_empty_hint";

    private String emptyHint;
    private TextView hintView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_empty_data;
    }

    public static EmptyDataFragment newInstance() {
        // An empty bundle is still set, so the fragment has arguments; reading the hint key from
        // it yields null.
        Bundle params = new Bundle();
        EmptyDataFragment fragment = new EmptyDataFragment();
        fragment.setArguments(params);
        return fragment;
    }

    public static EmptyDataFragment newInstanceWithHint(String hint) {
        Bundle params = new Bundle();
        params.putString(EMPTY_HINT_KEY, hint);

        EmptyDataFragment fragment = new EmptyDataFragment();
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        super.handleArguments(bundle);
        // handle arguments
        this.emptyHint = bundle.getString(EMPTY_HINT_KEY);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // initialize views
        hintView = view.findViewById(R.id.tv_empty_data_hint);
    }

    @Override
    protected void initData() {
        super.initData();
        // obtain data
        if (StringUtils.isNotEmpty(emptyHint)) {
            hintView.setText(emptyHint);
        }
    }

}
