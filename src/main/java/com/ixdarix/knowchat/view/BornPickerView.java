/*
 * A three-wheel year/month/day picker whose selectable span is bounded by the min and max fields.
 * setDateRange only stores the bounds. setDate builds each wheel's adapter from them and installs
 * year and month listeners that rebuild the lower wheels whenever a higher wheel moves, so the
 * range must be set before setDate. Month and day wheels start at minMonth or minDay only in the
 * boundary year or month, otherwise at 1, and the day wheel's length follows the month's length
 * with the Gregorian leap-year rule. getTime reads the three wheel positions back as a
 * hyphen-joined date.
 */
package com.ixdarix.knowchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.contrarywind.view.WheelView;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.CallbackHolder;
import com.ixdarix.knowchat.common.adapter.IntRangeWheelAdapter;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Wheel time picker for selecting date. Default as: 1900-2100
 */
public class BornPickerView extends FrameLayout {
    /**
     * Calendar span used until setDateRange changes the working bounds below; months and days here
     * are 1-based.
     */
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;
    private static final int MIN_MONTH = 1;
    private static final int MAX_MONTH = 12;
    private static final int MIN_DAY = 1;
    private static final int MAX_DAY = 31;

    private WheelView yearPicker;
    WheelView monthPicker;
    private WheelView dayPicker;

    /**
     * Only consulted when setDate runs: if it is still null then, no day listener is attached.
     */
    CallbackHolder.FinishCallback timeListener;

    /**
     * Year last chosen through setDate or the year wheel; getTime compares it with minYear to
     * decide how the month and day positions map to numbers.
     */
    int selectedYear;

    /**
     * Working range bounds with 1-based months; initPickers may also lower maxDay in place to fit
     * the end month's length.
     */
    int minYear = MIN_YEAR;   // min year
    int maxYear = MAX_YEAR;   // max year
    int minMonth = MIN_MONTH;  // min month
    int maxMonth = MAX_MONTH;  // max month
    int minDay = MIN_DAY;   // min day
    int maxDay = MAX_DAY;   // max day

    public BornPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public BornPickerView(Context context) {
        this(context, null);
    }

    public BornPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initViews() {
        // Inflating with attachToRoot true makes this FrameLayout the parent, so the wheels can be
        // found through the returned view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_born_picker, this, true);
        yearPicker = (WheelView) view.findViewById(R.id.wv_year_picker);
        monthPicker = (WheelView) view.findViewById(R.id.wv_month_picker);
        dayPicker = (WheelView) view.findViewById(R.id.wv_day_picker);
    }

    /**
     * Applies one gravity to all three wheels; the wheels exist only after the constructor has
     * inflated the layout.
     */
    public void setGravity(int gravity) {
        yearPicker.setGravity(gravity);
        monthPicker.setGravity(gravity);
        dayPicker.setGravity(gravity);
    }

    /**
     * Takes month zero-based (0 is January, as Calendar.MONTH) and day 1-based, as the item
     * offsets in initPickers show. Each call rebuilds all wheels from the current range.
     */
    public void setDate(int year, int month, int day) {
        initPickers(year, month, day);
    }

