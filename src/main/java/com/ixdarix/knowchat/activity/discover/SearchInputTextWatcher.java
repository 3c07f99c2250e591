package com.ixdarix.knowchat.activity.discover;

import android.text.Editable;
import android.view.View;

/**
 * The delete button of the search input shows only while the box holds text.
 */
class SearchInputTextWatcher extends com.ixdarix.knowchat.activity.guard.SimpleTextWatcher {
	final DiscoverSearchInputActivity activity;

	SearchInputTextWatcher(DiscoverSearchInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.deleteButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
