/*
 * Supplies a pager with one fragment per month, from January of LunarCalendar's minimum year up to
 * the current month, and builds each page's fragment with CalendarFragmentFactory from its index.
 */
package com.telsatix.gpxj.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.telsatix.gpxj.factory.CalendarFragmentFactory;
import com.telsatix.gpxj.utils.LunarCalendar;

import java.util.Calendar;

public class CalendarPagerAdapter extends FragmentStatePagerAdapter {
    public CalendarPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return CalendarFragmentFactory.getFragment(position);
    }

    @Override
    public int getCount() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int monthOfYear = calendar.get(Calendar.MONTH);
        // Example: two years past the minimum year in March (MONTH is zero-based, so 2) gives
        // 2*12+2+1=27 pages.
        return (year - LunarCalendar.getMinYear()) * 12 + monthOfYear + 1;
    }
}
