/*
 * Volley error listener for InviteShareDialogActivity whose callback ignores the error and leaves
 * the activity unchanged.
 */
package com.ixdarix.knowchat.activity.invite;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShareDialogErrorListener implements Response.ErrorListener {

  final InviteShareDialogActivity activity;

  ShareDialogErrorListener(InviteShareDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError error) {

  }
}
