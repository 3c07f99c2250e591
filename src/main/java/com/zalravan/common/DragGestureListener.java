/*
 * Gesture callbacks for the fragment's big video view, which read and write the fragment's zoom
 * and bounds fields directly. GestureDetector calls onDown first, and on the first touch only it
 * captures the view's size and its limits within the container. onScroll then pans the view,
 * onFling toggles the camera for the dialer, and onSingleTapUp clicks the view when the tap lands
 * inside its scaled bounds.
 */
package com.zalravan.common;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;

class DragGestureListener extends GestureDetector.SimpleOnGestureListener{

  private final VideoCallingFragment reference;

  DragGestureListener(VideoCallingFragment reference){
    this.reference = reference;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    // GestureDetector gives distance as previous minus current position, so negating it yields the
    // finger's movement.
    float offsetX = -distanceX;
    float offsetY = -distanceY;
    // Below scale 1, resetTranslation is set and the bounds are left as they are; at scale 1 or
    // more, they are refreshed first.
    if (reference.scale < 1.0f) {
      reference.resetTranslation = true;
    }else{
      reference.resetTranslation = false;
    }

    if(!reference.resetTranslation){
      reference.updateVideoBounds();
    }

    // When zoomed out or zoomed in, an axis pans only when its scaled size exceeds the container;
    // at exactly scale 1, both axes pan freely.
    if(reference.resetTranslation || reference.scale > 1.0f){

      if(reference.scaledWidth > reference.maxWidth){
        reference.dragHorizontally(offsetX);
      }

      if(reference.scaledHeight > reference.maxHeight) {
        reference.dragVertically(offsetY);
      }
    }else{
      reference.dragHorizontally(offsetX);
      reference.dragVertically(offsetY);
    }

    return true;
  }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    if(reference.scale == 1.0f){
      // Only at scale 1 and only for the dialer, a horizontal fling faster than 3000 px/s flips
      // videoOn and reports it to callListener.
      if(reference.isDialer && Math.abs(velocityX) > 3000.0f) {
        reference.videoOn = !reference.videoOn;
        reference.callListener.onToggleVideo(reference.videoOn);
      }
    }
    return true;
  }

  @Override
  public boolean onDown(MotionEvent e) {

    // These values are captured once, so later layout changes are not reflected in them.
    if(!reference.touchInitialized) {
      reference.touchInitialized = true;
      reference.leftLimit = reference.bigVideoContainer.getLeft();
      reference.topLimit = reference.bigVideoContainer.getTop();
      reference.rightLimit = reference.videoContainer.getWidth() - reference.bigVideoContainer.getRight();
      reference.bottomLimit = reference.videoContainer.getHeight() - reference.bigVideoContainer.getBottom();
      reference.viewWidth = reference.bigVideoContainer.getWidth();
      reference.viewHeight = reference.bigVideoContainer.getHeight();
      reference.baseWidth = reference.viewWidth;
      reference.baseHeight = reference.viewHeight;
      reference.scaledWidth = reference.viewWidth;
      reference.scaledHeight = reference.viewHeight;
      reference.maxWidth = reference.videoContainer.getWidth();
      reference.maxHeight = reference.videoContainer.getHeight();
    }

    reference.noticeFragment.hideNoticePanel();
    reference.hideXyqPanel();
    return true;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {

    float left;
    float top;
    float right;
    float bottom;

    // Each axis spans the whole container when the scaled size exceeds it; otherwise the view's
    // edges widen by half the growth. For example, left 100, viewWidth 400 and scaledWidth 600
    // give left 0 and a right edge 100 beyond the view's own.
    if(reference.scaledWidth > reference.maxWidth){
      left = 0;
    }else{
      left = reference.bigVideoContainer.getLeft() - ((reference.scaledWidth - reference.viewWidth)/2.0F);
    }

    if(reference.scaledHeight > reference.maxHeight){
      top = 0;
    }else{
      top = reference.bigVideoContainer.getTop() - ((reference.scaledHeight - reference.viewHeight)/2.0F);
    }

    if(reference.scaledWidth > reference.maxWidth){
      right = reference.maxWidth;;
    }else{
      right = reference.videoContainer.getWidth() -(reference.videoContainer.getWidth() - reference.bigVideoContainer.getRight() - ((reference.scaledWidth - reference.viewWidth)/2.0F));
    }

    if(reference.scaledHeight > reference.maxHeight){
      bottom = reference.maxHeight;
    }else{
      bottom = reference.videoContainer.getHeight() -(reference.videoContainer.getHeight() - reference.bigVideoContainer.getBottom() - ((reference.scaledHeight - reference.viewHeight)/2.0F));
    }

    RectF videoRect = new RectF(left, top, right, bottom);
    if(videoRect.contains(e.getX(), e.getY())){
      reference.bigVideoContainer.performClick();
    }

    return super.onSingleTapUp(e);
  }

}
