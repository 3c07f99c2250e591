package com.ixdarix.knowchat.view.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * WheelView adapter interface
 */
public interface WheelAdapter {

	/**
	 * Gets items count
	 *
	 * @return the count of wheel items  返回数据源的数据数量
	 */
	int getCount();

	/**
	 * Gets a view for an object
	 *
	 * @param index the item index
	 * @return the wheel item View
	 */
	View getView(int index, View convertView, ViewGroup parent);

	/**
	 * Gets a drop down view for a wheel item
	 *
	 * @param convertView the view to reuse, may be null
	 * @return the item dropdown View
	 */
	View getDropDownView(View convertView, ViewGroup parent);

	/**
	 * Registers an observer that is called when changes happen to the data used by this adapter.
	 *
	 * @param observer the observer to register
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * Unregisters an observer that is called when changes happen to the data used by this adapter.
	 *
	 * @param observer the observer to unregister
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
}
