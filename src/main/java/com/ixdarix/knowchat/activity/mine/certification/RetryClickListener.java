/*
 * Retry handler for NotPassFragment: it swaps a new IntroduceFragment into the activity's
 * certification container, which restarts the sample-image flow, then logs the click.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;

/**
 * 重新认证按钮监听器
 */
class RetryClickListener implements View.OnClickListener {
    
    final NotPassFragment fragment;

    RetryClickListener(NotPassFragment fragment) {
        this.fragment = fragment;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace removes the failed screen. The transaction is not added to the back stack, so
        // Back does not return to that screen.
        transaction.replace(R.id.flCertificationContainer, new IntroduceFragment());
        transaction.commit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
