package com.telsatix.gpxj.view.base;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.utils.LunarCalendar;

import java.util.Calendar;

/**
 * Cells of one month page of the calendar: 6 week rows of 8 columns. Column 0 holds the week of
 * the year, columns 1..7 the days Sunday..Saturday. Every position gets a cell; only the days of
 * the month carry their LunarCalendar as tag, the other cells have no tag.
 */
public class CalendarTableCellProvider {

    public static final int COLUMNS = 8;

    private final Resources resources;
    private final int year;
    private final int month;
    private final int daysInMonth;
    /** column (1..7) of the 1st of the month */
    private final int firstColumn;

    /**
     * @param monthIndex months since January of LunarCalendar.getMinYear()
     */
    public CalendarTableCellProvider(Resources resources, int monthIndex) {
        this.resources = resources;
        this.year = LunarCalendar.getMinYear() + monthIndex / 12;
        this.month = monthIndex % 12;
        LunarCalendar first = new LunarCalendar(year, month, 1);
        this.daysInMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        this.firstColumn = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + 1;
    }

    public View getView(int position, LayoutInflater inflater, ViewGroup parent) {
        View cell = inflater.inflate(R.layout.calendar_cell, parent, false);
        TextView tv = (TextView) cell.findViewById(R.id.txtCellGregorian);
        int row = position / COLUMNS;
        int column = position % COLUMNS;
        if (column == 0) {
            // Week number of the row's first day in this month; blank for a row without one.
            int day = Math.max(1, dayAt(row, 1));
            if (day <= daysInMonth) {
                LunarCalendar date = new LunarCalendar(year, month, day);
                tv.setText(String.valueOf(date.get(Calendar.WEEK_OF_YEAR)));
                tv.setTextColor(resources.getColor(android.R.color.darker_gray));
            } else {
                tv.setText("");
            }
            return cell;
        }
        int day = dayAt(row, column);
        if (day >= 1 && day <= daysInMonth) {
            tv.setText(String.valueOf(day));
            cell.setTag(new LunarCalendar(year, month, day));
        } else {
            tv.setText("");
        }
        return cell;
    }

    /** Day of month at row/column (1..7); may fall outside 1..daysInMonth. */
    private int dayAt(int row, int column) {
        return row * 7 + column - firstColumn + 1;
    }
}
