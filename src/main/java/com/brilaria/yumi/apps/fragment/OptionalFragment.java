/*
 * Shows a market-quotes screen with two parts: a horizontal strip of exchange tabs, where a
 * favorites tab built from the local database comes first, and a vertical list of products for the
 * selected tab whose prices arrive over a WebSocket. getAllProducts fetches the exchange catalog
 * over HTTP. qiHuoData parses it into exchangeList, inserts the favorites tab and calls
 * loadDataByTags, which fills OptionalAdapter and, through checkRefresh, sends a quotation request
 * with the codes now listed. onCommonResponse handles each quotation push: it either re-sorts the
 * whole list or patches one visible row. Hiding or pausing the fragment sends a quotation request
 * with an empty code. Separate HTTP calls store holiday flags and a trade setting in shared
 * preferences, and load the tip text that the first-trade dialog shows.
 */
package com.brilaria.yumi.apps.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilaria.yumi.apps.WebSocket.AbsBaseWebSocketFragment;
import com.brilaria.yumi.apps.WebSocket.AbsBaseWebSocketService;
import com.brilaria.yumi.apps.WebSocket.WebSocketService;
import com.brilaria.yumi.apps.WebSocket.event.WebSocketSendDataErrorEvent;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.spottradeactivity.SpotTradeMainActivity;
import com.brilaria.yumi.apps.activity.spottradeactivity.TradeAccountList;
import com.brilaria.yumi.apps.adapter.OptionalAdapter;
import com.brilaria.yumi.apps.bean.CodeBean;
import com.brilaria.yumi.apps.bean.HomeProductBean;
import com.brilaria.yumi.apps.bean.IsHoliDayBean;
import com.brilaria.yumi.apps.bean.OptionalBean;
import com.brilaria.yumi.apps.bean.TradeTipsBean;
import com.brilaria.yumi.apps.utils.AppSetting;
import com.brilaria.yumi.apps.utils.EventBusEntity;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.apps.view.CustomNestedScrollView;
import com.brilaria.yumi.entity.Exchange;
import com.brilaria.yumi.entity.Optional;
import com.brilaria.yumi.service.OptionalService;
import com.brilaria.yumi.view.CustomLinearLayoutManager;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class OptionalFragment extends AbsBaseWebSocketFragment implements PullToRefreshBase.OnRefreshListener<ListView>, View.OnClickListener {

	/**
	 * Vertical product list bound to mOptionalAdapter; its own nested scrolling is turned off so
	 * that customNestedScrollView does the scrolling.
	 */
	private RecyclerView recyler_content;
	private LinearLayoutManager linearLayoutManager = null;
	private View footVeiw = null;
	private TextView tvTrade, tvTrade2;
	private TextView tvChg, tvVolume, zdf;
	/**
	 * Horizontal tab strip of exchanges, filled by MyAdapter once qiHuoData has parsed the
	 * catalog.
	 */
	private RecyclerView qihuoRecyclerView;
	private PullToRefreshLayout pulltorefreshlayout;
	/**
	 * Holds the list given to the adapter when it is built; loadDataByTags later reassigns it to
	 * the selected tab's list.
	 */
	private List<Optional> options = new ArrayList<>();
	private boolean isVisible = false;
	private OptionalAdapter mOptionalAdapter;

	private CustomNestedScrollView customNestedScrollView;
	private CustomLinearLayoutManager customLinearLayoutManager;

	private List<Optional> items = new ArrayList<>();
	private View layoutLoding;
	/**
	 * 期货集合
	 */
	List<Exchange> exchangeList;
	/**
	 * Together with nameList, not read or written anywhere in this class.
	 */
	List<OptionalBean.DataBean.ContentBean> datalist;
	/**
	 * 自选分组名集合
	 */
	List<OptionalBean.DataBean.ContentBean.ProductsBean> nameList = new ArrayList<>();

	/**
	 * Index of the favorites tab. qiHuoData always inserts that tab at index 0, so this value has
	 * to stay 0 for the favorites checks to match.
	 */
	private int myFav = 0;
	private MyAdapter myAdapter;
	/**
	 * Index of the selected tab. MyAdapter reads it to highlight its row, and initData reads it to
	 * decide whether to read favorites from the database.
	 */
	private int selectSource = 0;
	/**
	 * The tab TextView now marked selected; a click on another tab unselects it directly instead
	 * of rebinding the whole strip.
	 */
	private View selectView;
	private ImageView imgBack;
	/**
	 * tipTitle and tipContent come from the first notice returned by initTips. They stay null
	 * until that request succeeds, and showTipsDialog then renders empty content.
	 */
	private String tipTitle;
	private String tipContent;
	private String newList;

	private List<String> codelist = new ArrayList<>();
	private List<String> resquestlist = new ArrayList<>();
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	private Optional optional = null;
	CodeBean.DataBean codeList = null;
	/**
	 * Data from the latest quotation push, overwritten on every message.
	 */
	CodeBean.DataBean quoInfo = null;
	/**
	 * Set only when a tab is clicked. While it is null, even the first tab loaded after the
	 * catalog arrives takes the per-row update path in onCommonResponse, not the re-sort path.
	 */
	private String currentSelectedExchangeCode;
	/**
	 * Index into exchangeList whose products get the re-sorted list. It is set together with
	 * currentSelectedExchangeCode and is 0 until the first click.
	 */
	private int currentSelectedPosition;

	/**
	 * Inflates the layout without a parent; initView wires the views and also starts the first
	 * network requests.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_optional, null);
		initView(view);
		return view;
	}

	/**
	 * customNestedScrollView is assigned in initView, so a null value means the views do not exist
	 * yet and nothing is sent. When shown, the catalog is fetched again, and its callback sends
	 * the quotation request again through loadDataByTags. When hidden, an empty code is sent.
	 */
	@Override
	public void onFragmentVisible(boolean isVisible) {
		super.onFragmentVisible(isVisible);
		this.isVisible = isVisible;
		if (customNestedScrollView == null) {
			return;
		}
		if (isVisible) {
			getAllProducts();//查询行情接口
		} else {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("type", "quotation");
			jsonObject.put("code", "");
			sendText(jsonObject.toString());
		}
	}

	private void initView(View view) {
		imgBack = view.findViewById(R.id.info_back);
		tvTrade2 = view.findViewById(R.id.tv_trade2);//商品买卖按钮
		tvTrade = view.findViewById(R.id.tv_trade);

		tvTrade.setOnClickListener(this);
		tvTrade2.setOnClickListener(this);
		imgBack.setOnClickListener(this);
		tvChg = view.findViewById(R.id.zhang_die_fu);
		tvVolume = view.findViewById(R.id.cheng_jiao_liang);
		// zdf and tvChg are looked up with the same id, so both fields hold the same TextView.
		zdf = view.findViewById(R.id.zhang_die_fu);

		linearLayoutManager = new LinearLayoutManager(getActivity());
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		qihuoRecyclerView = view.findViewById(R.id.recycleView);//期货的tablayout的Recyclerview
		qihuoRecyclerView.setLayoutManager(linearLayoutManager);
		getActivity().getLayoutInflater();
		footVeiw = LayoutInflater.from(getActivity()).inflate(R.layout.option_add, null);
		if (footVeiw != null) {
			footVeiw.setVisibility(View.VISIBLE);
		}

		layoutLoding = view.findViewById(R.id.layoutLoding);
		layoutLoding.setVisibility(View.GONE);
		// The adapter starts with the empty options list; rows appear only after loadDataByTags
		// calls setItems.
		mOptionalAdapter = new OptionalAdapter(getActivity(), options);
		pulltorefreshlayout = view.findViewById(R.id.pulltorefreshlayout);
		// Loading more is turned off, so the loadMore callback below is left empty.
		pulltorefreshlayout.setCanLoadMore(false);//设置不加载更多
		pulltorefreshlayout.setRefreshListener(new BaseRefreshListener() {
			@Override
			public void refresh() {
				// Pulling down fetches the catalog again; getAllProducts ends the refresh
				// animation in both its success and error callbacks.
				getAllProducts();//下拉刷新调取查询行情接口
			}

			@Override
			public void loadMore() {

			}
		});

		customNestedScrollView = view.findViewById(R.id.customnestedscrollview);
		customNestedScrollView.setAnchorView(view.findViewById(R.id.view_anchor));
		customNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// Every scroll change is passed on to the custom view's doScroll, using the anchor
				// set just above.
				customNestedScrollView.doScroll(v, scrollX, scrollY, oldScrollX, oldScrollY);
			}
		});

		recyler_content = view.findViewById(R.id.recyler_content);
		customLinearLayoutManager = new CustomLinearLayoutManager(getActivity());
		recyler_content.setLayoutManager(customLinearLayoutManager);
		recyler_content.setAdapter(mOptionalAdapter);
		// With nested scrolling off, the list scrolls as part of customNestedScrollView and not on
		// its own.
		recyler_content.setNestedScrollingEnabled(false);

		/*接口:调取 查询行情接口*/
		getAllProducts();
		// These four requests run independently, and each callback stores its own result, so their
		// order of completion does not matter.
		initDatas();
		initTips();
		isHoliDay();
	}

	//是否为节假日
	private void isHoliDay() {
		// The URL path ends with today's date formatted by sdf as yyyy-MM-dd. Errors are ignored,
		// so the stored flags keep their earlier values.
		OkHttpUtils.get().url("http://api.quotes.example:8082/api/holiday/" + sdf.format(new Date()))
				.build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {

			}

			@Override
			public void onResponse(String response, int id) {
				getHolidayState(response);
			}
		});
	}

	/**
	 * Stores both booleans as the strings "true" or "false" under ISHOLIDAY and ISNONIGHT. Nothing
	 * is written when isSuccess is false.
	 */
	private void getHolidayState(String response) {
		IsHoliDayBean bean = holiDayBean(response);
		if (bean.isSuccess()) {
			SharedPreferencesUtil.getinstance(getContext()).setString(SharedPreferencesUtil.ISHOLIDAY, String.valueOf(bean.getData().isIsHoliday()));
			SharedPreferencesUtil.getinstance(getContext()).setString(SharedPreferencesUtil.ISNONIGHT, String.valueOf(bean.getData().isIsNoNight()));
		}

	}

	//获取交易系统的公告
	private void initTips() {
		// Requests notices with the query parameter state=2; failures are ignored, so tipTitle and
		// tipContent stay as they were.
		OkHttpUtils.get().url("http://api.quotes.example:8082/api/appMessage?")
				.addParams("state", "2")
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {

			}

			@Override
			public void onResponse(String response, int id) {
				tipsResult(response);
			}
		});
	}

	private void tipsResult(String response) {
		TradeTipsBean bean = tradeTips(response);
		// Only the first notice is used. An empty content list leaves the earlier tip unchanged.
		if (bean.isSuccess() && !bean.getData().getContent().isEmpty()) {
			tipTitle = bean.getData().getContent().get(0).getTitle();
			tipContent = bean.getData().getContent().get(0).getContent();
		}
	}

	private void initDatas() {
		// Fetches the index data only to read its trade value; the product content in the response
		// is not used here.
		OkHttpUtils.get().url("http://api.quotes.example:8082/api/quotation/index?").build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
			}

			@Override
			public void onResponse(String response, int id) {
				prodctData(response);
			}
		});

	}

	private void prodctData(String response) {
		HomeProductBean bean = homeProductBean(response);
		bean.getData().getContent();
		// The trade value is stored only when the response has one, so a missing value keeps the
		// earlier stored value.
		if (bean.getData().getTrade() != null) {
			SharedPreferencesUtil.getinstance(getContext()).setString(SharedPreferencesUtil.TRADE, bean.getData().getTrade());
		}
	}

	private HomeProductBean homeProductBean(String result) {
		Gson gson = new Gson();
		HomeProductBean bean = gson.fromJson(result, HomeProductBean.class);
		return bean;
	}


	//数量为空或为0时,或值为空时,显示"-"
	public String getStrFormat(String name, String name1) {
		// Returns "-" when the count in the second argument is empty or parses to 0, or when the
		// value itself is empty; otherwise it returns the value. The count is parsed as an
		// integer. Examples: ("12.5","0") gives "-", ("12.5","30") gives "12.5", ("","30") gives
		// "-". Passing the same string twice checks that string as its own count.
		if (TextUtils.isEmpty(name1) || Integer.parseInt(name1) == 0) {
			name = "-";
		}
		if (TextUtils.isEmpty(name)) {
			name = "-";
		}
		return name;
	}

	/**
	 * Parses each message into a CodeBean; messages of any type other than "quotation" are
	 * ignored.
	 */
	@Override
	protected void onCommonResponse(String message) {
		Log.i(TAG, message);
		final CodeBean codeBean = codeBean(message);
		if (codeBean.getType().equals("quotation")) {
			// This local optional hides the field of the same name and collects the pushed values
			// for the row update.
			final Optional optional = new Optional();
			quoInfo = codeBean.getData();
			// Tabs whose exchange code contains "BBM" keep the list sorted by sNo, so every push
			// may reorder rows. Other tabs only repaint the one row whose code matches.
			if (!TextUtils.isEmpty(currentSelectedExchangeCode) && currentSelectedExchangeCode.contains("BBM")) {
				if (quoInfo != null) {
					optional.setLastPrice(quoInfo.getLastPrice());
					optional.setName(quoInfo.getName());
					optional.setVolume(quoInfo.getVolume());
					optional.setAskPrice1(quoInfo.getAskPrice1());
					optional.setBidPrice1(quoInfo.getBidPrice1());
					optional.setInstrumentID(quoInfo.getInstrumentID());
					optional.setExchangeID(quoInfo.getExchangeID());
					optional.setChange(String.valueOf(quoInfo.getChange()));

					// Only the list is copied. The Optional objects are shared with the adapter,
					// so the setters below also change the rows the adapter already holds.
					List<Optional> options = mOptionalAdapter.getItems();
					final List<Optional> newDataList = new ArrayList<>();
					newDataList.addAll(options);
					boolean isChange = false;
					for (int i = 0; i < newDataList.size(); i++) {
						Optional opt = newDataList.get(i);
						if (opt.getInstrumentID().equals(optional.getInstrumentID())) {
							// Builds two strings, one from the row and one from the push, each
							// joining last price, volume, bid price, bid volume, ask price and ask
							// volume after getStrFormat. Example: the row gives "10.0" "5" "9.9"
							// "2" "10.1" "3" and the push differs only in volume "6"; the strings
							// then differ and isChange is true.
							isChange = !(getStrFormat(opt.getLastPrice(), opt.getVolume()) + getStrFormat(opt.getVolume(), opt.getVolume())
									+ getStrFormat(opt.getBidPrice1(), opt.getBidVolume1()) + getStrFormat(opt.getBidVolume1(), opt.getBidVolume1())
									+ getStrFormat(opt.getAskPrice1(), opt.getAskVolume1()) + getStrFormat(opt.getAskVolume1(), opt.getAskVolume1())).equals(getStrFormat(quoInfo.getLastPrice(), quoInfo.getVolume()) + getStrFormat(quoInfo.getVolume(), quoInfo.getVolume())
									+ getStrFormat(quoInfo.getBidPrice1(), quoInfo.getBidVolume1()) + getStrFormat(quoInfo.getBidVolume1(), quoInfo.getBidVolume1())
									+ getStrFormat(quoInfo.getAskPrice1(), quoInfo.getAskVolume1()) + getStrFormat(quoInfo.getAskVolume1(), quoInfo.getAskVolume1()));


							opt.setLastPrice(quoInfo.getLastPrice());
							opt.setVolume(quoInfo.getVolume());
							opt.setAskPrice1(quoInfo.getAskPrice1());
							opt.setAskVolume1(quoInfo.getAskVolume1());
							opt.setBidPrice1(quoInfo.getBidPrice1());
							opt.setBidVolume1(quoInfo.getBidVolume1());

							// Rebuilds the sort key as volume, a dot, bid volume, ask volume, then
							// sortNo, with "0" for any field that formats to "-". Example: volume
							// "120", bid "5", ask "3", sortNo "2" gives "120.532".
							String sNo = !getStrFormat(opt.getVolume(), opt.getVolume()).equals("-") ? opt.getVolume() : "0";
							sNo += !getStrFormat(opt.getBidVolume1(), opt.getBidVolume1()).equals("-") ? "." + opt.getBidVolume1() : ".0";
							sNo += !getStrFormat(opt.getAskVolume1(), opt.getAskVolume1()).equals("-") ? opt.getAskVolume1() : "0";
							sNo += !getStrFormat(opt.getSortNo(), opt.getSortNo()).equals("-") ? opt.getSortNo() : "0";
							opt.setsNo(sNo);

							// Only the first row with a matching instrument ID is updated.
							break;
						}
					}
					// When no row matched, or the formatted fields did not change, no sort and no
					// redraw take place.
					if (!isChange) {
						return;
					}
					// The sort and the adapter update run on the UI thread, since the message can
					// arrive on another thread.
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Collections.sort(newDataList, new Comparator<Optional>() {
								@Override
								public int compare(final Optional object1, final Optional object2) {
									// Compares the sNo keys as doubles in reverse, so larger keys
									// come first: "120.532" goes above "80.11".
									if (Double.parseDouble(object2.getsNo())
											- Double.parseDouble(object1.getsNo()) > 0) {
										return 1;
									} else if (Double.parseDouble(object2
											.getsNo())
											- Double.parseDouble(object1
											.getsNo()) < 0) {
										return -1;
									} else {
										return 0;
									}
								}
							});

							// The sorted list is stored as the products of the tab at
							// currentSelectedPosition and then handed to the adapter.
							exchangeList.get(currentSelectedPosition).setProducts(newDataList);
							mOptionalAdapter.setItems(newDataList);
						}
					});
				}
			} else {
				if (quoInfo != null) {
					optional.setLastPrice(quoInfo.getLastPrice());
					optional.setName(quoInfo.getName());
					optional.setVolume(quoInfo.getVolume());
					optional.setChange(String.valueOf(quoInfo.getChange()));
					optional.setChg(quoInfo.getChg());
					optional.setAskPrice1(quoInfo.getAskPrice1());
					optional.setAskVolume1(quoInfo.getAskVolume1());
					optional.setBidPrice1(quoInfo.getBidPrice1());
					optional.setBidVolume1(quoInfo.getBidVolume1());
					optional.setInstrumentID(quoInfo.getInstrumentID());
					optional.setExchangeID(quoInfo.getExchangeID());
				} else {
					//行情没有返回数据
					String excID = codeBean.getCode().split("_")[0];
					// With no quote data, the code is split at "_" into exchange and instrument
					// IDs, and all prices are set to "0". Example: "A_B" gives exchange "A" and
					// instrument "B". A code without "_" puts the whole code in both IDs.
					String insID = excID;
					if (codeBean.getCode().split("_").length > 1) {
						insID = codeBean.getCode().split("_")[1];
					}
					optional.setLastPrice("0");
					optional.setName("0");
					optional.setVolume("0");
					optional.setChange("0");
					optional.setChg("0");
					optional.setAskPrice1("0");
					optional.setBidPrice1("0");
					optional.setInstrumentID(insID);
					optional.setExchangeID(excID);
				}
				//行情服务器给我返回的数据
				getActivity().runOnUiThread(new Runnable() {
					// Only a row now on screen is repainted in place. Off-screen rows are not
					// touched here and show whatever the adapter binds for them later.
					@Override
					public void run() {
						int firstPos = customLinearLayoutManager.findFirstVisibleItemPosition();
						int endPos = customLinearLayoutManager.findLastVisibleItemPosition();
						int index = mOptionalAdapter.getOptionIndex(codeBean.getCode());
						// The child index counts from the first visible row. Example: firstPos 3
						// and index 5 give child 2. The check skips indices before the first or
						// after the last visible row.
						int childIndex = index - firstPos;
						if (childIndex >= 0 && index <= endPos) {
							//找到这条数据了,拿到对应的itemview刷新即可
							View itemView = customLinearLayoutManager.getChildAt(childIndex);
							// Finds the text views of the visible row so updateItem can write the
							// new values straight into them, without notifying the adapter.
							TextView tv_lastPrice = itemView.findViewById(R.id.selling_rate);//最新价
							TextView tv_changePrice = itemView.findViewById(R.id.change_rate);//涨跌幅
							TextView tv_changeVolume = itemView.findViewById(R.id.change_chengjiaoliang);//成交量
							TextView tv_buy_price = itemView.findViewById(R.id.tv_buy_prices);//买一
							TextView tv_sale_price = itemView.findViewById(R.id.tv_sale_prices);//卖一
							mOptionalAdapter.updateItem(tv_lastPrice, tv_changePrice, tv_changeVolume, tv_buy_price, tv_sale_price, optional);
						}
					}
				});
			}
		}
	}

	@Override
	protected void onErrorResponse(WebSocketSendDataErrorEvent response) {
		//错误
	}

	@Override
	protected Class<? extends AbsBaseWebSocketService> getWebSocketClass() {
		return WebSocketService.class;
	}

	/**
	 * The string "0" acts as a marker for sending an empty code. Any other string is sent
	 * unchanged as the code of a quotation request.
	 */
	private void sendSocketCode(String mSocketJsonRequestData) {
		if (mSocketJsonRequestData.equals("0")) {
			final JSONObject jsonObject = new JSONObject();
			jsonObject.put("type", "quotation");
			jsonObject.put("code", "");
			sendText(jsonObject.toString());
		} else {
			final JSONObject jsonObject = new JSONObject();
			jsonObject.put("type", "quotation");
			jsonObject.put("code", mSocketJsonRequestData);
			sendText(jsonObject.toString());
		}
	}


	private CodeBean codeBean(String result) {
		Gson gson = new Gson();
		return gson.fromJson(result, CodeBean.class);
	}


	/**
	 * 期货接口
	 */
	private void getAllProducts() {
		// Fetches the exchange catalog. The refresh animation is ended on both error and success,
		// so pull-to-refresh never stays spinning.
		OkHttpUtils
				.get()
				.url("http://api.quotes.example:8082/api/quotation/info?")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						pulltorefreshlayout.finishRefresh();
					}

					@Override
					public void onResponse(String response, int id) {
						pulltorefreshlayout.finishRefresh();
						qiHuoData(response);
					}

				});
	}

	/**
	 * Reads data.content as a list of Exchange. An empty response or a missing content key changes
	 * nothing, and malformed JSON is only printed.
	 */
	private void qiHuoData(String response) {
		if (!TextUtils.isEmpty(response)) {
			try {
				org.json.JSONObject jsonObject = new org.json.JSONObject(response);
				org.json.JSONObject jsonObject1 = jsonObject.getJSONObject("data");
				if (jsonObject1.has("content")) {
					JSONArray collectedArray = jsonObject1.getJSONArray("content");
					Type type = new TypeToken<ArrayList<Exchange>>() {
					}.getType();
					Gson gson = new Gson();
					exchangeList = gson.fromJson(collectedArray.toString(), type);
					for (int i = 0; i < exchangeList.size(); i++) {
						Exchange exchange = exchangeList.get(i);
						for (int j = 0; j < exchange.getProducts().size(); j++) {
							Optional product = exchange.getProducts().get(j);
							// Each product's code becomes its instrument ID, and its exchange ID
							// becomes its exchange code. For exchanges whose trade type is "0",
							// the exchange code is replaced with "JCCE".
							product.setInstrumentID(product.getCode());
							product.setExchangeCode(product.getExchangeID());
							if (exchange.getB_tradeType().equals("0")) {
								product.setExchangeCode("JCCE");
							}
							// Builds the same volume.bidaskSort key used by the BBM sort in
							// onCommonResponse, so the first sort agrees with later ones.
							String sNo = !getStrFormat(product.getVolume(), product.getVolume()).equals("-") ? product.getVolume() : "0";
							sNo += !getStrFormat(product.getBidVolume1(), product.getBidVolume1()).equals("-") ? "." + product.getBidVolume1() : ".0";
							sNo += !getStrFormat(product.getAskVolume1(), product.getAskVolume1()).equals("-") ? product.getAskVolume1() : "0";
							sNo += !getStrFormat(product.getSortNo(), product.getSortNo()).equals("-") ? product.getSortNo() : "0";
							product.setsNo(sNo);
						}
					}
					// The favorites tab is inserted at index 0 after the catalog is parsed. This
					// shifts every exchange one place to the right and is why myFav is 0.
					if (exchangeList != null && exchangeList.size() > 0) {
						qihuoRecyclerView.setVisibility(View.VISIBLE);
						//在第一个条目加一个自选
						Exchange exchange = new Exchange(0, "自选", "自选");
						//从数据库获取之前添加过的自选,添加到listview的集合里
						OptionalService optionalService = new OptionalService(getActivity());
						List<Optional> optionalList = optionalService.queryAllMyOptional();
						exchange.setOptionalsList(optionalList);
						exchangeList.add(0, exchange);
						myAdapter = new MyAdapter(exchangeList);
						qihuoRecyclerView.setAdapter(myAdapter);

						// The cache size matches the number of tabs, so no tab view is recycled
						// and the selection state stays on each view.
						qihuoRecyclerView.setItemViewCacheSize(myAdapter.getItemCount());
						// Reloads the tab that was selected before, which also sends the quotation
						// request for its codes again.
						loadDataByTags(selectSource);
					}

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

	}

	@Override
	public void onClick(View v) {
		// The back button posts an EventBusEntity with code 1003 and the text "finish()", leaving
		// it to whoever receives the event to act.
		switch (v.getId()) {
			case R.id.info_back:
				EventBus.getDefault().post(new EventBusEntity(1003, "finish()"));
				break;
			case R.id.tv_trade:
				//商品买卖功能
				if (TradeUtils.isLogin()) {
					// Checks in order: login, then whether the tip has been confirmed, then a
					// session. A missing login opens LoginActivity, an unconfirmed tip opens the
					// dialog, and a missing session opens the account list.
					if (!TradeUtils.isTips()) {
						showTipsDialog("1");
					} else {
						if (TradeUtils.sessionId()) {
							startActivity(new Intent(getActivity(), SpotTradeMainActivity.class));
						} else {
							Login();
						}
					}
				} else
					showNoLogin();
				break;

			case R.id.tv_trade2:
				//期货交易页面
				if (TradeUtils.isLogin()) {
					// The second trade button goes through the same login and tip checks, using
					// dialog type "2".
					if (!TradeUtils.isTips()) {
						showTipsDialog("2");
					} else {
						if (TradeUtils.brokenId()) {

						} else {
							TradeLogin();
						}

					}
				} else
					showNoLogin();
				break;
		}

	}

	private void TradeLogin() {

	}

	/**
	 * 初次交易弹窗
	 */
	private void showTipsDialog(final String type) {
		// Sizes the dialog to 80% of screen width and 60% of screen height. Example: 1080x1920
		// gives 864x1152. The setCancelable(false) before show() replaces the earlier true, so the
		// back key cannot close it.
		final Dialog dialog = new Dialog(getActivity(), R.style.dialog_Translucent_NoTitle);
		dialog.setContentView(R.layout.trade_tips);
		dialog.setCancelable(true);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		params.width = (int) (screenWidth * 0.8);
		params.height = (int) (screenHeight * 0.6);

		TextView tvTitle = dialog.findViewById(R.id.tv_pay_type_title);
		WebView tvContent = dialog.findViewById(R.id.tv_content);
		TextView tvCancel = dialog.findViewById(R.id.btn_cancel);
		TextView tvSure = dialog.findViewById(R.id.btn_sure);
		WebSettings settings = tvContent.getSettings();
		settings.setJavaScriptEnabled(false);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setBlockNetworkImage(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		//支持https访问http文件
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Mixed content is allowed only on API 21 and later, where setMixedContentMode exists.
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}

		// A null tip becomes an empty string before getNewContent parses it, so Jsoup always gets
		// a non-null input.
		tvContent.loadDataWithBaseURL(null, getNewContent(tipContent == null ? "" : tipContent), "text/html", "utf-8", null);
		tvContent.setVerticalScrollBarEnabled(false);//垂直滚动条不显示
		tvContent.setHorizontalScrollBarEnabled(false); //水平不显示

		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming stores "confirm" under TRADETIPS and then continues the flow that
				// type "1" or "2" started.
				SharedPreferencesUtil.getinstance(dialog.getContext()).setString(SharedPreferencesUtil.TRADETIPS, "confirm");
				dialog.dismiss();
				if (type.equals("1")) {
					if (TradeUtils.sessionId()) {
						startActivity(new Intent(getActivity(), SpotTradeMainActivity.class));
					} else {
						Login();
					}
				}

				if (type.equals("2")) {
					if (TradeUtils.brokenId()) {

					} else {
						TradeLogin();
					}
				}
			}
		});
		dialog.setCancelable(false);
		dialog.show();
	}

	private String getNewContent(String htmltext) {
		// Sets every img tag to full width with automatic height and clears its align value, so
		// images fit the single-column WebView.
		Document doc = Jsoup.parse(htmltext);
		for (Element element : doc.getElementsByTag("img")) {
			element.attr("width", "100%").attr("height", "auto").attr("align", "");
		}
		return doc.toString();
	}


	private void showNoLogin() {
		startActivity(new Intent(getActivity(), LoginActivity.class));
	}

	private void Login() {
		startActivity(new Intent(getActivity(), TradeAccountList.class));
		getActivity().overridePendingTransition(R.anim.activity_open, 0);
	}

	//展示数据
	public void initData(List<Optional> originList) {
		// On the favorites tab the argument is ignored and the list is read from the database. An
		// empty or null result clears the adapter by passing null.
		if (myFav == selectSource) {
			OptionalService optionalService = new OptionalService(getActivity());
			List<Optional> optionalList = optionalService.queryAllMyOptional();
			originList = optionalList;
		}
		if (originList != null && originList.size() > 0) {
			if (myFav == selectSource) {
				mOptionalAdapter.setUserSelect(true);
			}
			mOptionalAdapter.setItems(originList);
		} else {
			mOptionalAdapter.setItems(null);
		}
	}

	/**
	 * Adapter for the exchange tab strip. Each row is one Exchange, and a click on a row changes
	 * the selected tab, the product list and the header and trade-button state.
	 */
	class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
		List<Exchange> goodsList;

		public MyAdapter(List<Exchange> goodsList) {
			this.goodsList = goodsList;
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			View view = View.inflate(viewGroup.getContext(), R.layout.product_goods_item, null);
			return new MyViewHolder(view);
		}

		@Override
		public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
			// Skips binding when item_name is missing from the inflated row.
			if (myViewHolder.textView == null) {
				return;
			}
			//position就是tablayout集合的下标
			if (selectSource == position) {
				myViewHolder.textView.setSelected(true);
				selectView = myViewHolder.textView;
			} else {
				myViewHolder.textView.setSelected(false);
			}
			myViewHolder.textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicking the tab that is already selected does nothing, which avoids a
					// needless reload and a second quotation request.
					if (selectSource == position) {
						return;
					}
					if (selectView != null) {
						selectView.setSelected(false);
					}
					selectView = v;
					selectView.setSelected(true);
					qihuoRecyclerView.scrollToPosition(position);

					// The code and position must be set before loadDataByTags, because later
					// quotation pushes pick their branch and target list from them.
					mOptionalAdapter.clear();
					currentSelectedExchangeCode = goodsList.get(position).getExchangeCode();
					currentSelectedPosition = position;
					loadDataByTags(position);

					// The favorites tab hides both trade buttons. For other tabs, header labels
					// swap for the "BBM" exchange code, and the buttons depend on b_isTrade and
					// b_tradeType. A b_isTrade value other than "0" or "1" leaves the buttons as
					// they were.
					if (position == 0) {
						tvChg.setText("涨跌幅");
						tvVolume.setText("成交量");
						tvTrade2.setVisibility(View.GONE);
						tvTrade.setVisibility(View.GONE);
					} else {
						if (goodsList.get(position).getB_isTrade().equals("0")) {
							tvTrade2.setVisibility(View.GONE);
							tvTrade.setVisibility(View.GONE);
						}

						if (goodsList.get(position).getExchangeCode().equals("BBM")) {
							tvChg.setText("成交量");
							tvVolume.setText("关联合约");
						} else {
							tvChg.setText("涨跌幅");
							tvVolume.setText("成交量");
						}

						if (goodsList.get(position).getB_isTrade().equals("1")) {
							if (goodsList.get(position).getB_tradeType().equals("0")) {
								// A trade button is hidden when is_android_trade contains this
								// app's market value, and shown otherwise: tvTrade for trade type
								// "0", tvTrade2 for trade type "1".
								if (goodsList.get(position).getIs_android_trade().contains(AppSetting.getInstance(getContext()).getAppMarket())) {
									tvTrade2.setVisibility(View.GONE);
									tvTrade.setVisibility(View.GONE);
								} else {
									tvTrade2.setVisibility(View.GONE);
									tvTrade.setVisibility(View.VISIBLE);
								}
							} else if (goodsList.get(position).getB_tradeType().equals("1")) {
								if (goodsList.get(position).getIs_android_trade().contains(AppSetting.getInstance(getContext()).getAppMarket())) {
									tvTrade2.setVisibility(View.GONE);
									tvTrade.setVisibility(View.GONE);
								} else {
									tvTrade2.setVisibility(View.VISIBLE);
									tvTrade.setVisibility(View.GONE);
								}
							} else {
								tvTrade2.setVisibility(View.GONE);
								tvTrade.setVisibility(View.GONE);
							}
						}
					}
				}
			});
			myViewHolder.textView.setText(goodsList.get(position).getExchangeName());
		}

		@Override
		public int getItemCount() {
			return goodsList.size();
		}

		class MyViewHolder extends RecyclerView.ViewHolder {
			TextView textView;

			public MyViewHolder(View itemView) {
				super(itemView);
				textView = itemView.findViewById(R.id.item_name);

			}
		}
	}

	public void loadDataByTags(int position) {
		// Clears the list and resets the user-select flag before switching tabs. Favorites are
		// read from the database every time; other tabs use their exchange's optionals list, and a
		// null list leaves the adapter empty.
		mOptionalAdapter.setUserSelect(false);
		mOptionalAdapter.clear();
		selectSource = position;
		options = exchangeList.get(position).getOptionalsList();
		layoutLoding.setVisibility(View.VISIBLE);
		if (position == myFav) {
			mOptionalAdapter.setUserSelect(true);
			OptionalService optionalService = new OptionalService(getActivity());
			List<Optional> optionalList = optionalService.queryAllMyOptional();
			options = optionalList;
			mOptionalAdapter.setItems(optionalList);
			layoutLoding.setVisibility(View.GONE);
			// Sends a quotation request for the codes now in the adapter, or an empty code when
			// there are none.
			checkRefresh();
		} else {
			layoutLoding.setVisibility(View.GONE);
			if (options != null) {
				mOptionalAdapter.setItems(options);
			}
			checkRefresh();
		}
	}

	void checkRefresh() {
		// Calls getSpecialCodes once to test and again to send, so the codes are built twice from
		// the same adapter list.
		if (StringUtil.isEmpty(getSpecialCodes())) {
			sendSocketCode("0");
		} else {
			sendSocketCode(getSpecialCodes());
		}
	}

	/**
	 * 拼接当前列表中商品的code
	 */
	String getSpecialCodes() {
		//得到当前列表的list，进行拼装codes
		if (mOptionalAdapter.getItems() != null) {
			// Joins the codes of the current rows with StringUtil.getCodeSpecial2. Returns null
			// when the adapter has no list.
			List<Optional> myOptionals = mOptionalAdapter.getItems();
			String codes = StringUtil.getCodeSpecial2(myOptionals);
			return codes;
		}
		return null;
	}

	private IsHoliDayBean holiDayBean(String result) {
		Gson gson = new Gson();
		IsHoliDayBean bean = gson.fromJson(result, IsHoliDayBean.class);
		return bean;
	}

	private TradeTipsBean tradeTips(String result) {
		Gson gson = new Gson();
		TradeTipsBean bean = gson.fromJson(result, TradeTipsBean.class);
		return bean;
	}

	private OptionalBean parsed(String result) {
		Gson gson = new Gson();
		return gson.fromJson(result, OptionalBean.class);
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pausing sends an empty quotation code. onResume adds nothing beyond the base class, so
		// codes are sent again only through onFragmentVisible, a refresh or a tab click.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("type", "quotation");
		jsonObject.put("code", "");
		sendText(jsonObject.toString());
	}


}
