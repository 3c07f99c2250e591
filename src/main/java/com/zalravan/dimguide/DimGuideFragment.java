/*
 * Shows a swipe guide in which a hand image slides left, then right, while the matching arrow
 * fades in and out, repeating until the view is destroyed. initViews looks up the views, and
 * onActivityReady (which dereferences them) wires the fling listener and starts the loop. Three
 * listener classes in this package read this fragment's fields to toggle arrow visibility and
 * restart the sequence.
 */
package com.zalravan.dimguide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import com.ixdarix.knowchat.base.BasePermissionDialogFragment;
import com.ixdarix.knowchat.view.FlingView;
import com.ixdarix.meeu.R;

public class DimGuideFragment extends BasePermissionDialogFragment {

    private FlingView flingView;

    /**
     * Package-private, like rightArrow and animatorSet, because the listener classes read them
     * directly.
     */
    ImageView leftArrow;

    ImageView rightArrow;

    private ImageView handView;

    AnimatorSet animatorSet;

    /**
     * Handed to flingView only in onActivityReady, so a listener set after that does not reach the
     * view.
     */
    private FlingView.OnDirectionListener directionListener;

    public static DimGuideFragment newInstance(){
        Bundle args = new Bundle();
        DimGuideFragment fragment = new DimGuideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setDirectionListener(FlingView.OnDirectionListener directionListener) {
        this.directionListener = directionListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dim_guide;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        flingView = rootView.findViewById(R.id.dim_fling_view);
        leftArrow = rootView.findViewById(R.id.dim_left_arrow);
        rightArrow = rootView.findViewById(R.id.dim_right_arrow);
        handView = rootView.findViewById(R.id.dim_hand);
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        flingView.setOnDirectionListener(directionListener);

        animatorSet = new AnimatorSet();

        AnimatorSet leftAnimatorSet = createLeftAnimator();
        AnimatorSet rightAnimatorSet = createRightAnimator();
        // The right phase starts only after the left one ends; each phase lasts about 2100 ms, a
        // 300 ms alpha delay plus 1800 ms.
        animatorSet.playSequentially(leftAnimatorSet,rightAnimatorSet);
        // Restarts the whole sequence each time it ends, until onDestroyView removes this
        // listener.
        animatorSet.addListener(new LoopAnimListener(this));
        animatorSet.start();
    }

    private AnimatorSet createLeftAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        // The hand moves 60 px left and back while the arrow fades from 0 to 1 to 0.
        ObjectAnimator handAnimatorX = ObjectAnimator.ofFloat(handView, View.TRANSLATION_X, 0, -60, 0);
        ObjectAnimator leftAnimatorAlpha = ObjectAnimator.ofFloat(leftArrow, View.ALPHA, 0,1,0);
        leftAnimatorAlpha.setStartDelay(300);
        leftAnimatorAlpha.setDuration(1500);
        animatorSet.playTogether(handAnimatorX,leftAnimatorAlpha);

        // Sets each child to 1800 ms, replacing the alpha animator's 1500 ms but keeping its 300
        // ms delay.
        animatorSet.setDuration(1800);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new LeftArrowAnimListener(this));
        return animatorSet;
    }

    private AnimatorSet createRightAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Mirrors createLeftAnimator, with the hand moving 60 px right.
        ObjectAnimator handAnimatorX = ObjectAnimator.ofFloat(handView, View.TRANSLATION_X, 0, 60, 0);
        ObjectAnimator rightAnimatorAlpha = ObjectAnimator.ofFloat(rightArrow, View.ALPHA, 0,1,0);
        rightAnimatorAlpha.setStartDelay(300);
        rightAnimatorAlpha.setDuration(1500);
        animatorSet.playTogether(handAnimatorX,rightAnimatorAlpha);

        animatorSet.setDuration(1800);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new RightArrowAnimListener(this));
        return animatorSet;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners go first because cancel also reports the end, which would make
        // LoopAnimListener start the set again.
        if(animatorSet != null && animatorSet.isRunning()){
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
    }
}
