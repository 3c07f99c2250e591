/*
 * Shows a dialog with two linked wheels, one for provinces and one for the cities of the chosen
 * province. The caller passes the province groups, starting indices and a listener to setData,
 * which fills the province wheel and then calls refreshCities to rebuild the city wheel from that
 * province's entries. Both wheels share one changing listener and one scrolling listener, each
 * built with a reference to this dialog. The arrow images step the wheels one item at a time.
 * Cancel, back and confirm each report to the listener and then dismiss the dialog.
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
import com.ixdarix.knowchat.entity.ItemGroup;
import com.ixdarix.knowchat.entity.KeyValuePair;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.view.wheelview.CityWheelView;
import com.ixdarix.knowchat.view.wheelview.adapter.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市滚轮Dialog
 */
public class ProvinceCityDialog extends Dialog implements android.view.View.OnClickListener{

	/**
	 * Callback for the two ways the dialog closes: cancel, triggered by the cancel button or back,
	 * and confirm.
	 */
	public static interface OnCityPickListener {

		public void onCancel();// 取消选择
		
		public void onConfirm(int provinceIndex, int cityIndex , ItemGroup province, KeyValuePair city);// 确认选择城市

	}

	private Context context;// Dialog上下文
	CityWheelView provinceWheel, cityWheel;// 省城市滚轮控件
	private ImageView ivProvinceUpArrow,ivProvinceDownArrow;// 省份上下箭头
	private ImageView ivCityUpArrow,ivCityDownArrow;// 城市上下箭头

	/**
	 * Starting positions taken from setData; confirm passes these fields back as they stand.
	 */
	int provinceIndex = 0, cityIndex = 0;// 选中省份和城市的索引
	
	private List<ItemGroup> provinces;// 省份数据集

