package com.ixdarix.knowchat.group.picture.imagezoom.graphics;

import android.graphics.Bitmap;

/**
 * The interface Bitmap provider.
 */
public interface BitmapProvider {

  /**
   * Get bitmap.
   * @return the bitmap
   */
  Bitmap getBitmap();

}
