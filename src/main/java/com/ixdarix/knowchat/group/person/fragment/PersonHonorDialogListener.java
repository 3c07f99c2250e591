/*
 * Opens a web page screen for an honor application once the icon bounce finishes. It reaches the
 * fragment and the showMsOption flag through the click listener that created it; true selects the
 * title and URL named MS, false the pair named MR.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.content.Intent;

import androidx.dynamicanimation.animation.DynamicAnimation;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.provide.HonorQueryWebviewActivity;
import com.ixdarix.knowchat.AppConstants;

class PersonHonorDialogListener implements DynamicAnimation.OnAnimationEndListener {
    final PersonFollowClickListener clickListener;

    PersonHonorDialogListener(PersonFollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        // The canceled argument is not checked, so this runs whether the animation finished or was
        // cancelled.
        if (clickListener.showMsOption) {
            //H5荣誉申请
            Intent intent = new Intent(clickListener.fragment.getActivity(), HonorQueryWebviewActivity.class);
            intent.putExtra("H5_TITLE", clickListener.fragment.getString(R.string.kc_honor_ms_apply));
            intent.putExtra("H5_URL", AppConstants.HONOR_MS_URL);
            // getActivity is used without a null check here, so the fragment has to be attached
            // when the bounce ends.
            clickListener.fragment.getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(clickListener.fragment.getActivity(), HonorQueryWebviewActivity.class);
            intent.putExtra("H5_TITLE", clickListener.fragment.getString(R.string.kc_honor_mr_apply));
            intent.putExtra("H5_URL", AppConstants.HONOR_MR_URL);
            clickListener.fragment.getActivity().startActivity(intent);
        }
    }
}
