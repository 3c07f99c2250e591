/*
 * Standalone callbacks passing a ChatState and its position, plus content on the failure path.
 */
package com.meiqia.core.callback;

import com.meiqia.core.model.ChatState;

public interface ItemListener {
  void onMessageRead(ChatState state, int position);

  void onMessageFailed(ChatState state, int position, String content);
}
