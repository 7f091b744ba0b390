/*
 * Shows a month-by-month calendar pager for the stock chosen in DetailsActivity, starting on the
 * current month. Each page position is a month counted from LunarCalendar.getMinYear(). When a
 * page becomes current, its CalendarPagerFragment is taken from CalendarFragmentFactory and told
 * to load data for the stock; the starting page is loaded once, after the pager's first layout.
 * The header shows the month and year of the current position, and the next arrow is disabled only
 * on today's month.
 */
package com.telsatix.gpxj.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsatix.gpxj.R;
import com.telsatix.gpxj.activity.DetailsActivity;
import com.telsatix.gpxj.factory.CalendarFragmentFactory;
import com.telsatix.gpxj.utils.LunarCalendar;
import com.telsatix.gpxj.utils.UIUtils;
import com.telsatix.gpxj.view.CalendarPagerAdapter;
import com.telsatix.gpxj.view.ViewPagerInScrollView;

import java.util.Calendar;

public class CalendarFragment extends BaseFragment implements OnPageChangeListener,OnClickListener{
	TextView txCalendarMonth, txCalendarYear;
	ImageView ivCalendarNext,ivCalendarLast;
	ViewPagerInScrollView viewPager;
	private CalendarPagerAdapter adapter;
	private View rootView;
	private int currentMonthIndex;
	private String stockId;

	
	private void findView() {
		txCalendarMonth = (TextView) rootView.findViewById(R.id.tx_calendar_month);
		txCalendarYear = (TextView) rootView.findViewById(R.id.tx_calendar_year);
		ivCalendarNext = (ImageView) rootView.findViewById(R.id.iv_calendar_next);
		ivCalendarLast = (ImageView) rootView.findViewById(R.id.iv_calendar_last);
		viewPager = (ViewPagerInScrollView) rootView.findViewById(R.id.pager);
		
	}

	@Override
	protected View initView() {
		rootView = View.inflate(UIUtils.getContext(), R.layout.fragment_calendar, null);
		findView();
		stockId=((DetailsActivity)mActivity).getDetailsStockData().getStockId();
		ivCalendarLast.setOnClickListener(this);
		ivCalendarNext.setOnClickListener(this);
		ivCalendarNext.setEnabled(false);
		adapter = new CalendarPagerAdapter(getChildFragmentManager());
		
		setTvCalendar(getTodayMonthIndex());
		viewPager.setAdapter(adapter);
		// The page listener is attached after this call, so choosing the starting page fires no
		// onPageSelected. The layout listener below does that first load instead.
		viewPager.setCurrentItem(currentMonthIndex=getTodayMonthIndex());
		viewPager.setOnPageChangeListener(this);
		
		//注册一个监听，回调时加载本月数据
		viewPager.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// Removed at once, so the load happens only on the first layout.
						viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						CalendarPagerFragment fragment = (CalendarPagerFragment) CalendarFragmentFactory.getFragment(getTodayMonthIndex());
						fragment.startLoadData(stockId);
					}
				});
		
				
		return rootView;
	}
	
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * Counts months since January of the minimum year, with Calendar.MONTH zero-based. For
	 * example, March two years past the minimum year gives 2*12+2 = 26.
	 */
	private int getTodayMonthIndex() {
		Calendar today = Calendar.getInstance();
		int nowYear = today.get(Calendar.YEAR);
		int nowMonth = today.get(Calendar.MONTH);

		int offset = (nowYear - LunarCalendar.getMinYear()) * 12 + nowMonth;
		return offset;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		ivCalendarNext.setEnabled(position!=currentMonthIndex);
		
		CalendarPagerFragment fragment = (CalendarPagerFragment) CalendarFragmentFactory.getFragment(position);
		fragment.startLoadData(stockId);
		
		setTvCalendar(position);
	}

	private void setTvCalendar(int position) {
		// Inverse of getTodayMonthIndex: position 26 shows month 26%12+1 = 3 and year
		// minimum+26/12 = minimum+2.
		int month=position%12;
		int year=LunarCalendar.getMinYear()+position/12;
		txCalendarMonth.setText(month+1+"月");
		txCalendarYear.setText(year+"年");
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.iv_calendar_next:
			// Next moves forward only while the adapter has a later page.
			if(viewPager.getCurrentItem()+1<adapter.getCount()){
				viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
			}
			break;
		case R.id.iv_calendar_last:
			
			try {
				viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
			} catch (Exception e) {
				
			}
			break;

		default:
			break;
		}
	}

	


	
}