    private void initPickers(int year, int month, int day) {
        // Months with 31 days and with 30 days, kept as strings because membership is tested with
        // String.valueOf of the 1-based month; any other month is treated as February.
        String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        String[] months_little = {"4", "6", "9", "11"};

        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        selectedYear = year;
        // 年
        yearPicker.setAdapter(new IntRangeWheelAdapter(minYear, maxYear));// 设置"年"的显示数据
        // The wheel index is the offset from minYear; with the default range, year 2000 sits at
        // index 100.
        yearPicker.setCurrentItem(year - minYear);// 初始化时显示的数据

        // 月
        if (minYear == maxYear) {  // 起始日期的年份相同
            monthPicker.setAdapter(new IntRangeWheelAdapter(minMonth, maxMonth));
            // This adapter starts at minMonth, so the zero-based month plus one, minus minMonth,
            // gives its index; for example minMonth 3 and month 4 (May) give index 2, showing 5.
            monthPicker.setCurrentItem(month + 1 - minMonth);
        } else {
            if (year == minYear) {  // 在起始年份中
                monthPicker.setAdapter(new IntRangeWheelAdapter(minMonth, 12));
                monthPicker.setCurrentItem(month + 1 - minMonth);
            } else if (year == maxYear) {  // 在结束的年份中
                monthPicker.setAdapter(new IntRangeWheelAdapter(1, maxMonth));
                // The adapter starts at 1, so the zero-based month is already the index.
                monthPicker.setCurrentItem(month);
            } else {  // 月份显示正常(1-12)
                monthPicker.setAdapter(new IntRangeWheelAdapter(1, 12));
                monthPicker.setCurrentItem(month);
            }
        }

        // 日
        if (minYear == maxYear && minMonth == maxMonth) {  // 如果年和月份都相同
            if (list_big.contains(String.valueOf(month + 1))) {
                maxDay = (maxDay > MAX_DAY) ? MAX_DAY : maxDay;
                dayPicker.setAdapter(new IntRangeWheelAdapter(minDay, maxDay));
            } else if (list_little.contains(String.valueOf(month + 1))) {
                // Writes the clamp back into the maxDay field: an end day of 31 in a 30-day month
                // becomes 30, and later listener calls use that value too.
                maxDay = (maxDay > MAX_DAY - 1) ? MAX_DAY - 1 : maxDay;
                dayPicker.setAdapter(new IntRangeWheelAdapter(minDay, maxDay));
            } else {
                // 闰年
                if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
                {
                    // Gregorian rule: divisible by 4 but not by 100, or divisible by 400; 2000
                    // gives 29 days, 1900 gives 28.
                    maxDay = (maxDay > MAX_DAY - 2) ? MAX_DAY - 2 : maxDay;
                    dayPicker.setAdapter(new IntRangeWheelAdapter(minDay, maxDay));
                } else {
                    maxDay = (maxDay > MAX_DAY - 3) ? MAX_DAY - 3 : maxDay;
                    dayPicker.setAdapter(new IntRangeWheelAdapter(minDay, maxDay));
                }
            }
            // The adapter starts at minDay, so subtracting it turns the 1-based day into an index;
            // for example minDay 10 and day 15 give index 5.
            dayPicker.setCurrentItem(day - minDay);
        } else {  // 年或者月不同
            // In the start month of the start year, the wheel begins at minDay and runs to the
            // month's full length, because the range end lies in a later month.
            if (year == minYear && month + 1 == minMonth) {
                if (list_big.contains(String.valueOf(month + 1))) {
                    dayPicker.setAdapter(new IntRangeWheelAdapter(minDay, MAX_DAY));
                } else if (list_little.contains(String.valueOf(month + 1))) {
                    dayPicker.setAdapter(new IntRangeWheelAdapter(minDay, MAX_DAY - 1));
                } else {
                    // 闰年
                    if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
                        dayPicker.setAdapter(new IntRangeWheelAdapter(minDay, MAX_DAY - 2));
                    else
                        dayPicker.setAdapter(new IntRangeWheelAdapter(minDay, MAX_DAY - 3));
                }
                dayPicker.setCurrentItem(day - minDay);
            } else if (year == maxYear && month + 1 == maxMonth) {
                // In the end month of the end year, the wheel runs from 1 up to maxDay, capped by
                // the month's length.
                if (list_big.contains(String.valueOf(month + 1))) {
                    maxDay = (maxDay > MAX_DAY) ? MAX_DAY : maxDay;
                    dayPicker.setAdapter(new IntRangeWheelAdapter(1, maxDay));
                } else if (list_little.contains(String.valueOf(month + 1))) {
                    maxDay = (maxDay > MAX_DAY - 1) ? MAX_DAY - 1 : maxDay;
                    dayPicker.setAdapter(new IntRangeWheelAdapter(1, maxDay));
                } else {
                    // 闰年
                    if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                        maxDay = (maxDay > MAX_DAY - 2) ? MAX_DAY - 2 : maxDay;
                        dayPicker.setAdapter(new IntRangeWheelAdapter(1, maxDay));
                    } else{
                        maxDay = (maxDay > MAX_DAY - 3) ? MAX_DAY - 3 : maxDay;
                        dayPicker.setAdapter(new IntRangeWheelAdapter(1, maxDay));
                    }
                }
                // Wheels that start at 1 take the day minus one as their index.
                dayPicker.setCurrentItem(day - 1);
            } else {
                // Any month strictly inside the range shows all of its days. For setDate(2000, 1,
                // 15) with the default range, February 2000 is a leap month, so 1–29 is shown and
                // index 14 selects 15.
                if (list_big.contains(String.valueOf(month + 1))) {
                    dayPicker.setAdapter(new IntRangeWheelAdapter(1, MAX_DAY));
                } else if (list_little.contains(String.valueOf(month + 1))) {
                    dayPicker.setAdapter(new IntRangeWheelAdapter(1, MAX_DAY - 1));
                } else {
                    // 闰年
                    if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0))
                        dayPicker.setAdapter(new IntRangeWheelAdapter(1, MAX_DAY - 2));
                    else
                        dayPicker.setAdapter(new IntRangeWheelAdapter(1, MAX_DAY - 3));
                }
                dayPicker.setCurrentItem(day - 1);
            }
        }

        // 年份
        yearPicker.setOnItemSelectedListener(index -> {
            // The year listener converts the index back to a year and rebuilds the month wheel for
            // that year's allowed months. It then refreshes days with bounds that depend on
            // whether the shown month is a boundary month.
            int year_num = index + minYear;
            selectedYear = year_num;
            // Keeps the previous month position so the selection survives the adapter swap
            // wherever it still fits.
            int currentMonthItem = monthPicker.getCurrentItem(); //记录上一次的item位置
            if (minYear == maxYear) {  // 如果是同一年
                monthPicker.setAdapter(new IntRangeWheelAdapter(minMonth, maxMonth));
                // A shorter month list clamps the position to its last entry.
                if (currentMonthItem > monthPicker.getAdapter().getItemsCount() - 1) {
                    currentMonthItem = monthPicker.getAdapter().getItemsCount() - 1;
                    monthPicker.setCurrentItem(currentMonthItem);
                }
                // The month value is the index offset from minMonth here, because this adapter
                // starts at minMonth.
                int month_num = currentMonthItem + minMonth;
                if (minMonth == maxMonth) {  // 同月
                    // The range starts and ends in the same year and month, so the day wheel is
                    // bounded by minDay and maxDay together.
                    refreshDays(year_num, month_num, minDay, maxDay, list_big, list_little);
                } else {
                    if (month_num == minMonth) {
                        refreshDays(year_num, month_num, minDay, MAX_DAY, list_big, list_little);
                    } else if (month_num == maxMonth) {
                        refreshDays(year_num, month_num, MIN_DAY, maxDay, list_big, list_little);
                    } else {
                        refreshDays(year_num, month_num, MIN_DAY, MAX_DAY, list_big, list_little);
                    }
                }
            } else if (year_num == minYear) {
                // In the start year, months run from minMonth to December; only the start month
                // itself begins its days at minDay.
                monthPicker.setAdapter(new IntRangeWheelAdapter(minMonth, 12));
                if (currentMonthItem > monthPicker.getAdapter().getItemsCount() - 1) {
                    currentMonthItem = monthPicker.getAdapter().getItemsCount() - 1;
                    monthPicker.setCurrentItem(currentMonthItem);
                }
                int month_num = currentMonthItem + minMonth;
                if (month_num == minMonth) {
                    refreshDays(year_num, month_num, minDay, MAX_DAY, list_big, list_little);
                } else {
                    refreshDays(year_num, month_num, MIN_DAY, MAX_DAY, list_big, list_little);
                }
            } else if (year_num == maxYear) {
                monthPicker.setAdapter(new IntRangeWheelAdapter(1, maxMonth));
                // Example: index 11 (December) when moving into a maxYear whose maxMonth is 6 is
                // clamped to index 5 (June).
                if (currentMonthItem > monthPicker.getAdapter().getItemsCount() - 1) {
                    currentMonthItem = monthPicker.getAdapter().getItemsCount() - 1;
                    monthPicker.setCurrentItem(currentMonthItem);
                }
                // From here on the adapters start at 1, so the index plus one is the month.
                int month_num = currentMonthItem + 1;
                if (month_num == maxMonth) {
                    refreshDays(year_num, month_num, 1, maxDay, list_big, list_little);
                } else {
                    refreshDays(year_num, month_num, 1, MAX_DAY, list_big, list_little);
                }
            } else {
                monthPicker.setAdapter(new IntRangeWheelAdapter(1, 12));
                if (currentMonthItem > monthPicker.getAdapter().getItemsCount() - 1) {
                    currentMonthItem = monthPicker.getAdapter().getItemsCount() - 1;
                    monthPicker.setCurrentItem(currentMonthItem);
                }
                int month_num = currentMonthItem + 1;
                refreshDays(year_num, month_num, 1, MAX_DAY, list_big, list_little);
            }
        });

        // 月份
        monthPicker.setOnItemSelectedListener(index -> {
            // The index maps through minMonth when the month wheel was built from minMonth
            // (single-year range, or start year selected), otherwise through 1; for example,
            // minMonth 4 with the start year shown maps index 2 to June.
            int month_num = (minYear == maxYear || yearPicker.getCurrentItem() + minYear == minYear) ? index + minMonth : index + 1;
            int currentYearItem = yearPicker.getCurrentItem(); //记录上一次的item位置
            int year_num = 0; //为了处理2月份的问题，需要转换days
            if (minYear == maxYear) {  // 如果是同一年
                int selectedMonth = index + minMonth;
                // This listener never replaces the year adapter, so this clamp acts only if the
                // year position is already past its end.
                if (currentYearItem > yearPicker.getAdapter().getItemsCount() - 1) {
                    currentYearItem = yearPicker.getAdapter().getItemsCount() - 1;
                    yearPicker.setCurrentItem(currentYearItem);
                }
                year_num = currentYearItem + minYear;
                if (minMonth == maxMonth) {  // 同月
                    refreshDays(year_num, month_num, minDay, maxDay, list_big, list_little);
                } else {
                    // selectedMonth equals month_num in this branch; it uses minDay or maxDay as
                    // the inner day bound only for the boundary months.
                    if (selectedMonth == minMonth) {
                        refreshDays(year_num, month_num, minDay, MAX_DAY, list_big, list_little);
                    } else if (selectedMonth == maxMonth) {
                        refreshDays(year_num, month_num, MIN_DAY, maxDay, list_big, list_little);
                    } else {
                        refreshDays(year_num, month_num, MIN_DAY, MAX_DAY, list_big, list_little);
                    }
                }
            } else {
                if (currentYearItem > yearPicker.getAdapter().getItemsCount() - 1) {
                    currentYearItem = yearPicker.getAdapter().getItemsCount() - 1;
                    yearPicker.setCurrentItem(currentYearItem);
                }
                year_num = currentYearItem + minYear;
                // Day bounds mirror the year listener: minDay applies only in the start month of
                // the start year, and maxDay only in the end month of the end year.
                if (year_num == minYear) {
                    if (month_num == minMonth) {
                        refreshDays(year_num, month_num, minDay, MAX_DAY, list_big, list_little);
                    } else {
                        refreshDays(year_num, month_num, MIN_DAY, MAX_DAY, list_big, list_little);
                    }
                } else if (year_num == maxYear) {
                    if (month_num == maxMonth) {
                        refreshDays(year_num, month_num, 1, maxDay, list_big, list_little);
                    } else {
                        refreshDays(year_num, month_num, 1, MAX_DAY, list_big, list_little);
                    }
                } else {
                    refreshDays(year_num, month_num, 1, MAX_DAY, list_big, list_little);
                }
            }
        });

        // The day listener is attached only if a time listener is already set; setting one after
        // setDate has no effect until setDate runs again.
        setChangedListener(dayPicker);
    }

    /**
     * Rebuilds the day wheel for a 1-based month. The length comes from the two lists or the
     * leap-year rule, capped by the maxDay argument, and the wheel starts at the minDay argument.
     * These parameters shadow the fields, so each caller chooses whether the range bounds or the
     * full 1–31 apply. The previous day position is kept unless the new list is shorter; for
     * example, index 30 (day 31) moving to February 2001 becomes index 27, day 28.
     */
    final void refreshDays(int year, int month,
                     int minDay, int maxDay,
                     List<String> bigList, List<String> smallList)
    {
        int currentDayItem = dayPicker.getCurrentItem(); //记录上一次的item位置
        if (bigList.contains(String.valueOf(month))) {
            int days = (maxDay > MAX_DAY) ? MAX_DAY : maxDay;
            dayPicker.setAdapter(new IntRangeWheelAdapter(minDay, days));
        } else if (smallList.contains(String.valueOf(month))) {
            int days = (maxDay > MAX_DAY - 1) ? MAX_DAY - 1 : maxDay;
            dayPicker.setAdapter(new IntRangeWheelAdapter(minDay, days));
        } else {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                int days = (maxDay > MAX_DAY - 2) ? MAX_DAY - 2 : maxDay;
                dayPicker.setAdapter(new IntRangeWheelAdapter(minDay, days));
            } else {
                int days = (maxDay > MAX_DAY - 3) ? MAX_DAY - 3 : maxDay;
                dayPicker.setAdapter(new IntRangeWheelAdapter(minDay, days));
            }
        }
        if (currentDayItem > dayPicker.getAdapter().getItemsCount() - 1) {
            currentDayItem = dayPicker.getAdapter().getItemsCount() - 1;
            dayPicker.setCurrentItem(currentDayItem);
        }
    }

    /**
     * The parameter shadows the dayPicker field, but initPickers passes that same wheel.
     */
    private void setChangedListener(WheelView dayPicker) {
        if (timeListener != null) {
            dayPicker.setOnItemSelectedListener(new BornDayChangeListener(this));
        }
    }

    // text size
    public void setPickerTextSize(int textSize) {
        yearPicker.setTextSize(textSize);
        monthPicker.setTextSize(textSize);
        dayPicker.setTextSize(textSize);
    }

    // unCenter ItemTextColor
    public void setTextColorOut(int textColorOut) {
        yearPicker.setTextColorOut(textColorOut);
        monthPicker.setTextColorOut(textColorOut);
        dayPicker.setTextColorOut(textColorOut);
    }

    // center ItemTextColor
    public void setTextColorCenter(int textColorCenter) {
        yearPicker.setTextColorCenter(textColorCenter);
        monthPicker.setTextColorCenter(textColorCenter);
        dayPicker.setTextColorCenter(textColorCenter);
    }

    // divide LineColor
    public void setDividerColor(int dividerColor) {
        yearPicker.setDividerColor(dividerColor);
        monthPicker.setDividerColor(dividerColor);
        dayPicker.setDividerColor(dividerColor);
    }

    // divide LineType
    public void setDividerType(WheelView.DividerType dividerType) {
        yearPicker.setDividerType(dividerType);
        monthPicker.setDividerType(dividerType);
        dayPicker.setDividerType(dividerType);
    }

    // line Spacing
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        yearPicker.setLineSpacingMultiplier(lineSpacingMultiplier);
        monthPicker.setLineSpacingMultiplier(lineSpacingMultiplier);
        dayPicker.setLineSpacingMultiplier(lineSpacingMultiplier);
    }

    /**
     * @param label_year  label
     * @param label_month label
     * @param label_day   label
     */
    public void setLabels(String label_year, String label_month, String label_day) {
        yearPicker.setLabel(label_year);
        monthPicker.setLabel(label_month);
        dayPicker.setLabel(label_day);
    }

    public void setTextXOffsets(int x_offset_year, int x_offset_month, int x_offset_day) {
        yearPicker.setTextXOffset(x_offset_year);
        monthPicker.setTextXOffset(x_offset_month);
        dayPicker.setTextXOffset(x_offset_day);
    }

    public void setCyclic(boolean cyclic_year, boolean cyclic_month, boolean cyclic_day) {
        yearPicker.setCyclic(cyclic_year);
        monthPicker.setCyclic(cyclic_month);
        dayPicker.setCyclic(cyclic_day);
    }

    /**
     * Rebuilds the date from the wheel positions. The year is always the index plus minYear. In
     * the start year, the month is the index plus minMonth, and the day is the index plus minDay
     * only while the first month is shown, otherwise the index plus 1. Outside the start year,
     * month and day are the index plus 1. With the default range and positions 100, 1 and 14, this
     * gives 2000, 2 and 15, each passed through NumberUtils.formatTwoDigits where shown and joined
     * with hyphens.
     */
    public String getTime() {
        StringBuilder sb = new StringBuilder();
        if (selectedYear == minYear) {
            // Month position 0 means the shown month is minMonth, whose day wheel starts at
            // minDay.
            if (monthPicker.getCurrentItem() + minMonth == minMonth)
                sb.append(yearPicker.getCurrentItem() + minYear).append("-")
                        .append(NumberUtils.formatTwoDigits(monthPicker.getCurrentItem() + minMonth)).append("-")
                        .append(NumberUtils.formatTwoDigits(dayPicker.getCurrentItem() + minDay));
            else
                sb.append(yearPicker.getCurrentItem() + minYear).append("-")
                        .append(NumberUtils.formatTwoDigits(monthPicker.getCurrentItem() + minMonth)).append("-")
                        .append(NumberUtils.formatTwoDigits(dayPicker.getCurrentItem() + 1));

        } else {
            sb.append((yearPicker.getCurrentItem() + minYear)).append("-")
                    .append(NumberUtils.formatTwoDigits(monthPicker.getCurrentItem() + 1)).append("-")
                    .append(NumberUtils.formatTwoDigits(dayPicker.getCurrentItem() + 1));
        }
        return sb.toString();
    }

    public void resetDateRange() {
        setDateRange(null, null);
    }

    /**
     * set can choose date range. <br>
     * Like {@code setDateRange(Calendar.getInstance(), null);} it can't choose date that before today <br>
     * Like {@code setDateRange(null, Calendar.getInstance());} it can't choose date that after today.
     *
     * @param startDate pass null to keep the current start date
     * @param endDate   pass null to keep the current end date
     */
    public void setDateRange(Calendar startDate, Calendar endDate) {

        // With only an end date, it is accepted only if it is strictly after the current start,
        // comparing year, then month, then day; an earlier or equal date leaves the range
        // unchanged.
        if (startDate == null && endDate != null) {
            int year = endDate.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so adding one matches the 1-based fields.
            int monthOfYear = endDate.get(Calendar.MONTH) + 1;
            int dayOfMonth = endDate.get(Calendar.DAY_OF_MONTH);
            // 设置结束日期
            if (year > minYear) {
                maxYear = year;
                maxMonth = monthOfYear;
                maxDay = dayOfMonth;
            } else if (year == minYear) {
                if (monthOfYear > minMonth) {
                    maxYear = year;
                    maxMonth = monthOfYear;
                    maxDay = dayOfMonth;
                } else if (monthOfYear == minMonth) {
                    if (dayOfMonth > minDay) {
                        maxYear = year;
                        maxMonth = monthOfYear;
                        maxDay = dayOfMonth;
                    }
                }
            }
            // The wheels are not rebuilt here, so new bounds appear only after the next setDate.
            return;
        } else if (startDate != null && endDate == null) {
            // With only a start date, it is accepted only if it is strictly before the current
            // end, compared the same way.
            int year = startDate.get(Calendar.YEAR);
            int monthOfYear = startDate.get(Calendar.MONTH) + 1;
            int dayOfMonth = startDate.get(Calendar.DAY_OF_MONTH);
            // 设置开始日期
            if (year < maxYear) {
                minMonth = monthOfYear;
                minDay = dayOfMonth;
                minYear = year;
            } else if (year == maxYear) {
                if (monthOfYear < maxMonth) {
                    minMonth = monthOfYear;
                    minDay = dayOfMonth;
                    minYear = year;
                } else if (monthOfYear == maxMonth) {
                    if (dayOfMonth < maxDay) {
                        minMonth = monthOfYear;
                        minDay = dayOfMonth;
                        minYear = year;
                    }
                }
            }
        } else if (startDate != null && endDate != null) {
            // Both dates are stored as given, with no ordering check between them; with both null,
            // no branch runs.
            minYear = startDate.get(Calendar.YEAR);
            maxYear = endDate.get(Calendar.YEAR);
            minMonth = startDate.get(Calendar.MONTH) + 1;
            maxMonth = endDate.get(Calendar.MONTH) + 1;
            minDay = startDate.get(Calendar.DAY_OF_MONTH);
            maxDay = endDate.get(Calendar.DAY_OF_MONTH);
        }
    }

    // applies the same wheel flag to all three pickers
    public void setCyclic(boolean cyclic) {
        yearPicker.setCyclic(cyclic);
        monthPicker.setCyclic(cyclic);
        dayPicker.setCyclic(cyclic);
    }

    /**
     * Must be called before setDate for day changes to reach the listener, since the day wheel's
     * listener is attached there.
     */
    public void setOnSelectTimeListener(CallbackHolder.FinishCallback onSelectTimeListener) {
        this.timeListener = onSelectTimeListener;
    }
}
