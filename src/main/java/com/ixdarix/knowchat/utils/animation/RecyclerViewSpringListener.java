/*
 * Applies each frame of a RecyclerView item spring to its view and ends the owner's first-run
 * phase.
 */
package com.ixdarix.knowchat.utils.animation;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

class RecyclerViewSpringListener extends SimpleSpringListener {

    final RecyclerViewItemStarter starter;

    RecyclerViewSpringListener(RecyclerViewItemStarter starter) {
        this.starter = starter;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // Direction is read from the owner on every frame; for SCALE, both axes receive the same
        // computed value.
        switch (starter.owner.direction) {
            case SLIDE_FROM_BOTTOM:
                starter.view.setTranslationY(starter.owner.computeValue(spring));
                break;
            case SLIDE_FROM_LEFT:
                starter.view.setTranslationX(starter.owner.computeValue(spring));
                break;
            case SLIDE_FROM_RIGHT:
                starter.view.setTranslationX(starter.owner.computeValue(spring));
                break;
            case SCALE:
                starter.view.setScaleX(starter.owner.computeValue(spring));
                starter.view.setScaleY(starter.owner.computeValue(spring));
                break;
            default:
                break;
        }
    }

    /**
     * Any item spring coming to rest ends the first-run phase, not only the last one started. The
     * spring is destroyed so it leaves the SpringSystem.
     */
    @Override
    public void onSpringAtRest(Spring spring) {
        starter.owner.firstRun = false;
        spring.destroy();
    }
}
