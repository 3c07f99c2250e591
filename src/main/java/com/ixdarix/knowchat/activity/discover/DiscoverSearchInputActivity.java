/*
 * Provides a standalone keyword entry screen. A non-empty query is passed to
 * DiscoverSearchResultsActivity as the nickname-or-member-id extra, and this screen then finishes,
 * so going back from the results skips it. A press outside the focused EditText hides the soft
 * keyboard before the press is dispatched normally.
 */
package com.ixdarix.knowchat.activity.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 用户搜索输入页面
 * 
 *
 */
public class DiscoverSearchInputActivity extends BaseActivity {
	
	Context context;
	
	ImageView deleteButton;
	private EditText searchInput;
	
	/*********
	 * life circle
	 *********/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		context = this;
		
		setContentView(R.layout.discover_search_input_activity);
		
		initViews();
	}
	
	private void initViews(){
		ImageView backButton = findViewById(R.id.ivDiscoverSearchInputBack);
		deleteButton = findViewById(R.id.ivDiscoverSearchInputDelete);
		ImageView searchButton = findViewById(R.id.ivDiscoverSearchInputSearch);
		searchInput = findViewById(R.id.etDiscoverSearchInput);
	
		deleteButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		searchInput.addTextChangedListener(new SearchInputTextWatcher(this));
		searchInput.setOnEditorActionListener(new SearchInputKeyListener(this));
	}
	
	/*********
	 * OnClickListener interfaces
	 *********/
	@SensorsDataInstrumented
	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.ivDiscoverSearchInputBack:
			onBackPressed();
			break;
		case R.id.ivDiscoverSearchInputDelete:
			searchInput.setText(null);
			// INVISIBLE keeps the delete icon's space in the layout, so the input does not shift.
			deleteButton.setVisibility(View.INVISIBLE);
			break;
		case R.id.ivDiscoverSearchInputSearch:
			search();
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}
	
	/*********
	 * data loading and parse
	 *********/
	final void search() {
		String inputText = searchInput.getText().toString();
		// Empty input shows a toast and keeps the screen open. Only the length is checked.
		if (inputText.length() == 0) {
			ToastUtils.showToastText(context, "请输入搜索内容!");
		} else {
			Intent intent = new Intent(context, DiscoverSearchResultsActivity.class);
			intent.putExtra(DiscoverSearchResultsActivity.EXTRA_NICKNAME_OR_MEMBER_ID, inputText);
			startActivity(intent);
		
			// finish runs after startActivity, so this screen is removed from the back stack once
			// the results open.
			finish();
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// The focused view may be null or not an EditText. In both cases isTouchOutside
			// returns false and the keyboard is left alone.
			View view = getCurrentFocus();
			if (isTouchOutside(view, event)) {
				InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

				if (imm != null) {
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			}
			// Every press reaches the normal dispatch, whether or not the keyboard was hidden.
			return super.dispatchTouchEvent(event);
		}
		// Moves, releases and other events skip the superclass dispatch. They go to the window
		// first and then to onTouchEvent.
		if (getWindow().superDispatchTouchEvent(event)) {
			return true;
		}
		return onTouchEvent(event);
	}
	
	public boolean isTouchOutside(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the press lies outside its
        // box. Any other view, or null, counts as inside.
        if (v != null && (v instanceof EditText)) {
        	int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            
            // The comparisons are strict, so edges count as outside. With left 100 and width 200,
            // a rawX of 100 or 300 is outside, while 101 to 299 is inside.
            boolean leftSide = event.getRawX() > left && event.getRawX() < right;
            boolean topSide = event.getRawY() > top && event.getRawY() < bottom;
            
            return !(leftSide && topSide);
        }
        return false;
    }
	
}
