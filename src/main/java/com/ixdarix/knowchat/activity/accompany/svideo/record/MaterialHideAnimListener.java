/*
 * Sets the material view to GONE when its hide animation ends; UploadRequest then sees it as not
 * visible and uploads without its video type or content id.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;
import android.view.animation.Animation;

class MaterialHideAnimListener implements Animation.AnimationListener {

    final SVideoMaterialView view;

    MaterialHideAnimListener(SVideoMaterialView view) {

        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
