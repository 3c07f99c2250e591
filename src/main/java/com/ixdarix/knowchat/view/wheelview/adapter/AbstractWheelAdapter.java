package com.ixdarix.knowchat.view.wheelview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Abstract wheel adapter
 */
public abstract class AbstractWheelAdapter extends ObservableWheelAdapter {


	/**
	 * createView checks this value before inflating, so an item resource of -1 yields a new bare
	 * TextView, which getView then styles through configureTextView.
	 */
	public static final int TEXT_VIEW_RESOURCE = -1;     // Text view resource. Used as a default view for adapter
	/**
	 * As an item resource, createView returns null for 0. As a text view id, findTextView uses the
	 * view itself if it is a TextView, otherwise null.
	 */
	protected static final int EMPTY_RESOURCE = 0;       // No resource constant

	public final static int DEFAULT_TEXT_COLOR = 0xFF101010;//默认字体颜色
	public final static int DEFAULT_ITEM_COLOR = 0xFF24a5e5;

	public static final int TEXT_GRAVITY = Gravity.CENTER;       // Text view gravity  居中

	protected Context context;              // Current context
	protected int itemResource;     // Item resource id
	protected int textViewId;               // Text view resource id

	protected int labelViewId;//标签TextView的Id
	protected String label = "";

	protected int dropDownResource;     // Drop-down item resource id
	protected LayoutInflater inflater;


