/*
 * Event callback that adds onClosed; its marker subtypes inherit both methods unchanged.
 */
package com.meiqia.core.callback;

public interface LifecycleListener extends EventListener {
  void onClosed();
}
