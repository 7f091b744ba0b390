/*
 * Keeps one CalendarPagerFragment per page position in a static map shared across the process.
 * Each fragment is created on its first request and the same instance is returned afterwards,
 * until clear() empties the map.
 */
package com.telsatix.gpxj.factory;

import com.telsatix.gpxj.fragment.CalendarPagerFragment;
import com.telsatix.gpxj.utils.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class CalendarFragmentFactory {
	
	
	private static Map<Integer, CalendarPagerFragment> mCaches=new LinkedHashMap<Integer, CalendarPagerFragment>();
	
	public static CalendarPagerFragment getFragment(int position){
		CalendarPagerFragment fragment=mCaches.get(position);
		if(fragment!=null){
			LogUtils.d("读取CalendarPagerFragment缓存 : "+position);
		}else{
			fragment=CalendarPagerFragment.create(position);
			mCaches.put(position, fragment);
			LogUtils.d("新建CalendarPagerFragment缓存 : "+position);
		}
		return fragment;
	}
	
	public static void clear(){
		mCaches.clear();
	}
	
	
}
