/*
 * Dialog fragment for the female guide, built on the shared guide base, which makes the dialog
 * non-cancelable with a transparent background. initViews finds two images in the inflated layout,
 * and initData gives each one a listener that dismisses the dialog. initData therefore relies on
 * initViews having run first, or the listeners would be set on null views.
 */
package com.ixdarix.knowchat.group.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixdarix.knowchat.R;

/**
 * Description: 加载出女性引导弹窗
 */
public class FemaleGuideDialogFragment extends GuideBaseDialogFragment{

    public static final String TAG = "ProvideFemaleDialogFragment";
    private ImageView svipImage, centerImage;

    public static FemaleGuideDialogFragment newInstance() {

        // Empty arguments bundle; nothing in this class reads arguments back.
        Bundle args = new Bundle();

        FemaleGuideDialogFragment fragment = new FemaleGuideDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        svipImage = (ImageView)rootView.findViewById(R.id.iv_female_svip_guide);
        centerImage = (ImageView)rootView.findViewById(R.id.iv_female_guide_center);
    }

    @Override
    protected void initData(){
        super.initData();
        svipImage.setOnClickListener(new FemaleSvipClickListener(this));
        centerImage.setOnClickListener(new FemaleGuideCenterClickListener(this));
    }

    @Override
    protected void onActivityReady(){
        super.onActivityReady();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_provide_female_dialog;
    }

}
