/*
 * Shows a dialog with two wheels for picking a year and a month, and reports the choice to an
 * OnDateSelectListener. The constructor sizes the dialog to 85% of the screen width, wires the
 * arrows and buttons, and fills the year wheel with last year and this year; populateYears can
 * replace that with a range that ends at the current year. Both wheels and their adapters read the
 * shared years and months lists, and the fields initYear and initMonth hold the live selection.
 * The change listener updates those fields on every wheel move and rebuilds the month list when
 * the year changes. Confirm passes the two fields to the listener, while cancel and back call
 * onCancel, and each of them then dismisses.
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
import com.ixdarix.knowchat.view.wheelview.CityWheelView;
import com.ixdarix.knowchat.view.wheelview.adapter.AbstractWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YearMonthPickerDialog extends Dialog implements android.view.View.OnClickListener {
    private Context context;
    private TextView cancelButton;
    private TextView confirmButton;
    private ImageView yearUpArrow;
    private ImageView yearDownArrow;
    CityWheelView yearWheel;
    private ImageView monthUpArrow;
    private ImageView monthDownArrow;
    CityWheelView monthWheel;
    YearWheelAdapter yearAdapter;
    MonthWheelAdapter monthAdapter;
    /**
     * Starts as the requested year and is overwritten with the year under the wheel on each year
     * change; populateMonths reads it to decide whether the months stop at the current month.
     */
    int initYear;
    /**
     * Holds the selected month number from 1 to 12, not a wheel index; confirm reports it as it
     * stands.
     */
    int initMonth;
    private OnDateSelectListener listener;
    /**
     * Backing data for the year adapter, which reads it live, so clearing and refilling it changes
     * what the wheel shows.
     */
    private List<Integer> years = new ArrayList<Integer>();
    /**
     * Backing data for the month adapter, rebuilt in place by populateMonths whenever the year
     * changes.
     */
    private List<Integer> months = new ArrayList<Integer>();

    public interface OnDateSelectListener {
        void onConfirm(int year, int month);
        void onCancel();
    }

    /**
     * Preselects the current year and month from the device calendar.
     */
    public YearMonthPickerDialog(Context context) {
        this(context, currentYear(), currentMonth());
    }

    public YearMonthPickerDialog(Context context, int initYear, int initMonth) {
        super(context, R.style.custom_dialog);
        this.context = context;
        this.initYear = initYear;
        this.initMonth = initMonth;
        // The content view must be set before any findViewById below, or those lookups find
        // nothing.
        setContentView(R.layout.yy_mm_date_wheelview_dialog);
        // Example: a 1080 px wide screen gives a 918 px wide dialog root.
        double width = DisplayUtil.getScreenWidth(context) * 0.85;
        LinearLayout llDialogRoot = (LinearLayout) findViewById(R.id.llDialogRoot);
        llDialogRoot.setLayoutParams(
                new FrameLayout.LayoutParams((int)width, FrameLayout.LayoutParams.WRAP_CONTENT));
        cancelButton = (TextView) findViewById(R.id.tvBirthDateCancle);
        confirmButton = (TextView) findViewById(R.id.tvBirthDateConfirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        yearUpArrow = (ImageView) findViewById(R.id.ivYearUpArrow);
        yearDownArrow = (ImageView) findViewById(R.id.ivYearDownArrow);
        yearWheel = (CityWheelView)findViewById(R.id.wvYear);
        yearUpArrow.setOnClickListener(this);
        yearDownArrow.setOnClickListener(this);
        // The OnChangedListener named scrollListener updates the arrows and the selection on every
        // item change; the OnScrollListener named changeListener only recolors the items once
        // scrolling stops.
        yearWheel.addChangingListener(scrollListener);
        yearWheel.addScrollingListener(changeListener);

        monthUpArrow = (ImageView) findViewById(R.id.ivMonthUpArrow);
        monthDownArrow = (ImageView) findViewById(R.id.ivMonthDownArrow);
        monthWheel = (CityWheelView)findViewById(R.id.wvMonth);
        monthUpArrow.setOnClickListener(this);
        monthDownArrow.setOnClickListener(this);
        monthWheel.addChangingListener(scrollListener);
        monthWheel.addScrollingListener(changeListener);

        // Runs last because it needs both wheels and all four arrows already looked up.
        populateRecentYears();
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public YearMonthPickerDialog setListener(OnDateSelectListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置可选年份范围
     * @param startYear 起始年份
     */
    public void populateYears(int startYear) {
        years.clear();
        // Example: if the current year is Y and startYear is Y - 4, count is 5 and years becomes Y
        // - 4 through Y; a startYear after the current year gives a count of zero or less, the
        // loop adds nothing, and the guard below leaves the wheels untouched.
        int count = currentYear() - startYear + 1;
        for(int i = 0; i < count; i++) {
            years.add(startYear + i);
        }
        if (null != years && years.size() > 0 ) {
            //生成年份
            int initYearIndex = years.indexOf(initYear);
            yearAdapter = new YearWheelAdapter(context, initYearIndex);
            yearWheel.setVisibleItems(3); //设置wheelview中的可见条目
            yearWheel.setViewAdapter(yearAdapter); // 设置显示数据
            yearWheel.setCurrentItem(initYearIndex); // 初始化时显示的数据
            // Hides the up arrow at the first year and the down arrow at the last, using the same
            // rules the change listener applies to later moves; the month list is then rebuilt in
            // init mode so that it opens on initMonth.
            updateYearArrows(initYearIndex);
            //生成月份
            populateMonths("init");
        }
    }

    /**
     * 生成最近两年年份
     */
    private void populateRecentYears() {
        // Fixed two-entry range: index 0 is last year and index 1 is this year.
        years.clear();
        //添加去年与今年
        years.add(currentYear() - 1);
        years.add(currentYear());
        if (null != years && years.size() > 0 ) {
            //生成年份
            int initYearIndex = years.indexOf(initYear);
            // Same wheel setup as populateYears, only over this shorter list.
            yearAdapter = new YearWheelAdapter(context, initYearIndex);
            yearWheel.setVisibleItems(3); //设置wheelview中的可见条目
            yearWheel.setViewAdapter(yearAdapter); // 设置显示数据
            yearWheel.setCurrentItem(initYearIndex); // 初始化时显示的数据
            updateYearArrows(initYearIndex);
            //生成月份
            populateMonths("init");
        }
    }

    /**
     * 生成月份
     */
    final void populateMonths(String type) {
        // Cleared and refilled in place because the month adapter reads this same list.
        months.clear();
        //截止月份设置，选中年份为今年时，月份截止到当前月份，否则为12月
        int monthEnd = currentYear() == initYear ? currentMonth() : 12;
        // Example: when initYear is the current year and the current month is 3, months becomes 1,
        // 2, 3; for any other year it is 1 to 12.
        for(int i = 0; i < monthEnd; i++) {
            months.add(i + 1);
        }
        // In init mode the wheel opens on initMonth; any other type, as after a year change,
        // resets it to the first entry, month 1.
        if ("init".equals(type)) {
            int initMonthIndex = months.indexOf(initMonth);
            monthAdapter = new MonthWheelAdapter(context, initMonthIndex);
            monthWheel.setViewAdapter(monthAdapter);
            monthWheel.setCurrentItem(initMonthIndex);
        } else {
            monthAdapter = new MonthWheelAdapter(context, 0);
            monthWheel.setViewAdapter(monthAdapter);
            monthWheel.setCurrentItem(0);
        }
        monthWheel.setVisibleItems(3);
        // Rereads the month under the wheel, so after a year change initMonth becomes a month that
        // exists in the new list.
        initMonth = months.get(monthWheel.getCurrentItem());
        updateMonthArrows(monthWheel.getCurrentItem());
    }

    /**
     * Both helpers read the calendar fresh on each call, so lists built later follow the clock at
     * that moment.
     */
    public static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int currentMonth() {
        // Calendar.MONTH is zero-based, so one is added to give 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * Fires on each item change of either wheel; any wheel other than yearWheel is treated as the
     * month wheel.
     */
    CityWheelView.OnChangedListener scrollListener = new CityWheelView.OnChangedListener() {
        @Override
        public void onChanged(CityWheelView wheel, int oldValue, int newValue) {
            if (wheel == yearWheel) { //年份
                // Same arrow rules as updateYearArrows, applied to the wheel's new current item.
                if (wheel.getCurrentItem() == 0 && years.size() - 1 == wheel.getCurrentItem()) { //只有一项
                    yearDownArrow.setVisibility(View.INVISIBLE);
                    yearUpArrow.setVisibility(View.INVISIBLE);
                } else if (wheel.getCurrentItem() == 0) { //第一项
                    yearUpArrow.setVisibility(View.INVISIBLE);
                    yearDownArrow.setVisibility(View.VISIBLE);
                } else if (years.size() - 1 == wheel.getCurrentItem()) { //最后一项
                    yearUpArrow.setVisibility(View.VISIBLE);
                    yearDownArrow.setVisibility(View.INVISIBLE);
                } else { //其它
                    yearUpArrow.setVisibility(View.VISIBLE);
                    yearDownArrow.setVisibility(View.VISIBLE);
                }
                // The year is stored before populateMonths because that method reads initYear to
                // choose the last month, and it then resets the month wheel to its first item.
                initYear = years.get(wheel.getCurrentItem());
                populateMonths("");
            } else {
                if (wheel.getCurrentItem() == 0 && months.size() - 1 == wheel.getCurrentItem()) { //只有一项
                    monthDownArrow.setVisibility(View.INVISIBLE);
                    monthUpArrow.setVisibility(View.INVISIBLE);
                } else if (wheel.getCurrentItem() == 0) { //第一项
                    monthUpArrow.setVisibility(View.INVISIBLE);
                    monthDownArrow.setVisibility(View.VISIBLE);
                } else if (months.size() - 1 == wheel.getCurrentItem()) { //最后一项
                    monthUpArrow.setVisibility(View.VISIBLE);
                    monthDownArrow.setVisibility(View.INVISIBLE);
                } else { //其它
                    monthUpArrow.setVisibility(View.VISIBLE);
                    monthDownArrow.setVisibility(View.VISIBLE);
                }
                // Only the month field changes here; the year and the month list stay as they are.
                initMonth = months.get(wheel.getCurrentItem());
            }
        }
    };

    /**
     * Its only work is to recolor the centered item once a scroll ends; the start callback does
     * nothing.
     */
    CityWheelView.OnScrollListener changeListener = new  CityWheelView.OnScrollListener() {

        @Override
        public void onScrollingStarted(CityWheelView wheel) {

        }

        @Override
        public void onScrollingFinished(CityWheelView wheel) {
            if (wheel == yearWheel) {
                int position = wheel.getCurrentItem();
                // Skips recoloring when the list is empty, since there is no item text to look up.
                if (years.size() > 0) {
                    YearWheelAdapter wheelAdapter = (YearWheelAdapter) wheel.getViewAdapter();
                    // The cast to String holds because getItemText in these adapters builds its
                    // text by string concatenation.
                    String item = (String) wheelAdapter.getItemText(position);
                    highlightItem(item, wheelAdapter);
                }
            } else {
                int position = wheel.getCurrentItem();
                if (months.size() > 0) {
                    MonthWheelAdapter wheelAdapter = (MonthWheelAdapter) wheel.getViewAdapter();
                    String item = (String) wheelAdapter.getItemText(position);
                    highlightItem(item, wheelAdapter);
                }
            }
        }
    };

    /**
     * Serves the year wheel from the outer years list, so its count and texts follow that list as
     * it is refilled.
     */
    class YearWheelAdapter extends AbstractWheelAdapter {

        // Constructors
        public YearWheelAdapter(Context context, int currentItem) {
            // Each row reuses the city item layout and its text view.
            super(context, R.layout.wheelview_item_city, currentItem);
            setTextViewId(R.id.tvCity);
        }

        @Override
        public int getCount() {
            return years.size();
        }

        @Override
        public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
            return super.getView(paramInt, paramView, paramViewGroup);
        }

        @Override
        protected CharSequence getItemText(int index) {
            // The text is the year followed by a space and the 年 suffix; highlightItem matches on
            // this exact text.
            return years.get(index) + " 年";
        }

        @Override
        protected Object getItem(int index) {
            return years.get(index);
        }
    }

    /**
     * Serves the month wheel from the outer months list, with the same row layout as the year
     * adapter.
     */
    class MonthWheelAdapter extends AbstractWheelAdapter {

        // Constructors
        public MonthWheelAdapter(Context context, int currentItem) {
            super(context, R.layout.wheelview_item_city, currentItem);
            setTextViewId(R.id.tvCity);
        }

        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
            return super.getView(paramInt, paramView, paramViewGroup);
        }

        @Override
        protected CharSequence getItemText(int index) {
            // The text is the month number, a space and 月, with no zero padding.
            return months.get(index) + " 月";
        }

        @Override
        protected Object getItem(int index) {
            return months.get(index);
        }
    }

    /**
     * Example with two years: position 0 hides up and shows down, position 1 shows up and hides
     * down, and a single year hides both.
     */
    final void updateYearArrows(int position) {
        if (position == 0 && years.size() - 1 == position) { //只有一项
            yearDownArrow.setVisibility(View.INVISIBLE);
            yearUpArrow.setVisibility(View.INVISIBLE);
        } else if (position == 0) { //第一项
            yearUpArrow.setVisibility(View.INVISIBLE);
            yearDownArrow.setVisibility(View.VISIBLE);
        } else if (years.size() - 1 == position) { //最后一项
            yearUpArrow.setVisibility(View.VISIBLE);
            yearDownArrow.setVisibility(View.INVISIBLE);
        } else { //其它
            yearUpArrow.setVisibility(View.VISIBLE);
            yearDownArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same four cases as the year arrows, checked against the months list.
     */
    final void updateMonthArrows(int position) {
        if (position == 0 && months.size() - 1 == position) { //只有一项
            monthDownArrow.setVisibility(View.INVISIBLE);
            monthUpArrow.setVisibility(View.INVISIBLE);
        } else if (position == 0) { //第一项
            monthUpArrow.setVisibility(View.INVISIBLE);
            monthDownArrow.setVisibility(View.VISIBLE);
        } else if (months.size() - 1 == position) { //最后一项
            monthUpArrow.setVisibility(View.VISIBLE);
            monthDownArrow.setVisibility(View.INVISIBLE);
        } else { //其它
            monthUpArrow.setVisibility(View.VISIBLE);
            monthDownArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Paints every item view whose text equals item in dark grey and all the others in light grey;
     * matching is by text, so each view with that text is darkened.
     */
    public void highlightItem(String item, AbstractWheelAdapter wheelAdapter) {
        ArrayList<View> arrayList = wheelAdapter.getItemViews();
        int count = arrayList.size();
        for (int i = 0; i < count; i++) {
            TextView textView = (TextView) arrayList.get(i);
            if (item.equals(textView.getText())) {
                textView.setTextColor(Color.parseColor("#4d4d4d"));
            } else {
                textView.setTextColor(Color.parseColor("#cbcbcb"));
            }
        }
    }

    /**
     * Back behaves like the cancel button: it calls onCancel when a listener is set, then
     * dismisses.
     */
    @Override
    public void onBackPressed() {
        if (null != listener) {
            listener.onCancel();
        }
        dismiss();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Arrow taps move the wheel one step, with the up step clamped at index 0; the wheel's
        // change listener then updates the arrows and the stored selection.
        switch (v.getId()) {
            case R.id.ivYearUpArrow:
                int position = yearWheel.getCurrentItem();
                position = position - 1 < 0 ? 0 : position - 1;
                yearWheel.setCurrentItem(position);
                break;
            case R.id.ivYearDownArrow:
                position = yearWheel.getCurrentItem();
                position = position + 1 >= years.size() ? years.size() : position + 1;
                yearWheel.setCurrentItem(position);
                break;
            case R.id.ivMonthUpArrow:
                position = monthWheel.getCurrentItem();
                position = position - 1 < 0 ? 0 : position - 1;
                monthWheel.setCurrentItem(position);
                break;
            case R.id.ivMonthDownArrow:
                position = monthWheel.getCurrentItem();
                position = position + 1 >= months.size() ? months.size() : position + 1;
                monthWheel.setCurrentItem(position);
                break;
            case R.id.tvBirthDateCancle:
                if (null != listener) {
                    listener.onCancel();
                }
                dismiss();
                break;
            case R.id.tvBirthDateConfirm:
                if (null != listener) {
                    // Reports the selection kept in initYear and initMonth by the change listener
                    // rather than reading the wheels at this moment.
                    listener.onConfirm(initYear, initMonth);
                }
                dismiss();
                break;
            // Any other view id only dismisses, without calling the listener.
            default:
                dismiss();
                break;
        }
        // Click tracking for the analytics SDK runs after the switch, so it runs even after
        // dismiss.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
