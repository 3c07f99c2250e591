/*
 * Shows a three-wheel year, month and day picker dialog and reports the chosen date through
 * BirthDateListener. The constructor wires the views. initYears then fills the year list and calls
 * updateMonths, which calls updateDays, so the lists are always rebuilt top-down: year, then
 * month, then day. The outer lists years, months and days are shared with the inner adapters,
 * which read them live. birthYear, birthMonth and birthDay hold the current selection that confirm
 * passes out. When a wheel stops scrolling, WheelChangeListener repeats the month or day rebuild
 * for the wheel that moved.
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
import com.ixdarix.knowchat.view.wheelview.CityWheelView;
import com.ixdarix.knowchat.view.wheelview.adapter.AbstractWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 描述：生日选择
 */
public class BirthDateDialog extends Dialog implements View.OnClickListener
{
    /**
     * Selection state. updateMonths and updateDays rewrite birthMonth and birthDay from the
     * wheels, and confirm reports all three as they stand.
     */
    int birthYear,birthMonth,birthDay;
    private Context context;
    private TextView cancelButton;
    private TextView confirmButton;

    private ImageView yearUpArrow,yearDownArrow;
    CityWheelView yearWheel;
    YearWheelAdapter yearAdapter;
    private ImageView monthUpArrow,monthDownArrow;
    CityWheelView monthWheel;
    MonthWheelAdapter monthAdapter;
    private ImageView dayUpArrow,dayDownArrow;
    CityWheelView dayWheel;
    DayWheelAdapter dayAdapter;

    /**
     * Backing lists for the wheels. Each adapter returns items straight from its list, so a list
     * is refilled before a new adapter is set on its wheel.
     */
    private List<Integer> years = new ArrayList<>();
    private List<Integer> months = new ArrayList<>();
    private List<Integer> days = new ArrayList<>();

    private BirthDateListener listener;

    public BirthDateDialog(Context context)
    {
        // Defaults to year 1900, month 1, day 1, the first entry of each wheel.
        this(context,1900,1,1);
    }

