/*
 * Shows the search box's cursor on a press, because initViews hides it. Returning false leaves the
 * touch to the EditText's own handling.
 */
package com.ixdarix.knowchat.activity.discover;

import android.view.MotionEvent;
import android.view.View;

class SearchInputTouchListener implements View.OnTouchListener {

	final DiscoverSearchActivity activity;

	SearchInputTouchListener(DiscoverSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN) {
			activity.searchInput.setCursorVisible(true);
		}
		return false;
	}

}
