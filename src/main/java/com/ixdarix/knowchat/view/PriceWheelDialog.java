/*
 * Shows a price wheel in a dialog sized from the screen width and reports the user's choice
 * through PriceDialogCallback. The constructor inflates the layout, wires the cancel and confirm
 * controls and the wheel listeners, then setupWheel selects the starting item. As the wheel moves,
 * PriceWheelChangeListener updates selectedValue and the row colours. On confirm, if the chosen
 * price is higher than currentValue, the item matching currentValue is returned instead of the
 * selection. The setters return the dialog so calls can be chained.
 */
package com.ixdarix.knowchat.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.wheelview.CityWheelView;
import com.ixdarix.knowchat.view.wheelview.adapter.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 价格选择的"wvCallPrice"对话框：如果传了initialValue，则选中此值，否则从第一项开始
 */
public class PriceWheelDialog extends Dialog implements View.OnClickListener {
	private Context context;
	CityWheelView wheelView;
	/**
	 * Raw price strings; the adapter shows the entry "0" under a substitute label.
	 */
	List<String> items;
	private PriceWheelAdapter adapter;
	private TextView rightText, leftText;
	private String initialValue;

	/**
	 * 当前价格，确认时如果选中的值高于它，就返回与它对应的项
	 */
	String currentValue = "";

	/**
	 * Item under the wheel, set in setupWheel and on every wheel change; returned on confirm
	 * unless the price went up.
	 */
	String selectedValue;

	DismissCallback dismissCallback;

	CityWheelView.OnChangedListener wheelChangeListener = new PriceWheelChangeListener(this);

	CityWheelView.OnScrollListener wheelScrollListener = new CityPickerScrollListener(this);

	private PriceDialogCallback callback;



	public interface DismissCallback {
		void onDismiss();
	}

	public interface PriceDialogCallback {
		void onCancel();

		void onConfirm(String price);
	}

	public PriceWheelDialog(Context context, List<String> items) {
		// With an empty current price isPriceIncreased is false, so confirm always returns the
		// selected item.
		this(context, items, "");
	}

	public PriceWheelDialog(Context context, List<String> items, String currentValue) {
		// Passes an empty initialValue, which indexOfItem maps to index 0 unless some item equals
		// it.
		this(context, items, "", currentValue);
	}

	public PriceWheelDialog(Context context, List<String> items, String initialValue, String currentValue) {
		super(context, R.style.custom_dialog);

		this.context = context;
		this.items = items;
		this.initialValue = initialValue;
		this.currentValue = currentValue;

		setContentView(R.layout.price_wheelview_dialog);
		LinearLayout llDialogRoot = findViewById(R.id.llDialogRoot);
		// The dialog root takes 85% of the screen width; e.g. a 1080 px screen gives 918 px.
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (DisplayUtil.getScreenWidth(this.context)*.85), LinearLayout.LayoutParams.WRAP_CONTENT);
		llDialogRoot.setLayoutParams(layoutParams);

		wheelView = (CityWheelView) findViewById(R.id.wvCallPrice);
		float width = DisplayUtil.getScreenWidth(this.context);
		ViewGroup.LayoutParams lp = wheelView.getLayoutParams();
		// The wheel itself is a third of the screen width, e.g. 360 px on a 1080 px screen.
		lp.width = (int) (width / 3);
		wheelView.setLayoutParams(lp);
		leftText = (TextView) findViewById(R.id.tvLeftText);
		rightText = (TextView) findViewById(R.id.tvRightText);
		ImageView ivCancle = (ImageView) findViewById(R.id.ivCancel);
		TextView tvConfirm = (TextView) findViewById(R.id.tvConfirm);

		ivCancle.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
		wheelView.addChangingListener(wheelChangeListener);
		wheelView.addScrollingListener(wheelScrollListener);

