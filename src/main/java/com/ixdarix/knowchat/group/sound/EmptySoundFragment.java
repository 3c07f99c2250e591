/*
 * Placeholder shown in the sound shelf when the list is empty, offering a record button and a
 * retry button. The permission helper is built in initBroadcastManager and the buttons are found
 * in initViews. Click listeners are attached in onActivityReady, so both views must exist by then.
 * The listeners reach back into this fragment for its rxPermissions and its parent fragment.
 */
package com.ixdarix.knowchat.group.sound;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseFragment;

/**
 * @description 语音货架空内容
 */
public class EmptySoundFragment extends BaseFragment {
    private TextView recordButton;
    private TextView retryButton;
    RxPermissions rxPermissions;

    public static EmptySoundFragment newInstance() {
        Bundle args = new Bundle();
        EmptySoundFragment fragment = new EmptySoundFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBroadcastManager() {
        super.initBroadcastManager();
        rxPermissions = new RxPermissions(this);
    }

    @Override
    protected void initViews( View view) {
        super.initViews(view);
        recordButton = view.findViewById(R.id.tv_use_record);
        retryButton = view.findViewById(R.id.tv_again_update);
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        recordButton.setOnClickListener(new RecordButtonClickListener(this));
        retryButton.setOnClickListener(new ReloadClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sound_empty;
    }
}
