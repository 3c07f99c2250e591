/*
 * Event callback delivering a MessageInfo, a session string and a list of ChatState objects
 * together.
 */
package com.meiqia.core.callback;

import com.meiqia.core.model.ChatState;
import com.meiqia.core.model.MessageInfo;

import java.util.List;

public interface MessageBatchListener extends EventListener {
  void onQueueUpdated(MessageInfo status, String session, List<ChatState> messages);
}
