/*
 * Shows one fund's summary figures, its latest buy or sell operation and a chart of two line
 * series, fetching each piece asynchronously. loadData, run on every onStart and whenever the
 * fragment is shown again, starts the fund list request and asks for the current tab's chart. When
 * the list reply reaches mHandler, the first fund becomes the shared jijin field, which then
 * drives the history request and the profit line request. Line data arrives separately as
 * JijinLine events on the EventBus subscription held between initView and onDestroyView. Clicks
 * read the stored jijin and jijinHistory, so they do nothing until the matching reply has arrived.
 */
package com.telsatix.gpxj.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.telsatix.gpxj.R;
import com.telsatix.gpxj.activity.DetailsActivity;
import com.telsatix.gpxj.activity.JijinDetailsActivity;
import com.telsatix.gpxj.entity.DetailsStockData;
import com.telsatix.gpxj.entity.Jijin;
import com.telsatix.gpxj.entity.JijinHistory;
import com.telsatix.gpxj.entity.JijinLine;
import com.telsatix.gpxj.internet.XJFoundRequest;
import com.telsatix.gpxj.utils.ChartUtils;
import com.telsatix.gpxj.utils.CollectionUtils;
import com.telsatix.gpxj.utils.Constants;
import com.telsatix.gpxj.utils.DateUtils;
import com.telsatix.gpxj.utils.LogUtils;
import com.telsatix.gpxj.utils.StringUtils;
import com.telsatix.gpxj.utils.UIUtils;
import com.telsatix.gpxj.view.ProgressbarLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One onClick serves the details row, the history row and both chart tabs, switching on the view
 * id.
 */
public class JiJinFragment extends BaseFragment implements View.OnClickListener{
	private TextView tvTitle, tvTotalProfit, tvTotalProfitUnit, tvDayProfit, tvMonthProfit, tvNetWorth, tvDetails, 
		tvHistoryDate, tvHistoryStockName, tvHistoryStockId, tvHistoryPrice, tvHistoryChange, tvChartDate, tvTabMonth, tvTabYear;
	private TextView tvJijinZuhe, tvJijinZhishu;
	private LinearLayout llHistory, llDetails;
	private ImageView ivHistoryState,ivDetails;
	private LineChart chartMonth;
	private ProgressbarLayout progressbarLayout;

	private final int TAB_CHART_MONTH = 1 ;
	private final int TAB_CHART_YEAR = 2;
	
	/**
	 * Starts on the month tab and is kept across reloads, so loadData and the list reply
	 * re-request the range the user last picked.
	 */
	private int mCurrentTab=TAB_CHART_MONTH;
	
	private View rootView;
	/**
	 * Stays null until a non-empty list reply arrives; refreshJijinData, setTabChart and the
	 * details click all check for null before reading it.
	 */
	private Jijin jijin = null;
	/**
	 * Set only from a non-empty history reply; while null, tapping the history row opens nothing.
	 */
	private JijinHistory jijinHistory;
	
	//基金标签
	private int[] tvJijinCatagory;
	
