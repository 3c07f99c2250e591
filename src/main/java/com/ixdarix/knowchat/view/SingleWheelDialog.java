/*
 * Shows a single wheel of strings in a dialog with cancel, confirm and up/down arrow controls, and
 * reports through SingleWheelCallback. The constructor inflates the layout, sets the wheel to a
 * third of the screen width, wires the controls and the wheel listeners, then setupWheel selects
 * the item equal to initialValue and sets the arrows for that row. The arrows step the wheel one
 * row at a time, and updateArrowVisibility hides whichever arrow points past an end of the list.
 * Confirm sends initialValue when it is not empty, otherwise the first item.
 */
package com.ixdarix.knowchat.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.wheelview.CityWheelView;
import com.ixdarix.knowchat.view.wheelview.adapter.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 只有一个"wvJob"的通用wheelViewDialog，选中initialValue对应的项，找不到则选中第一项
 */
public class SingleWheelDialog extends Dialog implements View.OnClickListener {
	private Context context;
	CityWheelView wheelView;
	private SingleWheelCallback callback;
	private List<String> items = new ArrayList<>();
	/**
	 * Decides the starting row and is the value sent on confirm when not empty.
	 */
	String initialValue = "";
	private TextView cancelButton, confirmButton;

	SingleWheelAdapter adapter;

	private ImageView upArrow;
	private ImageView downArrow;

	CityWheelView.OnChangedListener wheelChangeListener = new CityChangeListener(this);

	CityWheelView.OnScrollListener wheelScrollListener = new CityScrollListener(this);

	public interface SingleWheelCallback {
		void onCancel();

		void onConfirm(String item);
	}

	public SingleWheelDialog(Context context, List<String> items) {
		this(context,items,"");
	}

	public SingleWheelDialog(Context context, List<String> items,String initialValue) {
		super(context, R.style.custom_dialog);
		this.context = context;
		this.items = items;
		this.initialValue = initialValue;

		setContentView(R.layout.one_item_wheelview_dialog);
		upArrow = (ImageView) this.findViewById(R.id.ivJobUpArrow);
		downArrow = (ImageView) this.findViewById(R.id.ivJobDownArrow);
		wheelView = (CityWheelView) this.findViewById(R.id.wvJob);
		cancelButton = (TextView) this.findViewById(R.id.tvJobCancle);
		confirmButton = (TextView) this.findViewById(R.id.tvJobConfirm);

		float width = DisplayUtil.getScreenWidth(this.context);
		ViewGroup.LayoutParams lp = wheelView.getLayoutParams();
		// A third of the screen width, e.g. 360 px on a 1080 px screen.
		lp.width = (int) (width / 3);
		wheelView.setLayoutParams(lp);

		this.upArrow.setOnClickListener(this);
		this.downArrow.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);
		this.confirmButton.setOnClickListener(this);
		wheelView.addChangingListener(wheelChangeListener);
		wheelView.addScrollingListener(wheelScrollListener);
		setupWheel();
	}

	public SingleWheelDialog setCallback(SingleWheelCallback callback) {
		this.callback = callback;
		return this;
	}

	private void setupWheel() {
		// With no items nothing is configured and adapter stays null.
		if (items != null && items.size() > 0) {
			int selected = indexOfItem(initialValue);
			adapter = new SingleWheelAdapter(context, selected);
			wheelView.setVisibleItems(3);
			wheelView.setViewAdapter(adapter);
			wheelView.setCurrentItem(selected);
			updateArrowVisibility(selected);
		}
	}

	public int indexOfItem(String item){
		// Defaults to 0, so a missing value selects the first row.
		int indexOf = 0;
		for (String item1 : items) {
			if(item1.equals(item)){
				// indexOf returns the first equal element, so with duplicates the first index is
				// used.
				indexOf = items.indexOf(item1);
				break;
			}
		}
		return indexOf;
	}

	/**
	 * Updates arrow visibility
	 *
	 * @param currentItem current item which is shown
	 */
	final void updateArrowVisibility(int currentItem) {
		// A one-item list is both first and last, so both arrows hide; with 5 items, index 0 hides
		// up, index 4 hides down and index 2 shows both.
		if (currentItem == 0 && (items.size() - 1) == currentItem) {
			upArrow.setVisibility(View.INVISIBLE);
			downArrow.setVisibility(View.INVISIBLE);
		} else if (currentItem == 0) {
			upArrow.setVisibility(View.INVISIBLE);
			downArrow.setVisibility(View.VISIBLE);
		} else if ((items.size() - 1) == currentItem) {
			downArrow.setVisibility(View.INVISIBLE);
			upArrow.setVisibility(View.VISIBLE);
		} else {
			downArrow.setVisibility(View.VISIBLE);
			upArrow.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Updates text colors of the adapter's item views
	 *
	 * @param text text of the selected item
	 * @param adapter adapter whose item views are updated
	 */
	public void updateTextColors(String text,AbstractWheelAdapter adapter) {
		// Works on whichever adapter is passed in rather than the field; rows whose text equals
		// text get the first colour and all others the second.
		ArrayList<View> itemViews = adapter.getItemViews();
		int count = itemViews.size();

		for (int i = 0; i < count; i++) {
			TextView textview = (TextView) itemViews.get(i);

			if (text.equals(textview.getText())) {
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
			case R.id.ivJobDownArrow:// 下箭头
                // Steps one row down from the wheel's current item.
                int downItem = wheelView.getCurrentItem() + 1;
                if (downItem >= items.size()) {
                    downItem = items.size();
                }
                wheelView.setCurrentItem(downItem);
				break;
			case R.id.ivJobUpArrow:// 上箭头
                int upItem = wheelView.getCurrentItem() - 1;
                // Clamped at 0, so pressing up on the first row keeps the wheel there.
                if (upItem < 0) {
                    upItem = 0;
                }
                wheelView.setCurrentItem(upItem);
				break;
			case R.id.tvJobCancle:
				if (callback != null) callback.onCancel();
				dismiss();
				break;
			case R.id.tvJobConfirm:
				if (callback != null) callback.onConfirm(StringUtils.isNotEmpty(initialValue) ? initialValue : items.get(0));
				dismiss();
				break;

			default:
				break;
		}
		// Reports the click to the analytics SDK after handling, for every view id.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	/**
	 * Shows each string unchanged, read from the dialog's items list, in the shared city-row
	 * layout.
	 */
	class SingleWheelAdapter extends AbstractWheelAdapter {
		public SingleWheelAdapter(Context context, int currentItem) {
			super(context, R.layout.wheelview_item_city, currentItem);
			setTextViewId(R.id.tvCity);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return items.get(index);
		}

		@Override
		protected Object getItem(int index) {
			return items.get(index);
		}

		@Override
		public View getView(int index, View cachedView, ViewGroup parent) {
			return super.getView(index, cachedView, parent);
		}
	}
}
