/*
 * Converts JSON objects, arrays and strings into the app's news, trade, comment and ad entities,
 * and into chart entries for candle and minute-line charts. Each list parser walks an array in
 * order and hands every element to the matching single-record parser. Most single-record parsers
 * build a new object, fill it from fixed keys and catch errors themselves, so a missing key gives
 * back a partly filled object rather than an exception. The chart parsers instead return null on a
 * missing key. Price-like fields are multiplied by the scale constants before they are stored.
 */
package com.telsatix.gpxj.utils;

import android.util.Log;

import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.mybean.KLineData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telsatix.gpxj.entity.Comment;
import com.telsatix.gpxj.entity.LeadNews;
import com.telsatix.gpxj.entity.LeadOperate;
import com.telsatix.gpxj.entity.MinuteLineData;
import com.telsatix.gpxj.entity.OtherNews;
import com.telsatix.gpxj.entity.PicData;
import com.telsatix.gpxj.entity.UserNews;
import com.telsatix.gpxj.entity.XJLeadBuy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json解析工具类
 * 
 */
public class JsonUtils {

	/**
	 * Scale factors applied by multiplication to raw numbers; for example FOUR_BIT turns a raw
	 * 123400 into 12.34, and TWO_BIT turns 250 into 2.5.
	 */
	private static final double HOUNDRED_MILLION = 0.00000001;
	private static final double FOUR_BIT = 0.0001;
	private static final double TWO_BIT = 0.01;
	private static final double FIVE_BIT = 0.000001;
	static SimpleDateFormat formatDate = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	/**
	 * 解析其他新闻列表
	 * 
	 * @param newsArray
	 * @return
	 */
	public static List<OtherNews> parseOtherNewsList(JSONArray newsArray) {
		List<OtherNews> newsList = new ArrayList<OtherNews>();

		// Only an element that get cannot read is skipped; a failure inside parseOtherNews still
		// adds the partly filled object.
		for (int i = 0; i < newsArray.length(); i++) {
			try {
				newsList.add(parseOtherNews((JSONObject) newsArray.get(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return newsList;
	}

	/**
	 * 解析其他新闻
	 * 
	 * @param jsonObject
	 * @return
	 */
	public static OtherNews parseOtherNews(JSONObject jsonObject) {
		OtherNews otherNews = new OtherNews();

		// Keys are read in order and the first missing one ends the filling, so without "desc" the
		// image and link URLs are also left unset.
		try {
			otherNews.setDate(jsonObject.getString("date"));
			otherNews.setTitle(jsonObject.getString("title"));
			otherNews.setDesc(jsonObject.getString("desc"));

			otherNews.setImgUrl(jsonObject.getString("imgUrl"));
			otherNews.setLinkUrl(jsonObject.getString("linkUrl"));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return otherNews;
	}

	/**
	 * 用户实时新闻
	 * 
	 * @param newsArray
	 * @return
	 */
	public static List<UserNews> parseUserNewsList(JSONArray newsArray) {
		List<UserNews> newsList = new ArrayList<UserNews>();

		for (int i = 0; i < newsArray.length(); i++) {
			try {
				newsList.add(parseUserNews((JSONObject) newsArray.get(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return newsList;
	}

	/**
	 * 用户实时新闻
	 * 
	 * @param jsonObject
	 * @return
	 */
	public static UserNews parseUserNews(JSONObject jsonObject) {
		UserNews us = new UserNews();
		try {
			// Only id is optional; if buyprice is missing, the user name and stock id stay unset
			// too.
			if(jsonObject.has("id")){
				us.setId(jsonObject.getLong("id"));
			}
			us.setDate(jsonObject.getString("buytime"));
			// A raw buyprice of 98500 is stored as 9.85.
			us.setPrice(jsonObject.getDouble("buyprice") * FOUR_BIT);
			us.setUserName(jsonObject.getString("nickname"));
			us.setStockId(jsonObject.getString("stockid"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return us;
	}

	/**
	 * 领航新闻
	 * 
	 * @param newsArray
	 * @return
	 */
	public static List<LeadNews> parseLeadNewsList(JSONArray newsArray) {
		List<LeadNews> newsList = new ArrayList<LeadNews>();

		for (int i = 0; i < newsArray.length(); i++) {
			try {
				newsList.add(parseLeadNews((JSONObject) newsArray.get(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return newsList;
	}

	/**
	 * 领航新闻
	 * 
	 * @param jsonObject
	 * @return
	 */
	public static LeadNews parseLeadNews(JSONObject jsonObject) {
		LeadNews leadNews = new LeadNews();

		try {
			leadNews.setLeadContent(jsonObject.getString("content"));
			leadNews.setLeadTitle((jsonObject.getString("title")));
			// createtime and id are optional, but a missing content, title, newstime or stockid
			// stops the filling at that key.
			if(jsonObject.has("createtime")) {
			 leadNews.setCreatetime(jsonObject.getString("createtime"));
			}
			leadNews.setNewstime(jsonObject.getString("newstime"));

		 leadNews.setStockid(jsonObject.getString("stockid"));
			if (jsonObject.has("id"))
			 leadNews.setId(jsonObject.getInt("id"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return leadNews;
	}

	/**
	 * 领航操作
	 * 
	 * @param jsonObject
	 * @return
	 */
	public static LeadOperate parseLeadOperate(JSONObject jsonObject) {
		LeadOperate leadOperate = new LeadOperate();

		// in and out are read as ints, so a non-integer value raises JSONException and leaves info
		// unset.
		try {
			leadOperate.setTime(jsonObject.getString("time"));
			leadOperate.setIn(jsonObject.getInt("in"));
			leadOperate.setOut(jsonObject.getInt("out"));
			leadOperate.setInfo(jsonObject.getString("info"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return leadOperate;
	}

	/**
	 * K线图
	 * 
	 * @param jsonObject
	 * @return
	 */
	public static CandleEntry parseCandleEntry(JSONObject jsonObject, int index,
			int flag) {
		// candleEntry is only created after every key has been read, so any missing key makes this
		// method return null.
		CandleEntry candleEntry = null;
		KLineData kLineData = new KLineData();
		try {
			kLineData.setStockId(jsonObject.getString("stockid"));
			kLineData.setVolume(jsonObject.getDouble("volume"));
			kLineData.setPctChg(jsonObject.getDouble("pctchg"));
			kLineData.setChg(jsonObject.getDouble("chg"));
			kLineData.setAmount(jsonObject.getDouble("amount"));

			// 1: 日K, 2: 周K
			switch (flag) {
			case 1:
				kLineData.setDate(jsonObject.getString("transday") + "");
				break;
			case 2:
				kLineData.setDate(jsonObject.getString("transweek") + "");
				break;

			default:
				break;
			}

			// Only the four prices are scaled; volume, pctchg, chg and amount are stored as
			// received.
			kLineData.setHigh(jsonObject.getDouble("high") * FOUR_BIT);
			kLineData.setLow(jsonObject.getDouble("low") * FOUR_BIT);
			kLineData.setOpen(jsonObject.getDouble("open") * FOUR_BIT);
			kLineData.setClose(jsonObject.getDouble("close") * FOUR_BIT);

			// The x position is the index passed in, and the KLineData is attached as the entry's
			// data so chart code can read the full record back.
			candleEntry = new CandleEntry(index, (float) kLineData.getHigh(),
					(float) kLineData.getLow(), (float) kLineData.getOpen(),
					(float) kLineData.getClose(), kLineData);


		} catch (JSONException e) {
			e.printStackTrace();
			LogUtils.d("JSON UTILS wrong");
		}

		return candleEntry;
	}

	/**
	 * K线图
	 * 
	 * @param jsonArray
	 *            json
	 * @return
	 */
	public static List<CandleEntry> parseCandleList(JSONArray jsonArray, int flag) {

		List<CandleEntry> entries = new ArrayList<CandleEntry>();

		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				// Each entry's x index is its array position; a null from parseCandleEntry is
				// added as is, so the list can hold null elements.
				entries.add(parseCandleEntry((JSONObject) jsonArray.get(i), i, flag));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return entries;
	}

	/**
	 * 分时线
	 * 
	 * @param jsonObject
	 * @return
	 */
	public static Entry parseMinute(JSONObject jsonObject, int index) {

		MinuteLineData minuteLineData = new MinuteLineData();
		// As in parseCandleEntry, entry stays null unless every key is present.
		Entry entry = null;

		try {
			minuteLineData.setVolumn(jsonObject.getDouble("volume"));
			minuteLineData.setPctChg(jsonObject.getDouble("pctchg"));
			minuteLineData.setChg(jsonObject.getDouble("chg"));
			minuteLineData.setLast(jsonObject.getDouble("last") * FOUR_BIT);
			minuteLineData.setAmount(jsonObject.getDouble("amount"));
			minuteLineData.setStockId(jsonObject.getString("stockid"));
			minuteLineData.setDate(jsonObject.getString("transminute") + "");
			// Both last and avgprice are scaled, so a raw last of 105600 is plotted as 10.56.
			minuteLineData.setAvgPrice(jsonObject.getDouble("avgprice")
					* FOUR_BIT);

			// The scaled last price is the y value and index the x position, with the full
			// MinuteLineData kept as the entry's data.
			entry = new Entry((float) minuteLineData.getLast(), index);
			entry.setData(minuteLineData);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return entry;
	}

	/**
	 * 分时线
	 * 
	 * @param jsonArray
	 *            json
	 * @return
	 */
	public static List<Entry> parseMinuteList(JSONArray jsonArray) {

		List<Entry> entries = new ArrayList<Entry>();

		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				entries.add(parseMinute((JSONObject) jsonArray.get(i), i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return entries;
	}

	/**
	 * 从json字符串解析分时线
	 * @param json
     * @return
     */
	public static List<Entry> parseMinuteListFromJson(String json){
		Gson gson = new Gson();
		// Gson fills each Entry from the JSON's field names, with none of the scaling or
		// MinuteLineData that parseMinuteList applies.
		List<Entry> lines = gson.fromJson(json, new TypeToken<List<Entry>>(){}.getType());
		return lines;
	}

	/**
	 * 购买记录
	 * 
	 * @param jsonObject
	 * @return
	 */
	public static UserNews parseBuyRecord(JSONObject jsonObject) {

		// Reads the same keys as parseUserNews minus id and stockid, with the same scaling of
		// buyprice.
		UserNews newsInfo = new UserNews();
		try {
			newsInfo.setPrice(jsonObject.getDouble("buyprice")
					* FOUR_BIT);
			newsInfo.setDate(jsonObject.getString("buytime"));
			newsInfo.setUserName(jsonObject.getString("nickname") + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return newsInfo;
	}

	/**
	 * 购买记录
	 *
	 * @param json
	 * @return
	 */
	public static List<UserNews> parseBuyRecordList(JSONObject json) {
		List<UserNews> newsInfo = new ArrayList<UserNews>();
		// One try wraps the whole loop, so a missing "data" array gives an empty list and a
		// failing element ends the loop, keeping the records read before it.
		try {
			JSONArray jsonArray = json.getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {
				UserNews us = parseBuyRecord((JSONObject) jsonArray.get(i));
				newsInfo.add(us);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newsInfo;
	}

	/**
	 * 加入关注
	 *
	 * @param json
	 * @return
	 */
	public static String parseAttention(JSONObject json) {
		// Returns data.id only when errcode is 0; a non-zero code or any missing key gives null.
		String transcationId = null;
		try {
			int errCode = json.getInt("errcode");
			if(errCode==0){
				JSONObject data = json.getJSONObject("data");
				 transcationId = data.getString("id");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return transcationId;
	}

	/**
	 * 获取信集故事
	 *
	 * @param json
	 * @return
	 */
	public static OtherNews parseXJStory(JSONObject json) {
		OtherNews otherNews = new OtherNews();
		try {
			// The story's "content" value is stored as the link URL.
			otherNews.setLinkUrl(json.getString("content"));
			otherNews.setTitle(json.getString("title") + "");
			otherNews.setDate(json.getString("publishtime"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return otherNews;
	}
	/**
	 * 获取信集故事
	 *
	 * @param json
	 * @return
     */
	public static List<OtherNews> parseXJStoryList(JSONObject json) {
		List<OtherNews> stories = new ArrayList<>();
		// As in parseBuyRecordList, one failing element ends the loop and the stories read so far
		// are returned.
		try{
			JSONArray array = json.getJSONArray("data");
			for (int i = 0; i < array.length(); i++) {
				OtherNews other = parseXJStory((JSONObject) array.get(i));
				stories.add(other);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return stories;
	}

	/**
	 * 解析预言操作信息
	 * @param operateArray
	 * @return
	 */
	private static List<LeadOperate> parseLeadOperateList(JSONArray operateArray) {
		// A null or empty array gives null rather than an empty list.
		List<LeadOperate> leadOList = new ArrayList<LeadOperate>();
		if(operateArray!=null&&operateArray.length()>0){
			for(int i =0;i<operateArray.length();i++){
				try{
					// Each object is added only after all five keys are read, so a bad element is
					// dropped while the loop continues with the next.
					LeadOperate leadOperate = new LeadOperate();
					JSONObject obj = operateArray.getJSONObject(i);
					leadOperate.setCount(obj.getInt("volume"));
					leadOperate.setOperate(obj.getInt("operate"));
					leadOperate.setOperatetime(obj.getString("operatetime"));
					// Unlike the other price fields, this price is stored without scaling.
					leadOperate.setPrice(obj.getDouble("price"));
					leadOperate.setStockId(obj.getString("stockid"));
					leadOList.add(leadOperate);
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}else{
			leadOList = null;
		}
		return leadOList;
	}

	/**
	 * 信集有关预言的数据
	 */
	public static long getPeriod(JSONObject response) {
		// Returns 0 when "change" or its "period_timestamp" is absent.
		long period = 0;
		try {
			if (response.has("change")) {
				JSONObject change = response.getJSONObject("change");
				if (change != null) {
					if (change.has("period_timestamp")) {
						period = change.getLong("period_timestamp");
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return period;
	}
/**
 * 信集有关预言的数据
 */
	public static long getLeadPeriod(JSONObject response) {
		long period = 0;
		try {
			// The isNull check makes a JSON null give 0 instead of raising an exception from
			// getLong.
			if (response.has("prophet_lead_timestamp")&&!response.isNull("prophet_lead_timestamp")) {
			  period = response.getLong("prophet_lead_timestamp");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return period;
	}

	/**
	 * History entries, tagged currentType 1, come first, followed by holdings, tagged currentType
	 * 0; a failure in one section keeps what it parsed and does not stop the other. A null
	 * response gives an empty list.
	 */
	public static List<XJLeadBuy> parseXJFoundList(JSONObject response) {
		List<XJLeadBuy> foundList = new ArrayList<>();
		if (response != null) {
			if (response.has("prophet_fund_history")) {
				try {
					JSONArray history = response.getJSONArray("prophet_fund_history");
					for (int i = 0; i < history.length(); i++) {
						XJLeadBuy xjbuy = parseXJHistory((JSONObject) history.get(i));
						foundList.add(xjbuy);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (response.has("prophet_fund_hold")) {
				try {
					try {
						JSONArray hold = response.getJSONArray("prophet_fund_hold");
						for (int i = 0; i < hold.length(); i++) {
							XJLeadBuy xjbuy = parseXJHold((JSONObject) hold.get(i));
							foundList.add(xjbuy);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return foundList;
	}

	/**
	 * Catches every Exception, so a missing key returns a partly filled object that
	 * parseXJFoundList still adds.
	 */
	private static XJLeadBuy parseXJHold(JSONObject hold) {
		XJLeadBuy xjbuy = new XJLeadBuy();
		if (hold != null) {
			try {
				xjbuy.setCurrentType(0);

				// Current price and cost price are stored unscaled, and costprice is read as an
				// int.
				xjbuy.setCurrentPrice(hold.getDouble("price"));
				xjbuy.setStockId(hold.getString("stockid"));
				// A raw amount of 150000 is stored as 1500.0.
				xjbuy.setAmount(hold.getDouble("amount") * TWO_BIT);
				xjbuy.setOperate(hold.getInt("operate"));
				xjbuy.setUpdateTime(hold.getString("updatetime"));
				xjbuy.setVolume(hold.getInt("volume"));
				xjbuy.setPrice(hold.getInt("costprice"));
				xjbuy.setStockName(hold.getString("stockname"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return xjbuy;
	}

	private static XJLeadBuy parseXJHistory(JSONObject history) {
		XJLeadBuy xjbuy = new XJLeadBuy();
		if (history != null) {
			try {
				xjbuy.setCurrentType(1);
				xjbuy.setStockName(history.getString("stockname"));
				xjbuy.setStockId(history.getString("stockid"));
				// Required keys are read in order, so a missing one leaves the later fields,
				// including position, unset.
				xjbuy.setCompute(history.getInt("compute"));
				xjbuy.setCount(history.getInt("volume"));
				xjbuy.setOperate(history.getInt("operate"));

				xjbuy.setOperaTime(history.getLong("operatetime"));

				// price is read as a long and scaled, so a raw 123400 becomes 12.34, and an
				// earningrate of 250 becomes 2.5.
				xjbuy.setPrice(history.getLong("price") * FOUR_BIT);
				xjbuy.setEarningrate(history.getDouble("earningrate")*TWO_BIT);
				if(history.has("position")){
					xjbuy.setPosition(history.getInt("position"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return xjbuy;
	}

	/**
	 * 解析极光推送的jsonObject
	 * @param s
	 * @return
     */
	public static OtherNews parseJPush(String s) {
		// Returns null when s is not valid JSON; once parsing succeeds a non-null OtherNews is
		// returned even if title or linkUrl is missing.
		JSONObject jsonObject = null;
		OtherNews otherNews = null;
		try {
			jsonObject = new JSONObject(s);

			otherNews = new OtherNews();

				otherNews.setTitle(jsonObject.getString("title"));
			// desc is optional, while a missing title also leaves linkUrl unset.
			if(jsonObject.has("desc")){
				otherNews.setDesc(jsonObject.getString("desc"));
			}
				otherNews.setLinkUrl(jsonObject.getString("linkUrl"));

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return otherNews;
	}

	public static List<Comment> parseCommentList(String json){
		List<Comment> commentList = new ArrayList<>();
		 // Any failure, including a non-JSON Throwable, is swallowed, and the comments parsed
		 // before it are returned.
		 try{
			JSONObject response = new JSONObject(json);
		 	if(response.has("data")){
		 	JSONArray array =	response.getJSONArray("data");
			 for(int i=0;i<array.length();i++){
				 Comment comment =parseComment((JSONObject) array.get(i));
				 // parseComment returns null only for null input, so this check mainly guards
				 // against null array elements.
				 if(comment!=null){
					 commentList.add(comment);
				 }
			 }
		  }
		 }catch (JSONException e){
			 e.printStackTrace();
		 }catch (Throwable e){

		 }
		return commentList;
	}
	public static Comment parseComment(JSONObject json){
		Comment comment = null;
		if(json!=null){
		   try{
			   // The comment is created before any key is read, so a missing key returns a partly
			   // filled comment rather than null.
			   comment = new Comment();
			   comment.setUserId(json.getLong("userid")+"");
			   comment.setTimeStamp(json.getString("timestamp"));
			   comment.setStockId(json.getString("stockid"));
			   comment.setStatus(json.getInt("status"));
			   comment.setNickName(json.getString("nickname"));
			   comment.setCommentId(json.getString("id"));
			   comment.setContent(json.getString("content"));
			   if(json.has("childid")){
			   }
			   if(json.has("parents")){
				   comment.setParents(json.getString("parents"));
			   }
			   if(json.has("parents_array")){
				   Log.d("commentlog","array"+json.getJSONArray("parents_array").toString());
				   JSONArray parents_array = json.getJSONArray("parents_array");
				   if(parents_array!=null&&parents_array.length()>0){
					   List<Comment> parentCommentList = new ArrayList<>();
					   for(int i = 0;i<parents_array.length();i++){
						   // Recurses on each parent, so nested parents_array values build a
						   // parent tree as deep as the JSON goes.
						   Comment parentComment = parseComment((JSONObject)parents_array.get(i));
						   if(parentComment!=null){
							   parentCommentList.add(parentComment);
						   }
					   }
					   comment.setParentComments(parentCommentList);
				   }
			   }
		     }catch (Exception e){

		   }catch (Throwable e){

		   }
		}

		return comment;
	}


	/**
	 * 解析广告列表
	 * @param json
	 * @return
     */
	public static List<PicData> parseAd(JSONObject json){
		List<PicData> adList = new ArrayList<PicData>();
		// json must be non-null because has is called on it directly; a failing ad element ends
		// the loop, keeping the ads read before it.
		if(json.has("data")){
			try {
				JSONArray adArray = json.getJSONArray("data");
				if(adArray!=null&&adArray.length()>0){
					for(int i=0;i<adArray.length();i++){

						JSONObject ad = (JSONObject) adArray.get(i);
						PicData adObj = new PicData();
						adObj.setImageUrl(ad.getString("imageurl"));
						adObj.setLinkUrl(ad.getString("url"));
						adList.add(adObj);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return adList;

	}
}