	//6014：基金数据，6015：基金操作记录；arg1 为 5000 表示请求成功
	private Handler mHandler = new Handler() {
		// Every XJFoundRequest call here passes this handler, so list and history replies both
		// land in this switch; any other message id falls through to default and is ignored.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case Constants.MSG_JIJIN_LIST:
				// Hidden before the success check, so a failed list request still removes the
				// spinner.
				progressbarLayout.setVisibility(View.GONE);
				if(msg.arg1 == Constants.ARG_SUCCESS){
					List<Jijin> temp = (List<Jijin>) msg.obj;
					if(!CollectionUtils.isEmpty(temp)){
						// Only the first fund is used; an empty or failed reply leaves the
						// previous jijin and its views as they were.
						jijin = temp.get(0);
						refreshJijinData();
						// The latest operation and the line of this fund.
						XJFoundRequest.getJijinHistory(mHandler, jijin.getFundId(), DateUtils.getTimeStampStr(), 1);
						// Re-requests the chart now that a fund id exists, because the call made
						// from loadData returns early while jijin is still null.
						setTabChart(mCurrentTab);
					}
				}
				break;
			case Constants.MSG_JIJIN_HISTORY:
				if(msg.arg1 == Constants.ARG_SUCCESS){
					List<JijinHistory> temp = (List<JijinHistory>) msg.obj;
					if(!CollectionUtils.isEmpty(temp)){
						// Kept so that a later tap on the history row can open this stock.
						jijinHistory = temp.get(0);
						refreshHistory(temp.get(0));
					}
				}
				break;
			default:
				break;
			}
		}
	};
	
	private void findView() {
		tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
		tvTotalProfit = (TextView) rootView.findViewById(R.id.tv_total_profit);
		tvTotalProfitUnit = (TextView) rootView.findViewById(R.id.tv_total_profit_unit);
		tvNetWorth = (TextView) rootView.findViewById(R.id.tv_net_worth);
		tvDayProfit = (TextView) rootView.findViewById(R.id.tv_day_profit);
		tvMonthProfit = (TextView) rootView.findViewById(R.id.tv_month_profit);
		
		
		llDetails = (LinearLayout) rootView.findViewById(R.id.ll_details);
		tvHistoryDate = (TextView) rootView.findViewById(R.id.tv_history_date);
		tvDetails = (TextView) rootView.findViewById(R.id.tv_details);
		ivDetails = (ImageView) rootView.findViewById(R.id.iv_details);

		llHistory = (LinearLayout) rootView.findViewById(R.id.ll_history);
		ivHistoryState = (ImageView) rootView.findViewById(R.id.iv_history_state);
		tvHistoryStockName = (TextView) rootView.findViewById(R.id.tv_history_stock_name);
		tvHistoryStockId = (TextView) rootView.findViewById(R.id.tv_history_stock_id);
		tvHistoryPrice = (TextView) rootView.findViewById(R.id.tv_history_price);
		tvHistoryChange = (TextView) rootView.findViewById(R.id.tv_history_change);
		
		tvChartDate = (TextView) rootView.findViewById(R.id.tv_chart_date);
		tvTabMonth = (TextView) rootView.findViewById(R.id.tv_tab_month);
		tvTabYear = (TextView) rootView.findViewById(R.id.tv_tab_year);
		
		tvJijinZuhe = (TextView) rootView.findViewById(R.id.tv_jijin_zuhe);
		tvJijinZhishu = (TextView) rootView.findViewById(R.id.tv_jijin_zhishu);
		
		chartMonth = (LineChart) rootView.findViewById(R.id.chart_month);
		progressbarLayout = (ProgressbarLayout) rootView.findViewById(R.id.progressbar_load);
		
		
	}

	/**
	 * Each field is set in turn, so an exception midway leaves the earlier fields updated and the
	 * rest stale; it is only logged.
	 */
	private void refreshHistory(JijinHistory jijinHistory){
		
		try {
			if(jijinHistory!=null){
				// Keeps the first ten characters of updatetime; a shorter or empty value leaves
				// the previous date text in place.
				if(!TextUtils.isEmpty(jijinHistory.getUpdatetime()) && jijinHistory.getUpdatetime().length()>=10){
					tvHistoryDate.setText(jijinHistory.getUpdatetime().substring(0,10));
				}
				tvHistoryStockId.setText(StringUtils.formatStockId(jijinHistory.getStockid()));
				tvHistoryPrice.setText(ChartUtils.formatDecimal(""+jijinHistory.getCurrentprice(), 2));
				tvHistoryStockName.setText(jijinHistory.getStockname());
				// Both ratios are scaled to percent, so pre 0.125 and after 0.3 are shown as
				// 12.50% → 30.00% after two-decimal formatting.
				tvHistoryChange.setText(ChartUtils.formatDecimal(""+jijinHistory.getPre_percent()*100, 2) + "%"+" → "+ChartUtils.formatDecimal(""+jijinHistory.getAfter_percent()*100, 2)+"%");
				// Operate value 1 shows the sell icon; every other value shows the buy icon.
				if(jijinHistory.getOperate() ==1){
					ivHistoryState.setImageResource(R.drawable.xjjj_icon_sale);
				}else{
					ivHistoryState.setImageResource(R.drawable.xjjj_icon_buy);
				}
			}
		} catch (Exception e) {
			LogUtils.d("refreshHistory exception");
		}
	}
	
	private void refreshJijinData(){
		if(jijin == null)
			return ;
		try {
			// Total return in percent computed as (total - init) / init * 100, for example total
			// 110 and init 100 give 10.00. This is float arithmetic, so an init of zero does not
			// throw here.
			tvTotalProfit.setText(ChartUtils.formatDecimal(""+(jijin.getTotalAmount().floatValue()-jijin.getInitAmount().floatValue())/jijin.getInitAmount().floatValue()*100, 2));
			tvTotalProfitUnit.setVisibility(View.VISIBLE);
			// Day and month changes arrive as fractions, so 0.0123 is shown as 1.23%.
			tvDayProfit.setText(ChartUtils.formatDecimal(""+jijin.getDayPctchg().floatValue()*100, 2) + "%");
			tvMonthProfit.setText(ChartUtils.formatDecimal(""+jijin.getMonthPctchg().floatValue()*100, 2) + "%");
			tvNetWorth.setText(""+ChartUtils.formatDecimal(""+jijin.getNetValue(), 4));
			tvChartDate.setText("创建于 "+ DateUtils.s2Tos5(jijin.getCreateDate()));
			
			// Categories fill the tag views in list order. Entries beyond the five ids are
			// dropped, and tags with no entry keep whatever visibility they already had.
			if(!CollectionUtils.isEmpty(jijin.getCategory())){
				for(int i =0;i< jijin.getCategory().size();i++){
					if(i<tvJijinCatagory.length){
						TextView tv = (TextView) rootView.findViewById(tvJijinCatagory[i]);
						tv.setText(jijin.getCategory().get(i));
						tv.setVisibility(View.VISIBLE);	
					}
				}
			}
			
		} catch (Exception e) {
			LogUtils.d("refreshJijinData Exceptionj");
		}
	}
	
	@Override
	protected View initView() {
		rootView = View.inflate(mActivity, R.layout.fragment_jijin, null);
		
		// Must be assigned before the first refreshJijinData, which indexes this array to look up
		// the tag views.
		tvJijinCatagory = new int[]{R.id.jijin_category_1,R.id.jijin_category_2,R.id.jijin_category_3,R.id.jijin_category_4,R.id.jijin_category_5};
		
		findView();
		// Paired with the unregister in onDestroyView, so each created view registers exactly
		// once.
		EventBus.getDefault().register(this);
		llDetails.setOnClickListener(this);
		llHistory.setOnClickListener(this);
		tvTabMonth.setOnClickListener(this);
		tvTabYear.setOnClickListener(this);
		
		tvTitle.setText("先机基金");
		initChart();
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Runs a full reload every time the fragment starts, not only the first time.
		loadData();
	}
	
	/**
	 * Named by the EventBus convention for delivery on the main thread. Nothing is drawn unless
	 * both series 1 and series 2 are present.
	 */
	public void onEventMainThread(JijinLine jijinLine) {
		if (null != jijinLine) {
			if(jijinLine.isContain(1) && jijinLine.isContain(2)){
				List<Entry> zuhe = jijinLine.getJijinLineData(1).getDatas();
				List<Entry> zhishu = jijinLine.getJijinLineData(2).getDatas();
				
				//指数数据多于组合数据时，截取到与组合相同的长度
			    if(zuhe.size() < zhishu.size()){
			    	// Takes the leading part of series 2 to match series 1 (for example 65 index
			    	// points against 60 become the first 60). When series 1 is the longer one,
			    	// both are passed unchanged.
			    	List<Entry> res = zhishu.subList(0, zuhe.size());
			    	setChartDataMonth(zuhe,res);
			    }else{
			    	setChartDataMonth(zuhe,zhishu);
			    }
			    
			    if(!TextUtils.isEmpty(jijinLine.getJijinLineData(1).getName())){
			    	tvJijinZuhe.setText(jijinLine.getJijinLineData(1).getName());
			    }
			    
			    if(!TextUtils.isEmpty(jijinLine.getJijinLineData(2).getName())){
			    	tvJijinZhishu.setText(jijinLine.getJijinLineData(2).getName());
			    }
			}
		}
	} 
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this); 
	}
	@Override
	public void onClick(View v) {
		// The detail clicks only act once their data has loaded; the tab clicks always call
		// setTabChart.
		switch (v.getId()) {
		case R.id.ll_details://基金详情
			if(jijin != null){
				Intent intent = new Intent(mActivity, JijinDetailsActivity.class);
				intent.putExtra("fundId", jijin.getFundId());
				mActivity.startActivity(intent);
			}
			break;
		case R.id.ll_history://基金操作详情
			if(jijinHistory !=null){
				// Type 1 with the operation's stock id and name is handed to DetailsActivity as a
				// serializable extra under "INTENT_DETAILS_STOCK_DATA".
				DetailsStockData detailsStockData = new DetailsStockData();
				detailsStockData.setType(1);
				detailsStockData.setStockId(jijinHistory.getStockid());
				detailsStockData.setStockName(jijinHistory.getStockname());
				Intent jijinstock = new Intent(mActivity, DetailsActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("INTENT_DETAILS_STOCK_DATA", detailsStockData);
				jijinstock.putExtras(bundle);
				mActivity.startActivity(jijinstock);
			}
			break;
			
		case R.id.tv_tab_month:
			setTabChart(TAB_CHART_MONTH);
			break;
		case R.id.tv_tab_year:
			setTabChart(TAB_CHART_YEAR);
			break;
		}
	}
	
	private void setTabChart(int tab){
		mCurrentTab = tab;
		// The selected tab is disabled and the other is enabled, so clicking the active tab does
		// nothing; this runs even when jijin is still null.
		tvTabMonth.setEnabled(mCurrentTab!=TAB_CHART_MONTH);
		tvTabYear.setEnabled(mCurrentTab!=TAB_CHART_YEAR);
		// Nothing to draw until the fund has arrived.
		if(jijin == null)
			return;
		switch (tab) {
		case TAB_CHART_MONTH:
			// The month tab requests the range from getDate(-90) to getDate(0), and the year tab
			// below uses -365 to 0. mHandler has no case for this reply.
			XJFoundRequest.getProfitLine(mHandler, jijin.getFundId(), DateUtils.getDate(-90), DateUtils.getDate(0));
			break;
			
		case TAB_CHART_YEAR:
			XJFoundRequest.getProfitLine(mHandler, jijin.getFundId(), DateUtils.getDate(-365), DateUtils.getDate(0));
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// When hidden, the chart's bitmap is recycled and any failure is swallowed. When shown
		// again, everything is reloaded.
		if(hidden){
			try {
				if(chartMonth.getChartBitmap()!=null)
					chartMonth.getChartBitmap().recycle();
			} catch (Exception e) {
				
			}
		}else{
			loadData();
		}
	}
	
	/**
	 * 异步请求基金数据
	 */
	public void loadData() {
		// Stays visible until the list reply reaches mHandler.
		progressbarLayout.setVisibility(View.VISIBLE);
		XJFoundRequest.getJijin(mHandler);
		setTabChart(mCurrentTab);
	}

	/**
	 * Touch, drag, scale and pinch zoom are all off and the legend is hidden, so the chart is
	 * display-only. Empty no-data texts keep it blank until data is set.
	 */
	private void initChart() {
		chartMonth.setDoubleTapToZoomEnabled(false);
		chartMonth.setDescription("");
		chartMonth.setNoDataTextDescription("");
		chartMonth.setNoDataText("");
		//取消所有图表缩放
		chartMonth.setTouchEnabled(false);
		chartMonth.setDragEnabled(false);
		chartMonth.setScaleEnabled(false);
		
		//设置额外偏移量
		chartMonth.setMinOffset(0f);
		chartMonth.setExtraBottomOffset(5);
		chartMonth.setExtraTopOffset(10);
		chartMonth.setExtraLeftOffset(22);
		chartMonth.setExtraRightOffset(5);
		
		chartMonth.setPinchZoom(false);
		chartMonth.setBorderWidth(0.5f);
		chartMonth.setGridBackgroundColor(UIUtils.getColor(R.color.white));
		chartMonth.getLegend().setEnabled(false);
		chartMonth.setBorderColor(Color.parseColor("#ededed"));
		chartMonth.setDrawBorders(true);
	}
	
	/**
	 * 初始化坐标
	 * @param chart
	 * @param min 
	 * @param max
	 * @param xAxis x轴值
	 */
	private void initAxis(LineChart chart, float min, float max, List<String> xAxis) {
		// Both series plot against the right axis. The left axis is disabled and only kept from
		// starting at zero.
		LogUtils.d("min max "+min +"  "+max);
		chart.animateX(0);
		XAxis x = chart.getXAxis();
		x.setEnabled(true);
		x.setGridColor(Color.parseColor("#ededed"));
		x.setDrawGridLines(false);//不画X轴网格
		x.setTextColor(UIUtils.getColor(R.color.grayTheme));//index 字体颜色
		x.setTextSize(Constants.CHART_TEXT_SIZE);//index 字体大小
		x.setPosition(XAxis.XAxisPosition.BOTTOM);
		x.setYOffset(10);//设置横坐标字体偏移量
		
		chart.getAxisLeft().setEnabled(false);
		chart.getAxisLeft().setStartAtZero(false);
		
		
		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setDrawGridLines(false);
		rightAxis.setStartAtZero(false);
		rightAxis.setTextColor(UIUtils.getColor(R.color.grayTheme));//设置右侧Y轴字体颜色
		
		
		// Pads the range by a tenth of its span on each side, for example min 0.9 and max 1.2 give
		// delt 0.03 and an axis from 0.87 to 1.23. Equal min and max give no padding.
		float delt = (max - min)/10;
		rightAxis.setAxisMaxValue(max + delt);//设置右侧Y轴最大值
	    rightAxis.setAxisMinValue(min - delt);

		rightAxis.setAxisLineColor(UIUtils.getColor(R.color.transparent));//不显示右侧坐标值线条

		chart.setRightAxis(5, 2);
	}
	

	/**
	 * 设置组合与指数的走势数据
	 * @param Datas1 组合数据
	 * @param Datas2 指数数据
	 */
	private void setChartDataMonth(List<Entry> Datas1, List<Entry> Datas2) {
		// An empty series 1 leaves the chart untouched. Its entries' data values, as strings,
		// become the x labels shared by both lines.
		if(!CollectionUtils.isEmpty(Datas1)){
			ArrayList<String> xVals = new ArrayList<String>();
			for (int i = 0; i < Datas1.size(); i++) {
				Entry entry = Datas1.get(i);
				xVals.add("" + entry.getData());
			}
			
			LineDataSet set1 = new LineDataSet(Datas1, "A");
			set1.setHighlightEnabled(false);
			set1.setDrawCircles(false);
			set1.setDrawCubic(false);
			set1.setColor(UIUtils.getColor(R.color.red_jijin));
			set1.setLineWidth(2f);
			set1.setDrawCircleHole(false);
			set1.setFillAlpha(40);//设置线填充透明度缺省255为不透明 
			set1.setDrawValues(false);
			set1.setAxisDependency(YAxis.AxisDependency.RIGHT);
			ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
			dataSets.add(set1);
			
			LineDataSet set2 = new LineDataSet(Datas2, "B");
			set2.setHighlightEnabled(false);
			set2.setDrawCircles(false);
			set2.setDrawCubic(false);
			set2.setColor(UIUtils.getColor(R.color.blue_jijin));
			set2.setLineWidth(2f);
			set2.setDrawCircleHole(false);
			set2.setFillAlpha(40);//设置线填充透明度缺省255为不透明 
			set2.setDrawValues(false);
			set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
			dataSets.add(set2);
			
			LineData data = new LineData(xVals, dataSets);

			chartMonth.setData(data);

			// Starts from 1000 and -1000 and then scans both series for the overall bounds. For
			// example, series 1 values 1.0 and 1.1 with series 2 value 0.95 give min 0.95 and max
			// 1.1.
			float min=1000,max=-1000;
			List<String> xAsix = new ArrayList<String>();
			for(Entry entry:Datas1){
				if(entry.getVal()>max){
					max = entry.getVal();
				}
				if(entry.getVal()<min){
					min = entry.getVal();
				}
				xAsix.add(entry.getData().toString());
			}
			
			for(Entry entry:Datas2){
				if(entry.getVal()>max){
					max = entry.getVal();
				}
				if(entry.getVal()<min){
					min = entry.getVal();
				}
			}
			
			initAxis(chartMonth, min, max, xAsix);
			
			// Animates both axes over 2000 ms and then makes the chart recompute from the new
			// data.
			chartMonth.animateXY(2000, 2000);
			chartMonth.notifyDataSetChanged();
		}
		
	}


	
}
