/*
 * Ties a per-fragment Glide request manager to the fragment lifecycle and forwards lifecycle and
 * visibility changes to the SensorsData tracker. The manager is created in onCreate, resumed in
 * onStart and paused in onStop, so image loads run only while the fragment is started. Subclasses
 * that override these methods must call super to keep that order.
 */
package com.ixdarix.knowchat.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.GlideRequestManager;

public class BaseFragment extends Fragment {

    public GlideRequestManager mGlideManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGlideManager = GlideHelper.withFragment(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        mGlideManager.resumeRequests();
    }

    @Override
    public void onStop() {
        super.onStop();
        mGlideManager.pauseRequests();
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    protected <T extends View> T findView(int id) {
        // getView() is null before onCreateView returns a view and after the view is destroyed, so
        // calling this outside that window throws. The unchecked cast fails at the caller's
        // assignment if the view has another type.
        return (T) getView().findViewById(id);
    }

    @SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
    protected <T extends View> T findView(View rootView, int id) {
        return (T) rootView.findViewById(id);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
