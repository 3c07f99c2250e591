package com.ixdarix.knowchat.group.picture.imagezoom.listener;

/**
 * Listener notified when the zoom changes.
 */
public interface ZoomListener {

  /**
   * Called when the zoom changes; it carries no values, only the notice.
   */
  void onZoomChanged();

}
