/*
 * Event callback adding a no-argument onConnected and an integer status-change hook.
 */
package com.meiqia.core.callback;

public interface ErrorListener extends EventListener {
  void onConnected();

  void onStatusChanged(int status);
}
