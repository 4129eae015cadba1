/*
 * Fetches candlestick and intraday price series over HTTP and turns the JSON replies into lists of
 * KCandleObj for the chart. There are two request families. The first builds its URL from a
 * BakSourceInterface template and parses a bare JSON array in getKlineByUrl. The second builds a
 * fixed quotation URL and parses a "data" wrapper in getKlineByUrl4Weipan and getKlineTime4Weipan.
 * Every method builds a fresh list per call and shares no state. Most failures are caught and
 * printed, so callers get an empty or partial list instead of an exception.
 */
package com.brilaria.yumi.kchart.data;

import com.brilaria.yumi.kchart.entity.KCandleObj;
import com.brilaria.yumi.moudle.baksource.BakSourceInterface;
import com.brilaria.yumi.net.HttpClientHelper;
import com.brilaria.yumi.service.JSONObjectUtil;
import com.brilaria.yumi.tools.Log;
import com.brilaria.yumi.tools.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class KLineHelper {
	public static String TAG = "KLineHelper";

	/**
	 * Fills the {source}, {code} and {type} placeholders of the kline template, then parses the
	 * reply oldest-first.
	 */
	public static List<KCandleObj> getKlineAsc(String source, String type, String cycle) {
		List<KCandleObj> list = new ArrayList<>();
		String url;
		try {
			url = BakSourceInterface.setCommonParam4get(BakSourceInterface.URL_GET_KLINE, source).replace("{source}", source).replace("{code}", type).replace("{type}", cycle);
			list = getKlineByUrl(url, cycle, true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}

	/**
	 * Translates the numeric period code in type into a quotation period name before fetching, so
	 * "2" becomes "FIVEMIN". Any other code, "1" included, is sent through unchanged.
	 */
	public static List<KCandleObj> getKlineAsc4Weipan(String source, String type, String cycle,String multipler) {
		List<KCandleObj> list = new ArrayList<>();
		try {
			// map the cycle code to the quotation period name; unknown codes are passed through
			String code=type;
			
			if ("10".equals(type)){
				code="ONEMIN";
				
			}
			if ("2".equals(type)){
				code="FIVEMIN";
				
			}
			if ("3".equals(type)){
				code="FIFTEENMIN";
				
			}
			if ("4".equals(type)){
				code="THIRTYMIN";
				
			}
			if ("5".equals(type)){
				code="ONEHOUR";
				
			}
			if ("6".equals(type)){
				code="ONEDAY";
				
			}
			
			if ("7".equals(type)){
				code="ONEWEEK";
				
			}
			
			
			// The source argument is used as the symbol in the quotation URL, and multipler
			// becomes its prefix.
			list = getKlineByUrl4Weipan(source, true, code,multipler);
		
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}
	/**
	 * Expects a top-level JSON array of candles. If parsing fails midway, the candles already
	 * added are still returned.
	 */
	public static List<KCandleObj> getKlineByUrl(String url, String cycle, boolean asc) {
		List<KCandleObj> list = new ArrayList<>();
		try {
			String res = HttpClientHelper.getStringFromGet(null, url);
			JSONObject jsonObj;
			JSONArray jsonArr = new JSONArray(res);

			KCandleObj candleObj;
			int len = jsonArr.length();

			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
			// Day, week and month candles show only a date. Every other cycle shows month, day and
			// minute.
			if ("day".equals(cycle) || "week".equals(cycle) || "month".equals(cycle)) {
				sdf = new SimpleDateFormat("yyyy-MM-dd");
			}

			double avg = 0, cur;
			for (int i = 0; i < len; i++) {
				jsonObj = jsonArr.getJSONObject(i);
				candleObj = new KCandleObj();
				candleObj.setId(JSONObjectUtil.getString(jsonObj, "id", ""));
				candleObj.setHigh(JSONObjectUtil.getDouble(jsonObj, "High", 0.0));
				candleObj.setLow(JSONObjectUtil.getDouble(jsonObj, "Low", 0.0));
				candleObj.setOpen(JSONObjectUtil.getDouble(jsonObj, "Open", 0.0));
				candleObj.setClose(JSONObjectUtil.getDouble(jsonObj, "Close", 0.0));
				// UpdateTime is in seconds and is scaled to milliseconds, which SimpleDateFormat
				// and the sorting code expect.
				candleObj.setTimeLong(JSONObjectUtil.getLong(jsonObj, "UpdateTime", 0) * 1000);
				candleObj.setTime(sdf.format(candleObj.getTimeLong()));

				// normValue is the running mean of closes in response order. For closes 10, 12 and
				// 14 it gives 10, 11 and 12.
				cur = candleObj.getClose();
				avg += cur;
				candleObj.setNormValue(avg / (i + 1));
				if (asc) {
					list.add(candleObj);
				} else {
					// Inserting at the head reverses the reply order. The running mean was already
					// computed in the original order.
					list.add(0, candleObj);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}
	/**
	 * Builds the URL as period/multiplier_symbol. Returns null on an empty body but an empty list
	 * when "data" or "candle" is absent, so callers must handle both.
	 */
	public static List<KCandleObj> getKlineByUrl4Weipan(String symbol, boolean asc, String cycle,String multipler) {
		List<KCandleObj> list = new ArrayList<>();
		String url="http://api.quote-server.example:8082/api/quotation/"+cycle+"/"+multipler+"_"+symbol;
		try {
            String res = HttpClientHelper.getStringFromGet(null, url);
            if (res == null || res.trim().length() == 0) {
                return null;
            }
            Log.v(TAG, "res="+res);        
            JSONObject jsonObj = new JSONObject(res);     
            if (!jsonObj.has("data"))return list;

            jsonObj=jsonObj.getJSONObject("data");

            if (!jsonObj.has("candle"))return list;
            if (jsonObj.get("candle") == null || StringUtil.isEmpty(jsonObj.get("candle").toString())) return list; 
            
            JSONArray jsonArr = jsonObj.getJSONArray("candle");     
            
			KCandleObj candleObj;
			int len = jsonArr.length();

			double totalVolume;
			// totalVolume is a single field of the "data" object, read before jsonObj is reused
			// for each candle, and copied onto every candle.
			totalVolume=JSONObjectUtil.getDouble(jsonObj, "totalVolume", 0.0);
			for (int i = 0; i < len; i++) {
				jsonObj = jsonArr.getJSONObject(i);
				candleObj = new KCandleObj();
				
				candleObj.setHigh(JSONObjectUtil.getDouble(jsonObj, "h", 0.0));
				candleObj.setLow(JSONObjectUtil.getDouble(jsonObj, "l", 0.0));
				candleObj.setOpen(JSONObjectUtil.getDouble(jsonObj, "o", 0.0));
				candleObj.setClose(JSONObjectUtil.getDouble(jsonObj, "c", 0.0));
				// "u" is in seconds. The display text comes ready-made from "t" instead of being
				// formatted here.
				candleObj.setTimeLong(JSONObjectUtil.getLong(jsonObj, "u", 0)*1000);
				candleObj.setTime(JSONObjectUtil.getString(jsonObj, "t", ""));

				candleObj.setVol(JSONObjectUtil.getDouble(jsonObj, "v", 0.0));
				candleObj.setTotalVol(totalVolume);
				// Field "i" is stored as the candle's hold value.
				candleObj.setHold(JSONObjectUtil.getDouble(jsonObj, "i", 0.0));
				if (asc) {
					list.add(candleObj);
				} else {
					list.add(0, candleObj);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}
	/**
	 * Same request as getKlineAsc, but the result is newest-first.
	 */
	public static List<KCandleObj> getKlineDes(String source, String type, String cycle) {
		List<KCandleObj> list = new ArrayList<>();
		String url;
		try {
			url = BakSourceInterface.setCommonParam4get(BakSourceInterface.URL_GET_KLINE, source).replace("{source}", source).replace("{code}", type).replace("{type}", cycle);
			list = getKlineByUrl(url, cycle, false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return list;
	}
	
	/**
	 * Has no try block, so an exception from building the URL reaches the caller. getKlineByUrl
	 * still catches its own parse errors.
	 */
	public static List<KCandleObj> getKlineTime(String source, String type, String cycle) {
		List<KCandleObj> list = new ArrayList<>();
		String url;
	
		url = BakSourceInterface.setCommonParam4get(BakSourceInterface.URL_GET_KLINE_TIME, source).replace("{source}", source).replace("{code}", type).replace("{type}", cycle);
		list = getKlineByUrl(url, cycle, true);

		return list;
	}

	/**
	 * Loads the intraday time-share line. Each point carries one price, so open and close are both
	 * set from "p". Returns null only if the body is null.
	 */
	public static List<KCandleObj> getKlineTime4Weipan(String source, String type) {
		String url="http://api.quote-server.example:8082/api/quotation/time/"+source+"_"+type;
		List<KCandleObj> list = new ArrayList<>();
		try {
            String res = HttpClientHelper.getStringFromGet(null, url);
            if (res == null) {
                return null;
            }
            
            
            JSONObject jsonObj = new JSONObject(res);     
            if (!jsonObj.has("data"))return list;

            jsonObj=jsonObj.getJSONObject("data");
            if (jsonObj.get("list") == null || StringUtil.isEmpty(jsonObj.get("list").toString())) return list; 
            JSONArray jsonArr = jsonObj.getJSONArray("list");	
            
			KCandleObj candleObj;
			int len = jsonArr.length();

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String startTime=JSONObjectUtil.getString(jsonObj, "startTime", "");
			String endTime=JSONObjectUtil.getString(jsonObj, "endTime", "");
			// The "closeTime" field is stored as the candle's middle time.
			String middleTime=JSONObjectUtil.getString(jsonObj, "closeTime", "");
			
			double avg = 0, cur,totalVolume;
			totalVolume=JSONObjectUtil.getDouble(jsonObj, "totalVolume", 0.0);
			
			long reqTime=JSONObjectUtil.getLong(jsonObj, "reqTime", 0);
			for (int i = 0; i < len; i++) {
				jsonObj = jsonArr.getJSONObject(i);
				candleObj = new KCandleObj();
				candleObj.setClose(JSONObjectUtil.getDouble(jsonObj, "p", 0.0));
				candleObj.setOpen(JSONObjectUtil.getDouble(jsonObj, "p", 0.0));

				// Unlike the candle feeds, "t" is used as milliseconds directly, with no scaling.
				candleObj.setTimeLong(JSONObjectUtil.getLong(jsonObj, "t", 0));
				candleObj.setTime(sdf.format(candleObj.getTimeLong()));

				
				candleObj.setVol(JSONObjectUtil.getDouble(jsonObj, "v", 0.0));
				candleObj.setStartTime(startTime);
				candleObj.setEndTime(endTime);
				candleObj.setMiddleTime(middleTime);
				candleObj.setTotalVol(totalVolume);
				candleObj.setReqTime(reqTime);

				cur = candleObj.getClose();
				avg += cur;
				candleObj.setNormValue(avg / (i + 1));
				
				// Head insertion reverses the order, but the sort below restores chronological
				// order regardless of how the points arrived.
				list.add(0, candleObj);

				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sorts ascending by timestamp. It compares the sign of the long difference instead of
		// casting it to int, which could overflow for gaps over about 24 days. Equal times keep
		// their relative order.
		Collections.sort(list, new Comparator<KCandleObj>() {
            @Override
            public int compare(KCandleObj standard, KCandleObj target) {
                long result=standard.getTimeLong()-target.getTimeLong();		
        		if (result>0){
        			return 1;
        		}else if (result<0){
        			return -1;
        		}else {
        			return 0;
        		}
        		
            }


        });
		
		return list;
	}

	

}
