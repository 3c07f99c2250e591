/*
 * Event callback that also passes a single string through onImage.
 */
package com.meiqia.core.callback;

public interface TokenListener extends EventListener {
  void onImage(String duration);
}
