/*
 * Event callback that also passes a single string through onText.
 */
package com.meiqia.core.callback;

public interface TextListener extends EventListener {
  void onText(String type);
}
