/*
 * Event callback that also delivers a JSONArray through onAgentsLoaded.
 */
package com.meiqia.core.callback;

import org.json.JSONArray;

public interface JsonArrayListener extends EventListener {
  void onAgentsLoaded(JSONArray agents);
}
