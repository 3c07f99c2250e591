/*
 * Standalone no-argument start and finish callbacks, not derived from EventListener.
 */
package com.meiqia.core.callback;

public interface StateListener {
  void onStart();

  void onFinish();
}
