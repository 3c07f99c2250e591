/*
 * Event callback that also passes a single string through onAudio.
 */
package com.meiqia.core.callback;

public interface PayloadListener extends EventListener {
  void onAudio(String duration);
}
