// Stand-in for AndroidPicker (cn.qqtheme.framework.picker), written for this project (not the real library).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Year, month and day wheels limited to a date range; confirm gives the listener the date as
 * "yyyy", "MM", "dd" (months 1 to 12).
 */
public class DatePicker extends WheelPicker {

    private int startYear = 1900, startMonth = 1, startDay = 1;
    private int endYear = 2100, endMonth = 12, endDay = 31;
    private int selectedYear = 1900, selectedMonth = 1, selectedDay = 1;
    private OnYearMonthDayPickListener onDatePickListener;
    private NumberPicker yearColumn, monthColumn, dayColumn;

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    public void setSelectedItem(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.onDatePickListener = listener;
    }

    @Override
    protected void addWheels(LinearLayout wheels) {
        yearColumn = addColumn(wheels, "年", 0);
        monthColumn = addColumn(wheels, "月", 0);
        dayColumn = addColumn(wheels, "日", 0);
        setColumnRange(yearColumn, startYear, endYear);
        yearColumn.setValue(selectedYear);
        updateRanges();
        monthColumn.setValue(selectedMonth);
        updateRanges();
        dayColumn.setValue(selectedDay);
        DateChangeListener listener = new DateChangeListener(this);
        yearColumn.setOnValueChangedListener(listener);
        monthColumn.setOnValueChangedListener(listener);
    }

    /**
     * Limits the month wheel to the chosen year and the day wheel to the chosen month, within
     * the range.
     */
    void updateRanges() {
        int year = yearColumn.getValue();
        setColumnRange(monthColumn, year == startYear ? startMonth : 1, year == endYear ? endMonth : 12);
        int month = monthColumn.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int minDay = year == startYear && month == startMonth ? startDay : 1;
        if (year == endYear && month == endMonth) {
            maxDay = Math.min(maxDay, endDay);
        }
        setColumnRange(dayColumn, minDay, maxDay);
    }

    @Override
    protected void onSubmit() {
        updateRanges();
        if (onDatePickListener != null) {
            onDatePickListener.onDatePicked(String.valueOf(yearColumn.getValue()),
                    twoDigits(monthColumn.getValue()), twoDigits(dayColumn.getValue()));
        }
    }

    private static String twoDigits(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public interface OnYearMonthDayPickListener {

        void onDatePicked(String year, String month, String day);
    }

    static class DateChangeListener implements NumberPicker.OnValueChangeListener {
        private final DatePicker picker;

        DateChangeListener(DatePicker picker) {
            this.picker = picker;
        }

        @Override
        public void onValueChange(NumberPicker column, int oldValue, int newValue) {
            picker.updateRanges();
        }
    }
}
