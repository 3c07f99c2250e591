/*
 * Event callback that also reports an integer position through onProgress.
 */
package com.meiqia.core.callback;

public interface CountListener extends EventListener {
  void onProgress(int position);
}
