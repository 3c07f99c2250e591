/*
 * Event callback that also passes a single string through onFile.
 */
package com.meiqia.core.callback;

public interface NameListener extends EventListener {
  void onFile(String originalName);
}
