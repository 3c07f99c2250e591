/*
 * Base callback carrying an integer status and a message, inherited by many listeners here.
 */
package com.meiqia.core.callback;

public interface EventListener {
  void onEvent(int status, String message);
}
