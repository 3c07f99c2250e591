/*
 * A bottom sheet with two linked wheels for picking a province and then one of its cities. setData
 * stores the list and start indices and builds both wheels, so it must run before the wheels show
 * anything. WheelChangedListener and WheelScrollListener read and write this dialog's
 * package-private fields, keeping indices, selections and highlights current while the user
 * scrolls; a province change rebuilds the city list. Confirm hands the indices and selected items
 * to the OnSelectListener, and every button dismisses.
 */
package com.ixdarix.knowchat.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.ItemGroup;
import com.ixdarix.knowchat.entity.KeyValuePair;
import com.ixdarix.knowchat.view.wheelview.CityWheelView;
import com.ixdarix.knowchat.view.wheelview.adapter.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProvinceCityBottomDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the confirmed choice: both wheel indices plus the province group and city pair they
     * point to.
     */
    public interface OnSelectListener {
        /**
         * 选择完成
         * @param prvIndex   省
         * @param cityIndex  市
         * @param province   省
         * @param city       市
         */
        void onSelected(int prvIndex, int cityIndex, ItemGroup province, KeyValuePair city);
    }

    private List<ItemGroup> provinces;

    Context context;
    CityWheelView provinceWheel;
    CityWheelView cityWheel;

    ProvinceAdapter provinceAdapter;
    CityAdapter cityAdapter;

    ItemGroup selectedProvince;
    KeyValuePair selectedCity;

    /**
     * Start positions come from setData. WheelChangedListener overwrites them as the wheels move,
     * and confirm passes them on.
     */
    int provinceIndex = 0;
    int cityIndex = 0;

    /**
     * One instance of each listener serves both wheels and tells them apart by comparing the wheel
     * reference.
     */
    CityWheelView.OnChangedListener changedListener = new WheelChangedListener(this);
    CityWheelView.OnScrollListener scrollListener = new WheelScrollListener(this);

    private OnSelectListener selectListener;

    public ProvinceCityBottomDialog(Context context) {
        super(context, R.style.custom_dialog);
        this.context = context;
        setContentView(R.layout.province_city_wheelview_dialog2);

        // Full width, content height, docked to the bottom, with a custom window animation style.
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setGravity(Gravity.BOTTOM);
        win.setAttributes(params);
        win.setWindowAnimations(R.style.dialog_in_and_out_from_bottom);

        provinceWheel = findViewById(R.id.wvProvince);
        provinceWheel.setDrawLineColor("#EEEEEE");
        provinceWheel.setDrawLineOffset(0);

        cityWheel = findViewById(R.id.wvCity);
        cityWheel.setDrawLineColor("#EEEEEE");
        cityWheel.setDrawLineOffset(0);

        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvConfirm).setOnClickListener(this);

        provinceWheel.addChangingListener(changedListener);
        provinceWheel.addScrollingListener(scrollListener);

        cityWheel.addChangingListener(changedListener);
        cityWheel.addScrollingListener(scrollListener);
    }

    /**
     * prvIndex must be a valid index into provinces, and cityIndex a valid index into that
     * province's entries, since both are passed straight to get. Returns this for chaining.
     */
    public ProvinceCityBottomDialog setData(List<ItemGroup> provinces, int prvIndex, int cityIndex){
        this.provinces = provinces;
        this.provinceIndex = prvIndex;
        this.cityIndex = cityIndex;
        setupProvinceWheel();
        return this;
    }

    public ProvinceCityBottomDialog setOnSelectListener(OnSelectListener selectListener){
        this.selectListener = selectListener;
        return this;
    }

    /**
     * Backing list read live by CityAdapter. updateCityWheel refills it in place rather than
     * replacing it.
     */
    private List<KeyValuePair> cities = new ArrayList<>();
    private void setupProvinceWheel() {
        // A null or empty list leaves both wheels without adapters and both selections null.
        if(provinces != null && provinces.size()>0){
            provinceAdapter = new ProvinceAdapter(context, provinceIndex);
            provinceWheel.setVisibleItems(3);
            provinceWheel.setViewAdapter(provinceAdapter);
            provinceWheel.setCurrentItem(provinceIndex);
            selectedProvince = provinces.get(provinceIndex);

            // "init" keeps the cityIndex given to setData, while any other action starts the city
            // wheel at 0.
            updateCityWheel("init");
        }
    }

    final void updateCityWheel(String action) {
        cities.clear();
        // The city list follows the province wheel's current item, not the provinceIndex field.
        int currPrvIndex = provinceWheel.getCurrentItem();
        ItemGroup province = provinces.get(currPrvIndex);
        // A null province or null entries leaves the city list empty.
        if(province!=null && province.getEntries()!=null) {
            cities.addAll(province.getEntries());
        }

        // A new adapter is set each time so the wheel rereads the refilled list and its count.
        if("init".equals(action)) {
            cityAdapter = new CityAdapter(context, cityIndex);
            cityWheel.setViewAdapter(cityAdapter);
            cityWheel.setCurrentItem(cityIndex);
        } else {
            cityAdapter = new CityAdapter(context, 0);
            cityWheel.setViewAdapter(cityAdapter);
            cityWheel.setCurrentItem(0);
        }

        cityWheel.setVisibleItems(3);
        // The province must have at least one city, since get on an empty list throws.
        selectedCity = cities.get(cityWheel.getCurrentItem());
    }

    /**
     * Restyles each view the adapter returns. The one whose text equals selectedContent gets 17sp
     * white, and the rest get 14sp grey.
     */
    public void highlightSelectedItem(String selectedContent, AbstractWheelAdapter adapter) {
        ArrayList<View> list = adapter.getItemViews();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            TextView textView = ((TextView) list.get(i));
            if (selectedContent.equals(textView.getText())) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
            } else {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setTextColor(Color.parseColor("#BBBBBB"));
            }
        }
    }

    /**
     * Province items display each group's subtitle, and getItem returns the ItemGroup itself.
     */
    class ProvinceAdapter extends AbstractWheelAdapter {
        public ProvinceAdapter(Context context, int currPosition) {
            super(context, R.layout.wheelview_item_city, currPosition);
            this.setTextViewId(R.id.tvCity);
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            return super.getView(index, convertView, parent);
        }

        @Override
        public int getCount() {
            return provinces.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return provinces.get(index).getSubtitle();
        }

        @Override
        protected Object getItem(int index) {
            return provinces.get(index);
        }
    }

    /**
     * Reads the shared cities list at call time, so its count and texts follow the latest refill.
     */
    class CityAdapter extends AbstractWheelAdapter {
        public CityAdapter(Context context, int currPosition) {
            super(context, R.layout.wheelview_item_city, currPosition);
            this.setTextViewId(R.id.tvCity);
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            return super.getView(index, convertView, parent);
        }

        @Override
        public int getCount() {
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

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Cancel and any other id only dismiss. Confirm first calls the listener, if one is set,
        // with the tracked indices and selections.
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;

            case R.id.tvConfirm:
                if(selectListener != null){
                    selectListener.onSelected(provinceIndex, cityIndex, selectedProvince, selectedCity);
                }
                dismiss();
                break;

            default:
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
