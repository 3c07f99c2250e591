/*
 * Dialog fragment for the tab guide, built on the shared guide base, which makes the dialog
 * non-cancelable with a transparent background. initViews looks up the hint image, and initData
 * gives it a listener that dismisses the dialog. The image must therefore be found before initData
 * runs.
 */
package com.ixdarix.knowchat.group.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixdarix.knowchat.R;

/**
 * Description: 页签引导
 */
public class GuideTabDialogFragment extends GuideBaseDialogFragment{

    public static final String TAG = "ProvideGuideTabDialogFragment";
    private ImageView hintImage;

    public static GuideTabDialogFragment newInstance() {

        Bundle args = new Bundle();

        GuideTabDialogFragment fragment = new GuideTabDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        hintImage = (ImageView)rootView.findViewById(R.id.iv_guide_tab_hint);
    }

    @Override
    protected void initData(){
        super.initData();
        hintImage.setOnClickListener(new GuideTabClickListener(GuideTabDialogFragment.this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_provide_guide_tab_dialog;
    }
}