		setupWheel();
	}

	private void setupWheel() {
		// With no items the adapter is never created and selectedValue stays unset.
		if (items == null || items.size() <= 0) return;
		int selected = indexOfItem(initialValue);
		// The adapter is given the same starting index as the wheel, so both begin on the same
		// row.
		adapter = new PriceWheelAdapter(context, selected);
		wheelView.setVisibleItems(3);
		wheelView.setViewAdapter(adapter);
		wheelView.setCurrentItem(selected);
		selectedValue = items.get(selected);
	}

	/**
	 * 选中的价格是否高于当前价格
	 */
	public boolean isPriceIncreased() {
		// Both strings are parsed with NumberUtils.toInt; a blank currentValue short-circuits to
		// false. E.g. current "30" and selected "50" give true.
		return !StringUtils.isBlank(currentValue) && NumberUtils.toInt(selectedValue) > NumberUtils.toInt(currentValue);
	}

	/**
	 * 当前价格为"0"时返回第一项，否则返回与当前价格相同的项，找不到返回null
	 */
	private String findMatchingItem() {
		for (String item : items) {
			// currentValue is tested inside the loop, so an empty items list returns null even
			// when currentValue is "0".
			if ("0".equals(currentValue) || currentValue.equals(item)) {
				return item;
			}
		}
		return null;
	}

	public PriceWheelDialog setDismissCallback(DismissCallback dismissCallback) {
		this.dismissCallback = dismissCallback;
		return this;
	}

	public PriceWheelDialog setCallback(PriceDialogCallback callback) {
		this.callback = callback;
		return this;
	}

	public int indexOfItem(String item) {
		// Falls back to 0 when nothing matches, so an unknown value selects the first row; with
		// duplicates the first match wins.
		int selected = 0;
		for (int i = 0; i < items.size(); i++) {
			if (item.equals(items.get(i))) {
				selected = i;
				break;
			}
		}
		return selected;
	}

	public void setSelectedItem(String value) {
		// Uses the same lookup, so an unknown value scrolls to the first item.
		wheelView.setCurrentItem(indexOfItem(value), true);
	}

	/**
	 * 变更文字颜色，选中项高亮
	 */
	public void updateTextColors(String text) {
		ArrayList<View> itemViews = adapter.getItemViews();
		int count = itemViews.size();

		for (int i = 0; i < count; i++) {
			TextView textview = (TextView) itemViews.get(i);

			// Rows show the adapter's label rather than the raw value, so "0" must also be matched
			// against the label that replaces it.
			if (text.equals(textview.getText()) || ("0".equals(text) && "免费".equals(textview.getText().toString()))) {
				textview.setTextColor(Color.parseColor("#4d4d4d"));
			} else {
				textview.setTextColor(Color.parseColor("#cbcbcb"));
			}

		}
	}

	@Override
	public void onBackPressed() {
		// Back counts as cancel: the callback hears onCancel before the dialog closes.
		if (callback != null) callback.onCancel();
		dismiss();
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ivCancel:
				if (callback != null) callback.onCancel();
				dismiss();
				break;
			case R.id.tvConfirm:
				// When the price rose, the item equal to currentValue (or the first item when it
				// is "0") is sent instead; this is null if nothing matches.
				if (callback != null) callback.onConfirm(isPriceIncreased() ? findMatchingItem() : selectedValue);
				dismiss();
				break;

			default:
				dismiss();
				break;
		}
		// Reports the click to the analytics SDK after handling, whatever view id was clicked.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Reads the dialog's items field and replaces "0" with a label in both the row text and the
	 * item value, using the shared city-row layout.
	 */
	class PriceWheelAdapter extends AbstractWheelAdapter {
		public PriceWheelAdapter(Context context, int currentItem) {
			super(context, R.layout.wheelview_item_city, currentItem);
			setTextViewId(R.id.tvCity);
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			String item = items.get(index);
			if (item.equals("0")) {
				return "免费";
			} else {
				return item;
			}

		}

		@Override
		protected Object getItem(int index) {
			String item = items.get(index);
			if (item.equals("0")) {
				return "免费";
			} else {
				return item;
			}
		}

		@Override
		public View getView(int index, View cachedView, ViewGroup parent) {
			return super.getView(index, cachedView, parent);
		}

	}

	public PriceWheelDialog setLeftText(String leftText) {
		// Setting a label also makes it visible; both setters return the dialog for chaining.
		this.leftText.setText(leftText);
		this.leftText.setVisibility(View.VISIBLE);
		return this;
	}

	public PriceWheelDialog setRightText(String rightText) {
		this.rightText.setText(rightText);
		this.rightText.setVisibility(View.VISIBLE);
		return this;
	}
}