	private OnCityPickListener listener;// 选中确认和取消事件监听器
	
	
	public ProvinceCityDialog(Context context) {
		super(context, R.style.custom_dialog);
		this.context = context;
		setContentView(R.layout.province_city_wheelview_dialog);
		LinearLayout ll_dialogRoot = (LinearLayout) this.findViewById(R.id.llDialogRoot);
		this.ivProvinceUpArrow = (ImageView) this.findViewById(R.id.ivProvinceUpArrow);
		this.ivProvinceDownArrow = (ImageView) this.findViewById(R.id.ivProvinceDownArrow);
		this.provinceWheel = (CityWheelView) this.findViewById(R.id.wvProvince);
		this.ivCityUpArrow = (ImageView) this.findViewById(R.id.ivCityUpArrow);
		this.ivCityDownArrow = (ImageView) this.findViewById(R.id.ivCityDownArrow);
		this.cityWheel =  (CityWheelView) this.findViewById(R.id.wvCity);
		TextView tvCancle = (TextView) this.findViewById(R.id.tvCancle);
		TextView tvConfirm = (TextView) this.findViewById(R.id.tvConfirm);
		this.ivProvinceUpArrow.setOnClickListener(this);
		this.ivProvinceDownArrow.setOnClickListener(this);
		this.ivCityUpArrow.setOnClickListener(this);
		this.ivCityDownArrow.setOnClickListener(this);
		tvCancle.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
		// Field initializers run before this constructor body, so both shared listener objects
		// already exist when they are registered here.
		provinceWheel.addChangingListener(provinceChangedListener);
		provinceWheel.addScrollingListener(cityScrollListener);
		cityWheel.addChangingListener(provinceChangedListener);
		cityWheel.addScrollingListener(cityScrollListener);
		// The dialog root takes 85% of the screen width, so a 1080 px wide screen gives 918 px;
		// its height wraps the content.
		ll_dialogRoot.setLayoutParams(new FrameLayout.LayoutParams((int)(DisplayUtil.getScreenWidth(context) * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));
		// Touching outside does not close the dialog; only the buttons and back do.
		this.setCanceledOnTouchOutside(false);
	}
	
	/**设置省城市数据
	 * @param provinces 省城市数据集合
	 * @param provinceIndex 省索引
	 * @param cityIndex 城市索引
	 * @param listener 监听器
	 * @return 当前Dialog
	 */
	public ProvinceCityDialog setData(List<ItemGroup> provinces, int provinceIndex, int cityIndex, OnCityPickListener listener) {
		// Must be called before showing for the wheels to hold data; the indices are not
		// range-checked and must point at an existing province and city.
		this.provinces = provinces;
		this.provinceIndex = provinceIndex;
		this.cityIndex = cityIndex;
		this.listener = listener;
		initProvinces();
		return this;
	}
	
	/**
	 * Hides the up arrow on the first item and the down arrow on the last; a one-item list hides
	 * both. With 5 provinces and index 4, up stays visible and down is hidden.
	 */
	final void updateProvinceArrows(int index) {
		if(index == 0 && this.provinces.size() - 1 == index) {
			this.ivProvinceUpArrow.setVisibility(View.INVISIBLE);
			this.ivProvinceDownArrow.setVisibility(View.INVISIBLE);
		} else if(index == 0) {
			this.ivProvinceUpArrow.setVisibility(View.INVISIBLE);
			this.ivProvinceDownArrow.setVisibility(View.VISIBLE);
		} else if(this.provinces.size() - 1 == index) {
			this.ivProvinceUpArrow.setVisibility(View.VISIBLE);
			this.ivProvinceDownArrow.setVisibility(View.INVISIBLE);
		} else {
			this.ivProvinceUpArrow.setVisibility(View.VISIBLE);
			this.ivProvinceDownArrow.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Same arrow rule as for provinces, measured against the current cities list, so it must run
	 * after refreshCities has filled that list.
	 */
	final void updateCityArrows(int index) {
		if(index == 0 && this.cities.size() - 1 == index) {
			this.ivCityUpArrow.setVisibility(View.INVISIBLE);
			this.ivCityDownArrow.setVisibility(View.INVISIBLE);
		} else if(index == 0) {
			this.ivCityUpArrow.setVisibility(View.INVISIBLE);
			this.ivCityDownArrow.setVisibility(View.VISIBLE);
		} else if(this.cities.size() - 1 == index) {
			this.ivCityUpArrow.setVisibility(View.VISIBLE);
			this.ivCityDownArrow.setVisibility(View.INVISIBLE);
		} else {
			this.ivCityUpArrow.setVisibility(View.VISIBLE);
			this.ivCityDownArrow.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 初始化省份滚轮
	 */
	private void initProvinces() {
		// With a null or empty list nothing is set up, so selectedProvince and selectedCity stay
		// null.
		if (provinces != null && provinces.size() > 0) {
			// The adapter and the wheel both receive provinceIndex as the starting position, so
			// the highlight and the scroll position agree.
			provinceAdapter = new ProvinceAdapter(context, provinceIndex);
			provinceWheel.setVisibleItems(3);
			provinceWheel.setViewAdapter(provinceAdapter);
			provinceWheel.setCurrentItem(provinceIndex);
			this.selectedProvince = provinces.get(provinceIndex);
			this.updateProvinceArrows(this.provinceWheel.getCurrentItem());
			
			// The "init" flag keeps the caller's cityIndex instead of jumping to the first city.
			refreshCities("init");
		}
	}
	ProvinceAdapter provinceAdapter;
	CityAdapter cityAdapter;
	// 当前省份的城市
	private List<KeyValuePair> cities = new ArrayList<KeyValuePair>();

	/**
	 * Rebuilds the city wheel for the province currently under the province wheel. The "init" flag
	 * restores cityIndex; any other flag resets to the first city, as a province change needs.
	 */
	final void refreshCities(String flag) {
		// Cleared and refilled in place because CityAdapter reads this same list object on every
		// call.
		this.cities.clear();
		int pCurrent = provinceWheel.getCurrentItem();
		ItemGroup ip = this.provinces.get(pCurrent);
		// A null province or a null entry list leaves the city list empty.
		if (ip != null && ip.getEntries() != null) {
			this.cities.addAll(ip.getEntries());
		}
		if("init".equals(flag)) {
			cityAdapter = new CityAdapter(context, cityIndex);
			cityWheel.setViewAdapter(cityAdapter);
			cityWheel.setCurrentItem(cityIndex);
		} else {
			cityAdapter = new CityAdapter(context, 0);
			cityWheel.setViewAdapter(cityAdapter);
			cityWheel.setCurrentItem(0);
		}
		this.cityWheel.setVisibleItems(3);
		// An empty city list makes this get throw IndexOutOfBoundsException, so each province
		// needs at least one city.
		this.selectedCity = cities.get(this.cityWheel.getCurrentItem());
		this.updateCityArrows(this.cityWheel.getCurrentItem());
		
	}

	/**
	 * 滚轮滚动事件
	 */
	CityWheelView.OnScrollListener cityScrollListener = new AddressScrollListener(this);
	/**
	 * 滚轮变换事件
	 */
	CityWheelView.OnChangedListener provinceChangedListener = new AddressChangeListener(this);

	/**
	 * 高亮滚轮中的选中项
	 */
	public void highlightSelected(String txt, AbstractWheelAdapter adapter) {
		
		// Every item view is cast to TextView; the one whose text equals txt turns dark grey and
		// all the others turn light grey.
		ArrayList<View> items = adapter.getItemViews();
		int size = items.size();
		for (int i = 0; i < size; i++) {
			TextView testItem = (TextView) items.get(i);
			if (txt.equals(testItem.getText())) {
				testItem.setTextColor(Color.parseColor("#4d4d4d"));
			}else {
				testItem.setTextColor(Color.parseColor("#cbcbcb"));
			}
		}
	}

	/**
	 * 城市滚轮Adapter
	 */
	class CityAdapter extends AbstractWheelAdapter {

		public CityAdapter(Context context, int currentItem) {
			super(context, R.layout.wheelview_item_city, currentItem);
			setTextViewId(R.id.tvCity);
		}
		
		@Override
		public View getView(int index, View cachedView, ViewGroup parent) {
			return super.getView(index, cachedView, parent);
		}

		@Override
		public int getCount() {
			// The count follows the outer cities list live, so it changes as soon as refreshCities
			// refills that list.
			return cities.size();
		}
		
		@Override
		protected CharSequence getItemText(int index) {
			return cities.get(index).getValue();
		}
		
		@Override
		protected Object getItem(int index) {
			return cities.get(index);
		}

	}
	
	/**
	 * 省份滚轮Adapter
	 */
	class ProvinceAdapter extends AbstractWheelAdapter {

		public ProvinceAdapter(Context context, int currentItem) {
			super(context, R.layout.wheelview_item_city, currentItem);
			setTextViewId(R.id.tvCity);
		}

		@Override
		public View getView(int index, View cachedView, ViewGroup parent) {
			return super.getView(index, cachedView, parent);
		}

		@Override
		public int getCount() {
			return provinces.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			// Provinces are shown by their group title, and cities by the value of their key-value
			// pair.
			return provinces.get(index).getTitle();
		}
		
		@Override
		protected Object getItem(int index) {
			return provinces.get(index);
		}

	}
	KeyValuePair selectedCity ;
	ItemGroup selectedProvince;
	
	@Override
	public void onBackPressed() {
		// Back counts as a cancel before the dialog closes.
		if (null != listener) {
			listener.onCancel();
		}
		dismiss();
	}
	
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvCancle:
			if (null != listener) {
				listener.onCancel();
			}
			dismiss();
			break;
		case R.id.tvConfirm:
			if (null != listener) {
				// Passes the index fields and the selected objects exactly as they currently
				// stand.
				listener.onConfirm(provinceIndex, cityIndex, selectedProvince, selectedCity);
			}
			dismiss();
			break;
		case R.id.ivProvinceUpArrow:
			int up = this.provinceWheel.getCurrentItem() - 1;
			// Stepping up from the first province stays on index 0.
			up = up < 0 ? 0 : up;
			provinceWheel.setCurrentItem(up);
			break;
		case R.id.ivProvinceDownArrow:
			int down = this.provinceWheel.getCurrentItem() + 1;
			down = down >= this.provinces.size() ? this.provinces.size() : down;
			provinceWheel.setCurrentItem(down);
			break;
		case R.id.ivCityUpArrow:
			int cup = this.cityWheel.getCurrentItem() - 1;
			cup = cup - 1 < 0 ? 0 : cup;
			cityWheel.setCurrentItem(cup);
			break;
		case R.id.ivCityDownArrow:
			int cdown = this.cityWheel.getCurrentItem() + 1;
			cdown = cdown >= this.cities.size() ? this.cities.size() : cdown;
			cityWheel.setCurrentItem(cdown);
			break;
		// Any other clicked view just closes the dialog without telling the listener.
		default:
			dismiss();
			break;
		}
		// Reports the click to the analytics helper after every branch has run.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
