/*
 * Dialog fragment for the male guide, built on the shared non-cancelable, transparent guide base.
 * initViews finds the single hint image, and initData attaches a listener that dismisses the
 * dialog when it is tapped, so initViews must run before initData.
 */
package com.ixdarix.knowchat.group.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixdarix.knowchat.R;

/**
 * Description: 加载出男性引导弹窗
 */
public class MaleGuideDialogFragment extends GuideBaseDialogFragment{

    public static final String TAG = "ProvideMaleDialogFragment";
    private ImageView hintImage;

    public static MaleGuideDialogFragment newInstance() {

        // Empty arguments bundle; nothing in this class reads arguments back.
        Bundle args = new Bundle();

        MaleGuideDialogFragment fragment = new MaleGuideDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        hintImage = (ImageView)rootView.findViewById(R.id.iv_male_guide_hint);
    }

    @Override
    protected void initData(){
        super.initData();
        hintImage.setOnClickListener(new MaleGuideClickListener(this));
    }

    @Override
    protected void onActivityReady(){
        super.onActivityReady();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_provide_male_dialog;
    }

}