	/**
	 * Constructor
	 *
	 * @param context        the current context
	 * @param itemResource   the resource ID for a layout file containing a TextView to use when 
	 *                       instantiating views
	 * @param textViewId     the identifier of a TextView within the layout 
	 *                       to use when instantiating views
	 * @param selectedItem   the currently selected item
	 */
	protected AbstractWheelAdapter(Context context, int itemResource, int textViewId,int selectedItem) {
		this.context = context;
		this.itemResource = itemResource;
		this.textViewId = textViewId;
		this.selectedItem = selectedItem ;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Constructor
	 *
	 * @param context        the current context
	 * @param itemResource   the resource ID for a layout file containing a TextView to use when
	 *                       instantiating views
	 */
	protected AbstractWheelAdapter(Context context, int itemResource) {
		// With textViewId at EMPTY_RESOURCE, the root of the inflated item layout must itself be
		// the TextView, or no text is set.
		this(context, itemResource, EMPTY_RESOURCE, 0);
	}

	/**
	 * Constructor
	 * 显示TextView布局
	 * @param context the current context
	 */
	protected AbstractWheelAdapter(Context context) {
		// Each item becomes its own TextView, and with textViewId 0 findTextView returns that view
		// directly.
		this(context, TEXT_VIEW_RESOURCE);
	}

	/**
	 * Constructor
	 *
	 * @param context        the current context
	 * @param itemResource   the resource ID for a layout file containing a TextView to use when
	 *                       instantiating views
	 * @param selectedItem  the currently selected item
     */
	protected AbstractWheelAdapter(Context context, int itemResource, int selectedItem) {
		// Delegates with 0 and then overwrites selectedItem, so textViewId stays EMPTY_RESOURCE
		// here too.
		this(context, itemResource, EMPTY_RESOURCE, 0);
		this.selectedItem = selectedItem ;
	}

	private ArrayList<View> itemViews = new ArrayList<>();
	private ArrayList<View> labelViews = new ArrayList<>();

	/**
	 * Keyed by the item TextView. Only the first label seen for a key is kept, because getView
	 * puts only when the key is absent.
	 */
	private Map<View, View> itemLabelMap = new HashMap<>();//记录item和label的对应关系

	/**
	 * Private and assigned only in the constructors, so the highlighted index is fixed for this
	 * adapter's lifetime.
	 */
	private int selectedItem = 0;//记录当前选中状态时的View的对应的位置index
	/**
	 * Returns the live list, not a copy. getView adds to it and nothing here removes from it.
	 */
	public ArrayList<View> getItemViews(){
		return itemViews;
	}

	public Map<View, View> getItemLabelMap(){
		return itemLabelMap;
	}

	public ArrayList<View> getLabelViews(){
		return labelViews;
	}

	/**
	 * Gets text color
	 *
	 * @return the text color
	 */
	public int getTextColor() {
		return textColor;
	}

	/**
	 * Sets text color
	 *
	 * @param textColor the text color to set
	 */
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	/**
	 * Sets label
	 *
	 * @param label the label to set
	 */
	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Gets wheel item gravity
	 *
	 * @return Gravity used for wheel item
	 */
	public int getGravity() {
		return gravity;
	}

	/**
	 * Gets item resource
	 *
	 * @return the resource ID for a layout file containing a TextView to use when
	 * instantiating items views
	 */
	public int getItemResource() {
		return itemResource;
	}

	/**
	 * Sets label view id
	 *
	 * the identifier of a TextView within the layout to use when instantiating label views
	 */
	public void setLabelViewId(int id) {
		labelViewId = id;
	}

	/**
	 * Sets item resource
	 *
	 * @param itemResource the resource ID to set
	 */
	public void setItemResource(int itemResource) {
		this.itemResource = itemResource;
	}

	/**
	 * Gets text view resource
	 *
	 * @return the identifier of a TextView within the layout
	 * to use when instantiating items views
	 */
	public int getTextViewId() {
		return textViewId;
	}

	/**
	 * Sets text view resource
	 *
	 * @param textViewId the identifier of a TextView within the layout
	 * to use when instantiating items views
	 */
	public void setTextViewId(int textViewId) {
		this.textViewId = textViewId;
	}

	/**
	 * Gets resource for dropdown item
	 *
	 * @return the resource ID for a layout file containing a TextView to use when
	 * instantiating views
	 */
	public int getDropDownResource() {
		return dropDownResource;
	}

	/**
	 * Sets resource for dropdown item
	 *
	 * @param dropDownResource the resource ID for a layout file containing a TextView to use when
	 *                         instantiating views
	 */
	public void setDropDownResource(int dropDownResource) {
		this.dropDownResource = dropDownResource;
	}

	//默认字体颜色
	private int textColor = DEFAULT_TEXT_COLOR;


	/**
	 * Wheel item gravity
	 * 居中属性
 	 */
	private int gravity = TEXT_GRAVITY;

	/**
	 * Sets wheel item gravity
	 *
	 * @param gra Gravity used for wheel item
	 */
	public void setGravity(int gra) {
		gravity = gra;
	}

	/**
	 * Gets item text
	 *
	 * @param index the item index
	 * @return the item text
	 */
	protected abstract CharSequence getItemText(int index);

	/**
	 * Gets item object
	 *
	 * @param index the item index
	 * @return the item object
	 */
	protected abstract Object getItem(int index);

	@Override
	public View getView(int index, View cachedView, ViewGroup parent) {
		// An out-of-range index gives null rather than an exception.
		if (index >= 0 && index < getCount()) {
			if (cachedView == null) {
				cachedView = createView(itemResource, parent);
			}
			TextView textView = findTextView(cachedView, textViewId);
			// View equality is identity, so a recycled view is listed once however often it is
			// rebound.
			if(!itemViews.contains(textView)){
				itemViews.add(textView);
			}
			if (textView != null) {
				CharSequence text = getItemText(index);
				if (text == null) {//若没有内容，则显示""，而非"null"
					text = "";
				}
				textView.setText(text);
				if (itemResource == TEXT_VIEW_RESOURCE) {
					configureTextView(textView);
				}
				if(index == this.selectedItem){
					textView.setTextColor(Color.parseColor("#FFFFFF"));
				}else{
					textView.setTextColor(Color.parseColor("#BBBBBB"));
				}
			}
			// With labelViewId left at 0 and a TextView root, this returns the same view as the
			// item text.
			TextView labelTV = findTextView(cachedView, labelViewId);
			if(labelTV != null){
				if(!labelViews.contains(labelTV)){
					labelViews.add(labelTV);
				}
				if(index == this.selectedItem){
					labelTV.setTextColor(Color.parseColor("#FFFFFF"));
				}else{
					labelTV.setTextColor(Color.parseColor("#BBBBBB"));
				}
				if(labelViewId == TEXT_VIEW_RESOURCE){
					configureTextView(labelTV);
				}
			}
			if(!itemLabelMap.containsKey(textView)){
				itemLabelMap.put(textView, labelTV);
			}

			return cachedView;
		}
		return null;
	}

	/**
	 * dropDownResource defaults to 0, so with no cached view this returns null until a resource is
	 * set.
	 */
	@Override
	public View getDropDownView(View cachedView, ViewGroup parent) {
		if (cachedView == null) {
			cachedView = createView(dropDownResource, parent);
		}
		// Only bare TextViews are styled; inflated layouts keep the look from their XML.
		if (dropDownResource == TEXT_VIEW_RESOURCE && (cachedView instanceof TextView)) {
			configureTextView((TextView) cachedView);
		}
		return cachedView;
	}

	/**
	 * Configures text view. Is called for the TEXT_VIEW_RESOURCE views.
	 *
	 * @param view the text view to be configured
	 */
	protected void configureTextView(TextView view) {
		view.setTextColor(textColor);
		view.setGravity(TEXT_GRAVITY);//居中显示文本
		view.setLines(1);      // 指定文本行数
		// setLines(1) fixes every row to a single line, so long text is cut rather than growing
		// the row.
		view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
	}

	/**
	 * Loads a text view from view
	 *
	 * @param view                the text view or layout containing it
	 * @param textViewResourceId the text view id
	 * @return the loaded text view
	 */
	private TextView findTextView(View view, int textViewResourceId) {
		// A non-zero id that names a view which is not a TextView fails the cast and is rethrown
		// as IllegalStateException.
		try {

			if (textViewResourceId == EMPTY_RESOURCE && view instanceof TextView) {
				return (TextView) view;
			} else if (textViewResourceId != EMPTY_RESOURCE) {
				return (TextView) view.findViewById(textViewResourceId);
			} else {
				return null;
			}
		} catch (ClassCastException e) {
			Log.e("AbstractWheelAdapter", "You must supply a resource ID for a TextView");
			throw new IllegalStateException(
					"AbstractWheelAdapter requires the resource ID to be a TextView", e);
		}
	}
	//由ID行参数创造出对应的View
	private View createView(int itemResourceId, ViewGroup parent) {
		switch (itemResourceId) {
			case EMPTY_RESOURCE:
				return null;
			case TEXT_VIEW_RESOURCE:
				return new TextView(context);
			default:
				// parent only supplies layout params; false leaves attaching the view to the
				// wheel.
				return inflater.inflate(itemResourceId, parent, false);
		}
	}
}
