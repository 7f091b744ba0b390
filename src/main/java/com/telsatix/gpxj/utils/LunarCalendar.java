package com.telsatix.gpxj.utils;

import java.util.GregorianCalendar;

/**
 * A day of the stock calendar. The calendar pages run from January of getMinYear() on.
 */
public class LunarCalendar extends GregorianCalendar {

    private static final int MIN_YEAR = 2000;

    public LunarCalendar() {
        super();
    }

    /** month is zero-based, as in Calendar */
    public LunarCalendar(int year, int month, int dayOfMonth) {
        super(year, month, dayOfMonth);
    }

    /** First year the calendar pager shows. */
    public static int getMinYear() {
        return MIN_YEAR;
    }
}
