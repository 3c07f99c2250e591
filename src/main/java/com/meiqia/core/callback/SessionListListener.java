/*
 * Event callback that also delivers a list of ChatState objects through onMenuLoaded.
 */
package com.meiqia.core.callback;

import com.meiqia.core.model.ChatState;

import java.util.List;

public interface SessionListListener extends EventListener {
  void onMenuLoaded(List<ChatState> menus);
}
