/*
 * Keeps a lazily created list of DataSetObserver subscribers and lets subclasses send change or
 * invalidation events to each of them in registration order. The list stays null until the first
 * registration, so unregister and both notify methods do nothing before then. getDropDownView
 * returns null here, so subclasses that need a drop-down view override it.
 */
package com.ixdarix.knowchat.view.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * 可观察的滚轮适配器抽象类
 * Observable wheel adapter abstract class
 */
public abstract class ObservableWheelAdapter implements WheelAdapter {

	// 订阅者
	private List<DataSetObserver> observers;
	
	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		//订阅这个视图的订阅者
		if (observers == null) {
			observers = new LinkedList<DataSetObserver>();
		}
		// Duplicates are not filtered, so an observer registered twice is notified twice.
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		if (observers != null) {
			observers.remove(observer);
		}
	}

	@Override
	public View getDropDownView(View convertView, ViewGroup parent) {
		return null;
	}

	/**
	 * Notifies observers about data changing
	 */
	protected void notifyDataSetChanged() {
		if (observers != null) {
			for (DataSetObserver observer : observers) {
				observer.onChanged();
			}
		}
	}

	/**
	 * Notifies observers about invalidating data
	 */
	protected void notifyDataSetInvalidated() {
		if (observers != null) {
			for (DataSetObserver observer : observers) {
				observer.onInvalidated();
			}
		}
	}
}
