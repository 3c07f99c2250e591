package com.ixdarix.knowchat.view.pageindicatorview.id;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIds {
  private static final AtomicInteger nextId = new AtomicInteger(1);

  /**
   * Generate a value suitable for use in {@link View#setId(int)}.
   * This value will not collide with ID values generated at build time by aapt for R.id.
   *
   * @return a generated ID value
   */
  public static int generateViewId() {
    // View.generateViewId exists only from API 17, so older devices use the local counter instead.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
      return generateIdFallback();
    } else {
      return View.generateViewId();
    }
  }

  // Port of View.generateViewId for API levels below 17.
  private static int generateIdFallback() {
    // Retry until compareAndSet wins, so threads racing on the counter never receive the same ID;
    // the pre-increment value is returned, starting at 1.
    for (; ; ) {
      final int result = nextId.get();
      // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
      int newValue = result + 1;
      if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, never 0.
      if (nextId.compareAndSet(result, newValue)) {
        return result;
      }
    }
  }
}