    public BirthDateDialog(Context context, int birthYear, int birthMonth, int birthDay)
    {
        super(context, R.style.custom_dialog);
        this.context = context;
        this.birthYear = birthYear;
        this.birthMonth = birthMonth;
        this.birthDay = birthDay;
        setContentView(R.layout.birth_date_wheelview_dialog);

        cancelButton = (TextView) findViewById(R.id.tvBirthDateCancle);
        confirmButton = (TextView) findViewById(R.id.tvBirthDateConfirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        yearUpArrow = (ImageView) findViewById(R.id.ivYearUpArrow);
        yearDownArrow = (ImageView) findViewById(R.id.ivYearDownArrow);
        yearWheel = (CityWheelView) findViewById(R.id.wvYear);
        yearUpArrow.setOnClickListener(this);
        yearDownArrow.setOnClickListener(this);
        yearWheel.addChangingListener(scrollListener);
        // changeListener is the WheelChangeListener, which picks its action by comparing the wheel
        // against yearWheel, monthWheel and dayWheel, so all three wheels can share it.
        yearWheel.addScrollingListener(changeListener);


        monthUpArrow = (ImageView) findViewById(R.id.ivMonthUpArrow);
        monthDownArrow = (ImageView) findViewById(R.id.ivMonthDownArrow);
        monthWheel = (CityWheelView) findViewById(R.id.wvMonth);
        monthUpArrow.setOnClickListener(this);
        monthDownArrow.setOnClickListener(this);
        monthWheel.addChangingListener(scrollListener);
        monthWheel.addScrollingListener(changeListener);

        dayUpArrow = (ImageView) findViewById(R.id.ivDayUpArrow);
        dayDownArrow = (ImageView) findViewById(R.id.ivDayDownArrow);
        dayWheel = (CityWheelView) findViewById(R.id.wvDay);
        dayUpArrow.setOnClickListener(this);
        dayDownArrow.setOnClickListener(this);
        dayWheel.addChangingListener(scrollListener);
        dayWheel.addScrollingListener(changeListener);

        // Must come last, because the cascade through updateMonths and updateDays needs every
        // wheel and arrow view found above.
        initYears();
    }

    /**
     * Instance initializers run right after the super call at the top of the constructor, so both
     * listeners already exist when the constructor body registers them.
     */
    CityWheelView.OnChangedListener scrollListener = new PickerChangedListener(this);

    CityWheelView.OnScrollListener changeListener = new WheelChangeListener(this);

    /**
     * Returns this so the call can be chained between construction and show().
     */
    public BirthDateDialog setListener(BirthDateListener listener)
    {
        this.listener = listener;
        return this;
    }

    /**初始化年份列表*/
    private void initYears()
    {
        this.years.clear();
        int currentYear = currentYear();
        // Offers 1900 through the current year inclusive, so there are currentYear-1900+1 entries
        // and index 0 is 1900.
        for(int y=0,size=currentYear-1900+1;y<size;y++)
            this.years.add(1900+y);
        if(this.years!=null&&this.years.size()>0)
        {
            int curYearIndex = this.years.indexOf(birthYear);
            yearAdapter = new YearWheelAdapter(context,curYearIndex);
            yearWheel.setVisibleItems(3);
            yearWheel.setViewAdapter(yearAdapter);
            yearWheel.setCurrentItem(curYearIndex);
            updateYearArrows(curYearIndex);

            // Months depend on the year, so they are rebuilt only after the year wheel is
            // positioned.
            updateMonths("init");
        }
    }

    /**
     * Rebuilds the month list for birthYear and selects a month: "init" keeps birthMonth's
     * position, and any other status resets to the first month. It then stores the wheel's month
     * in birthMonth and always cascades into updateDays with "init".
     */
    final void updateMonths(String status)
    {
        months.clear();
        int maxMonth = 12;
        // In the current year, months after this month are left out; if the current month is 5,
        // the list is 1..5.
        if(currentYear()==birthYear)
        {
            maxMonth = currentMonth();
        }
        for(int m=0;m<maxMonth;m++)
            months.add(m+1);

        if ("init".equals(status)) {
            int index = months.indexOf(birthMonth);
            monthAdapter = new MonthWheelAdapter(context, index);
            monthWheel.setViewAdapter(monthAdapter);
            monthWheel.setCurrentItem(index);
        } else {
            monthAdapter = new MonthWheelAdapter(context, 0);
            monthWheel.setViewAdapter(monthAdapter);
            monthWheel.setCurrentItem(0);
        }

        monthWheel.setVisibleItems(3);
        // Reads the month back from the wheel so that birthMonth matches what is shown, which
        // updateDays depends on for its day count.
        birthMonth = months.get(monthWheel.getCurrentItem());
        updateMonthArrows(monthWheel.getCurrentItem());

        // Passing "init" keeps birthDay when the new month still has that day, instead of jumping
        // to day 1.
        updateDays("init");
    }

    /**
     * Rebuilds the day list for birthYear and birthMonth and stores the selected day in birthDay.
     * "init" keeps birthDay's position and falls back to the last day; any other status selects
     * day 1.
     */
    final void updateDays(String status)
    {
        days.clear();
        int maxDay = daysInMonth(birthYear,birthMonth);
        // In the current year and month, days after today are cut off, in the same way as months
        // in updateMonths.
        if(currentYear()==birthYear&&currentMonth()==birthMonth)
            maxDay = currentDay();
        for(int d=0;d<maxDay;d++)
            days.add(d+1);

        if ("init".equals(status)) {
            int index = days.indexOf(birthDay);
            // The old day may not exist in the new month: birthDay 31 in a 30-day month gives
            // index -1, so index becomes 29, which is day 30.
            if(index<0)
                index = days.size()-1;
            dayAdapter = new DayWheelAdapter(context, index);
            dayWheel.setViewAdapter(dayAdapter);
            dayWheel.setCurrentItem(index);
        } else {
            dayAdapter = new DayWheelAdapter(context, 0);
            dayWheel.setViewAdapter(dayAdapter);
            dayWheel.setCurrentItem(0);
        }

        dayWheel.setVisibleItems(3);
        birthDay = days.get(dayWheel.getCurrentItem());
        updateDayArrows(dayWheel.getCurrentItem());
    }

    private static int currentYear()
    {
        Calendar curCalendar = Calendar.getInstance();
        return curCalendar.get(Calendar.YEAR);
    }

    public static int currentMonth()
    {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives 1..12 to match the months list.
        return calendar.get(Calendar.MONTH)+1;
    }

    public int currentDay()
    {
        // Takes the third dash-separated field of today's yyyy-MM-dd text, so "07" parses to 7.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return Integer.parseInt(day.split("\\-")[2]);
    }

    /**
     * Returns the number of days in the given month, with month numbered 1..12.
     */
    private int daysInMonth(int year,int month)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month-1);
        // Setting day 1 first means today's day of month, such as 31, cannot push the chosen month
        // into the next one.
        calendar.set(Calendar.DATE, 1);
        // roll changes only the day field, so stepping back from day 1 wraps to the last day of
        // the same month; February of a leap year gives 29.
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }

    /**
     * Wheel adapter over the shared years list. Item text is the year followed by the year unit
     * character, and updateItemColors matches on that text.
     */
    class YearWheelAdapter extends AbstractWheelAdapter
    {
        public YearWheelAdapter(Context context, final int currentItem)
        {
            super(context,R.layout.wheelview_item_city,currentItem);
            setTextViewId(R.id.tvCity);
        }

        @Override public View getView(int index, View cachedView, ViewGroup parent)
        {
            return super.getView(index,cachedView,parent);
        }

        @Override public int getCount()
        {
            return years.size();
        }

        @Override protected CharSequence getItemText(int index)
        {
            return String.valueOf(years.get(index))+" 年";
        }

        @Override protected Object getItem(int index)
        {
            return years.get(index);
        }
    }

    /**
     * Hides the up arrow on the first item and the down arrow on the last, and hides both when the
     * list has a single item.
     */
    final void updateYearArrows(int position)
    {
        if(position==0&&(years.size()-1)==position)
        {
            yearDownArrow.setVisibility(View.INVISIBLE);
            yearUpArrow.setVisibility(View.INVISIBLE);
        }
        else if(position==0)
        {
            yearUpArrow.setVisibility(View.INVISIBLE);
            yearDownArrow.setVisibility(View.VISIBLE);
        }
        else if((years.size()-1)==position)
        {
            yearUpArrow.setVisibility(View.VISIBLE);
            yearDownArrow.setVisibility(View.INVISIBLE);
        }
        else
        {
            yearUpArrow.setVisibility(View.VISIBLE);
            yearDownArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as YearWheelAdapter, but over months with the month unit appended.
     */
    class MonthWheelAdapter extends AbstractWheelAdapter
    {
        public MonthWheelAdapter(Context context, final int currentItem)
        {
            super(context,R.layout.wheelview_item_city,currentItem);
            setTextViewId(R.id.tvCity);
        }

        @Override public View getView(int index, View cachedView, ViewGroup parent)
        {
            return super.getView(index,cachedView,parent);
        }

        @Override public int getCount()
        {
            return months.size();
        }

        @Override protected CharSequence getItemText(int index)
        {
            return String.valueOf(months.get(index))+" 月";
        }

        @Override protected Object getItem(int index)
        {
            return months.get(index);
        }
    }

    /**
     * Same visibility rule as updateYearArrows, applied to the months list.
     */
    final void updateMonthArrows(int position)
    {
        if(position==0&&(months.size()-1)==position)
        {
            monthDownArrow.setVisibility(View.INVISIBLE);
            monthUpArrow.setVisibility(View.INVISIBLE);
        }
        else if(position==0)
        {
            monthUpArrow.setVisibility(View.INVISIBLE);
            monthDownArrow.setVisibility(View.VISIBLE);
        }
        else if((months.size()-1)==position)
        {
            monthUpArrow.setVisibility(View.VISIBLE);
            monthDownArrow.setVisibility(View.INVISIBLE);
        }
        else
        {
            monthUpArrow.setVisibility(View.VISIBLE);
            monthDownArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as YearWheelAdapter, but over days with the day unit appended.
     */
    class DayWheelAdapter extends AbstractWheelAdapter
    {
        public DayWheelAdapter(Context context, final int currentItem)
        {
            super(context,R.layout.wheelview_item_city,currentItem);
            setTextViewId(R.id.tvCity);
        }

        @Override public View getView(int index, View cachedView, ViewGroup parent)
        {
            return super.getView(index,cachedView,parent);
        }

        @Override public int getCount()
        {
            return days.size();
        }

        @Override protected CharSequence getItemText(int index)
        {
            return String.valueOf(days.get(index))+" 日";
        }

        @Override protected Object getItem(int index)
        {
            return days.get(index);
        }
    }

    /**
     * Same visibility rule as updateYearArrows, applied to the days list.
     */
    final void updateDayArrows(int position)
    {
        if(position==0&&(days.size()-1)==position)
        {
            dayDownArrow.setVisibility(View.INVISIBLE);
            dayUpArrow.setVisibility(View.INVISIBLE);
        }
        else if(position==0)
        {
            dayUpArrow.setVisibility(View.INVISIBLE);
            dayDownArrow.setVisibility(View.VISIBLE);
        }
        else if((days.size()-1)==position)
        {
            dayUpArrow.setVisibility(View.VISIBLE);
            dayDownArrow.setVisibility(View.INVISIBLE);
        }
        else
        {
            dayUpArrow.setVisibility(View.VISIBLE);
            dayDownArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Colors the adapter's item views: a view whose text equals currentItem gets the dark color,
     * and every other view gets the light one. currentItem is text built the same way as
     * getItemText, as WheelChangeListener passes it.
     */
    public void updateItemColors(String currentItem, AbstractWheelAdapter adapter)
    {
        ArrayList<View> arrayList = adapter.getItemViews();
        int size = arrayList.size();
        int currentItemColor = Color.parseColor("#4d4d4d");
        int otherItemColor = Color.parseColor("#cbcbcb");
        for (int i = 0; i < size; i++) {
            TextView tvItem= (TextView) arrayList.get(i);
            if(currentItem.equals(tvItem.getText()))
            {
                tvItem.setTextColor(currentItemColor);
            }
            else
            {
                tvItem.setTextColor(otherItemColor);
            }
        }
    }

    /**
     * Back counts as cancel, so the listener hears onCancel before the dialog closes.
     */
    @Override public void onBackPressed()
    {
        if(listener!=null)
            listener.onCancel();
        dismiss();
    }

    @SensorsDataInstrumented
    @Override public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.tvBirthDateCancle:
                if(listener!=null) listener.onCancel();
                dismiss();
                break;
            case R.id.tvBirthDateConfirm:
                // Reports the fields rather than the wheels, so the result is whatever
                // updateMonths and updateDays last stored.
                if(listener!=null) listener.onConfirm(birthYear,birthMonth,birthDay);
                dismiss();
                break;
            case R.id.ivYearUpArrow:
                // The up arrow steps the year wheel back one item and stops at the first.
                int currentItem_y = yearWheel.getCurrentItem();
                currentItem_y--;
                if(currentItem_y<0)
                    currentItem_y = 0;
                yearWheel.setCurrentItem(currentItem_y);
                break;
            case R.id.ivYearDownArrow:
                // The down arrow steps the year wheel one item forward.
                int currentItem_y2 = yearWheel.getCurrentItem();
                currentItem_y2++;
                if(currentItem_y2>=years.size())
                    currentItem_y2 = years.size();
                yearWheel.setCurrentItem(currentItem_y2);
                break;
            case R.id.ivMonthUpArrow:
                int currentItem_M = monthWheel.getCurrentItem();
                currentItem_M--;
                if(currentItem_M-1<0)
                    currentItem_M = 0;
                monthWheel.setCurrentItem(currentItem_M);
                break;

            case R.id.ivMonthDownArrow:
                int currentItem_M2 = monthWheel.getCurrentItem();
                currentItem_M2++;
                if(currentItem_M2>=months.size())
                    currentItem_M2 = months.size();
                monthWheel.setCurrentItem(currentItem_M2);
                break;
            case R.id.ivDayUpArrow:
                int currentItem_D = dayWheel.getCurrentItem();
                currentItem_D--;
                if((currentItem_D-1)<0)
                    currentItem_D = 0;
                dayWheel.setCurrentItem(currentItem_D);
                break;

            case R.id.ivDayDownArrow:
                int currentItem_D2 = dayWheel.getCurrentItem();
                currentItem_D2++;
                if(currentItem_D2>=days.size())
                    currentItem_D2 = days.size();
                dayWheel.setCurrentItem(currentItem_D2);
                break;
            default:
                dismiss();
                break;
        }

        // Runs after the switch for every click, including clicks that have just dismissed the
        // dialog.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);  // 神策插入代码
    }

    /**
     * Result callback. onConfirm receives the month as 1..12 and a day no greater than the length
     * of that month.
     */
    public interface BirthDateListener
    {
        void onCancel();
        void onConfirm(int year,int month,int day);
    }
}
