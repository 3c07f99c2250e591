/*
 * Event callback reporting a send outcome as an error flag plus six strings.
 */
package com.meiqia.core.callback;

public interface SessionListener extends EventListener {
  void onMessageSent(boolean error, String type, String originalMessageId, String replaceMessageId, String title, String summaryUrl, String url);
}
