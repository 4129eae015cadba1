/*
 * Shows a paged list of contract records in two tabs and fetches each tab from the same list
 * endpoint with a different filter parameter. Tab clicks swap in a fresh adapter. Pull-down, tab
 * clicks and onResume reset page to 0, pull-up increments it, and a failed request undoes the
 * increment. Each response is parsed with Gson and pushed into the active tab's adapter. It is
 * also accumulated in the static data list, which the per-row fund and message callbacks later
 * index by position. A failed response whose code TradeUtils.xhIsLogin accepts clears the stored
 * trade credentials and closes both this screen and MyInfoActivity's instance, if there is one.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.ChdListAdapter;
import com.brilaria.yumi.apps.adapter.ContractListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CommResultBean;
import com.brilaria.yumi.apps.bean.ContractBean;
import com.brilaria.yumi.apps.bean.FundDetailBean;
import com.brilaria.yumi.apps.bean.TipsBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 周周单、持仓单
 */
public class ContractActivity extends BaseActivity implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener<ListView> {

	PullToRefreshListView pullToRefreshListView = null;
	ListView listView = null;
	private ContractListAdapter contractListAdapter;
	private ChdListAdapter chdListAdapter;
	/**
	 * Static, so the static getUserFund callback can reach it. After each successful load it holds
	 * every row fetched for the active tab since page 0, so a position in it matches a position in
	 * the adapter.
	 */
	static List<ContractBean.DataBean.ContentBean> data;
	/**
	 * Zero-based page index sent with each request; the page size is fixed at 15 in the request
	 * parameters.
	 */
	private int page = 0;
	private LinearLayout llBack;
	private LinearLayout llZZD;
	private LinearLayout llCHD;
	private TextView tvZZD;
	private TextView tvCHD;
	private View vZZD;
	private View vCHD;
	private TextView tvNoData;
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
	/**
	 * Formatted once, when the field is initialised. lasttime is assigned from it only in
	 * initView, so every page request sends the same lastLoadTime.
	 */
	private String date = sdf.format(new Date());
	private String lasttime;
	/**
	 * The refresh handlers and onResume call getData only for "0" and call getChdData for any
	 * other value.
	 */
	private String type = "0";//0-周周单，1-持仓单

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contract);
		updateStatusBarColor(getResources().getColor(R.color.black_2b));
		initView();
	}

	private void initView() {
		llZZD = (LinearLayout) findViewById(R.id.ll_zzd);
		llCHD = (LinearLayout) findViewById(R.id.ll_chd);
		tvZZD = (TextView) findViewById(R.id.tv_zzd);
		tvCHD = (TextView) findViewById(R.id.tv_chd);
		vZZD = findViewById(R.id.v_zzd);
		vCHD = findViewById(R.id.v_chd);
		llZZD.setOnClickListener(this);
		llCHD.setOnClickListener(this);
		tvNoData = (TextView) findViewById(R.id.tv_no_data);
		llBack = (LinearLayout) findViewById(R.id.ll_back);
		llBack.setOnClickListener(this);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.contract_pulltorefreshlayout);
		pullToRefreshListView.setOnRefreshListener(this);// 一定要设置监听，否则不会触发刷新回调
		pullToRefreshListView.setPullLoadEnabled(true);
		pullToRefreshListView.setPullRefreshEnabled(true);
		listView = pullToRefreshListView.getRefreshableView();
		listView.setVisibility(View.VISIBLE);
		listView.setDividerHeight(0);
		listView.setCacheColorHint(0);
		pullToRefreshListView.doPullRefreshing(true, 10);
		contractListAdapter = new ContractListAdapter(this, new ArrayList<ContractBean.DataBean.ContentBean>(), this);
		listView.setAdapter(contractListAdapter);
		lasttime = date;
		// A missing or empty "type" extra opens the first tab. Any non-empty value opens the
		// second tab and replaces the adapter set just above.
		if (TextUtils.isEmpty(getIntent().getStringExtra("type"))) {
			getData();
		} else {
			chdListAdapter = new ChdListAdapter(this, new ArrayList<ContractBean.DataBean.ContentBean>(), this);
			listView.setAdapter(chdListAdapter);
			tvZZD.setTextColor(getResources().getColor(R.color.black_2b));
			tvCHD.setTextColor(getResources().getColor(R.color.red_e));
			vZZD.setVisibility(View.INVISIBLE);
			vCHD.setVisibility(View.VISIBLE);
			type = "1";
			page = 0;
			getChdData();
		}
	}

	@Override
	public void onClick(View v) {
		// Each tab click builds a new empty adapter and resets page to 0 before fetching, so rows
		// from the other tab never mix in.
		switch (v.getId()) {
			case R.id.ll_zzd: {
				//周周单
				contractListAdapter = new ContractListAdapter(this, new ArrayList<ContractBean.DataBean.ContentBean>(), this);
				listView.setAdapter(contractListAdapter);
				tvZZD.setTextColor(getResources().getColor(R.color.red_e));
				tvCHD.setTextColor(getResources().getColor(R.color.black_2b));
				vZZD.setVisibility(View.VISIBLE);
				vCHD.setVisibility(View.INVISIBLE);
				type = "0";
				page = 0;
				getData();
			}
			break;
			case R.id.ll_chd: {
				//持合单
				chdListAdapter = new ChdListAdapter(this, new ArrayList<ContractBean.DataBean.ContentBean>(), this);
				listView.setAdapter(chdListAdapter);
				tvZZD.setTextColor(getResources().getColor(R.color.black_2b));
				tvCHD.setTextColor(getResources().getColor(R.color.red_e));
				vZZD.setVisibility(View.INVISIBLE);
				vCHD.setVisibility(View.VISIBLE);
				type = "1";
				page = 0;
				getChdData();
			}
			break;
			case R.id.ll_back: {
				finish();
			}
			break;
		}
	}

	/**
	 * 获取持仓单
	 */
	private void getChdData() {
		String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
		// Same endpoint as getData, but filtered with type=2 instead of noTypePlatform=2.
		OkHttpUtils.post()
				.url("http://spot.example:8085/spot/contract/list?").addParams("token", token).addParams("lastLoadTime", lasttime).addParams("page", page + "").addParams("size", "15").addParams("type", "2")
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				// Rolls back the increment made by onPullUpToRefresh so the next pull-up requests
				// the same page again. At page 0 nothing is changed.
				if (page > 0) {
					page--;
				}
				pullToRefreshListView.onPullUpRefreshComplete();
				pullToRefreshListView.onPullDownRefreshComplete();
			}

			@Override
			public void onResponse(String response, int id) {
				chdData(response);
			}
		});
	}

	private void chdData(String response) {
		// Both refresh indicators are stopped before parsing, so they also stop when the response
		// reports an error.
		pullToRefreshListView.onPullUpRefreshComplete();
		pullToRefreshListView.onPullDownRefreshComplete();
		ContractBean contractBean = contractBean(response);//解析数据
		if (!contractBean.isSuccess()) {
			if (TradeUtils.xhIsLogin(contractBean.getCode())) {
				showCusToast("\u8d26\u53f7\u767b\u5f55\u5df2\u5931\u6548,\u8bf7\u91cd\u65b0\u767b\u5f55");
				SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.TRADETOKEN, "");
				SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.XHTRADEID, "");
				SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.XHTRADESEID, "");
				if (MyInfoActivity.instance != null) {
					MyInfoActivity.instance.finish();
				}
				finish();
			} else {
				showCusToast(contractBean.getMessage().toString());
			}
		} else {
			// Snapshots the rows loaded so far before data is overwritten by the new page; page 0
			// or no earlier data starts empty. Example: after pages 0 and 1 of 15 rows each, data
			// holds 30. If page 2 returns 7 rows, data becomes 37 while the adapter only appends
			// those 7.
			List<ContractBean.DataBean.ContentBean> loaded = (page == 0 || data == null) ? new ArrayList<ContractBean.DataBean.ContentBean>() : new ArrayList<ContractBean.DataBean.ContentBean>(data);
			data = contractBean.getData().getContent();
			if (data != null) {
				pullToRefreshListView.setVisibility(View.VISIBLE);
				// An empty page with rows already in the adapter means no more data and shows a
				// toast. With an empty adapter it hides the list and shows tvNoData.
				if (data.size() == 0) {
					pullToRefreshListView.setVisibility(View.VISIBLE);
					if (chdListAdapter.getCount() != 0) {
						showCusToast(getResources().getString(R.string.data_no_more));
					} else {
						pullToRefreshListView.setVisibility(View.GONE);
						tvNoData.setVisibility(View.VISIBLE);
						pullToRefreshListView.setVisibility(View.GONE);
					}
				} else {
					pullToRefreshListView.setVisibility(View.VISIBLE);
					tvNoData.setVisibility(View.GONE);
					// Page 0 replaces the adapter's contents; later pages append to them.
					if (page == 0) {
						chdListAdapter.setDataList(data);
					} else {
						chdListAdapter.addDataList(data);
					}
				}
				loaded.addAll(data);
				data = loaded;
			}
		}
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		final String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
		OkHttpUtils.post()
				.url("http://spot.example:8085/spot/contract/list?").addParams("token", token).addParams("lastLoadTime", lasttime).addParams("page", page + "").addParams("size", "15").addParams("noTypePlatform", "2")
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				if (page > 0) {
					page--;
				}
				pullToRefreshListView.onPullUpRefreshComplete();
				pullToRefreshListView.onPullDownRefreshComplete();
			}

			@Override
			public void onResponse(String response, int id) {
				processData(response);
			}
		});
	}

	/**
	 * Same flow as chdData, but it feeds contractListAdapter, the first tab's adapter.
	 */
	private void processData(String response) {
		pullToRefreshListView.onPullUpRefreshComplete();
		pullToRefreshListView.onPullDownRefreshComplete();
		ContractBean contractBean = contractBean(response);//解析数据
		if (!contractBean.isSuccess()) {
			if (TradeUtils.xhIsLogin(contractBean.getCode())) {
				showCusToast("\u8d26\u53f7\u767b\u5f55\u5df2\u5931\u6548,\u8bf7\u91cd\u65b0\u767b\u5f55");
				SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.TRADETOKEN, "");
				SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.XHTRADEID, "");
				SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.XHTRADESEID, "");
				if (MyInfoActivity.instance != null) {
					MyInfoActivity.instance.finish();
				}
				finish();
			} else {
				showCusToast(contractBean.getMessage().toString());
			}
		} else {
			List<ContractBean.DataBean.ContentBean> loaded = (page == 0 || data == null) ? new ArrayList<ContractBean.DataBean.ContentBean>() : new ArrayList<ContractBean.DataBean.ContentBean>(data);
			data = contractBean.getData().getContent();
			if (data != null) {
				pullToRefreshListView.setVisibility(View.VISIBLE);
				if (data.size() == 0) {
					pullToRefreshListView.setVisibility(View.VISIBLE);
					if (contractListAdapter.getCount() != 0) {
						showCusToast(getResources().getString(R.string.data_no_more));
					} else {
						pullToRefreshListView.setVisibility(View.GONE);
						tvNoData.setVisibility(View.VISIBLE);
						pullToRefreshListView.setVisibility(View.GONE);
					}
				} else {
					pullToRefreshListView.setVisibility(View.VISIBLE);
					tvNoData.setVisibility(View.GONE);
					if (page == 0) {
						contractListAdapter.setDataList(data);
					} else {
						contractListAdapter.addDataList(data);
					}
				}
				loaded.addAll(data);
				data = loaded;
			}
		}
	}

	/**
	 * Returns true only when code equals "-201". A null code throws NullPointerException from
	 * equals.
	 */
	public static boolean isLogOut(String code) {
		boolean islogout = false;
		if (code.equals("-201")) {//未登录
			islogout = true;
		}
		return islogout;
	}

	/**
	 * 根据条件获取用户资金
	 */
	public void getFundData(final double con_num, final double relbzj, final double bzj, ContractActivity activity, int position, String type, String hx) {
		// Passes the arguments unchanged to getFundForItem, which in turn passes them to the
		// static getUserFund.
		getFundForItem(con_num, relbzj, bzj, activity, position, type, hx);
	}

	private void getFundForItem(final double con_num, final double relbzj, final double bzj, ContractActivity activity, int position, final String type, String hx) {
		getUserFund(con_num, relbzj, bzj, activity, position, type, hx);
	}

	/**
	 * 获取资金
	 */
	private static void getUserFund(final double con_num, final double relbzj, final double bzj, final ContractActivity activity, final int position, final String type, final String hx) {
		// Fetches the user's fund and compares it with hx, both parsed with Double.parseDouble,
		// which throws on non-numeric text. Example: fund 100 and hx 150 give -50 < 0, so the row
		// at position is flagged enough and an adapter is refreshed. Otherwise the flag is cleared
		// without a refresh. position indexes the static data list and must be below its size. On
		// error the row keeps its previous flag.
		String token = SharedPreferencesUtil.getinstance(activity).getString(SharedPreferencesUtil.TRADETOKEN);
		OkHttpUtils.post()
				.url("http://spot.example:8085/spot/user").addParams("token", token)
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
			}

			@Override
			public void onResponse(String response, int id) {
				FundDetailBean fundDetailBean = fundDetailBean(response);//解析数据
				if (fundDetailBean.isSuccess()) {
					if (Double.parseDouble(fundDetailBean.getData().getFund()) - Double.parseDouble(hx) < 0) {
						data.get(position).setEnough(true);
						if (type.equals("1")) {
							activity.contractListAdapter.notifyDataSetChanged();
						} else {
							activity.chdListAdapter.notifyDataSetChanged();
						}
					} else {
						data.get(position).setEnough(false);
					}
				}
			}
		});
	}

	/**
	 * The request is asynchronous and the method returns null at once. The message reaches the row
	 * only through its msg field once the response arrives.
	 */
	public String getMessage(final int position, final String type) {
		String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADETOKEN);
		OkHttpUtils.get()
				.url("http://spot.example:8085/spot/message/deposit?").addParams("token", token)
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
			}

			@Override
			public void onResponse(String response, int id) {
				TipsBean tipsBean = tipsBean(response);//解析数据
				// Gson returns null for an empty body, so both the bean and its data are checked
				// before the row is touched.
				if (tipsBean == null || tipsBean.getData() == null) {
					return;
				}
				data.get(position).setMsg(tipsBean.getData().getComplementDepositDateMessage());
				// The adapter is redrawn only for rows already flagged enough by getUserFund;
				// other rows store the message without a refresh.
				if (data.get(position).isEnough()) {
					if (type.equals("1")) {
						contractListAdapter.notifyDataSetChanged();
					} else {
						chdListAdapter.notifyDataSetChanged();
					}
				}
			}
		});
		return null;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pull-down reloads the active tab from page 0, which replaces the adapter's contents.
		page = 0;
		if (type.equals("0")) {
			getData();
		} else {
			getChdData();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Advances to the next page. The onError handlers undo this if the request fails.
		page = page + 1;
		if (type.equals("0")) {
			getData();
		} else {
			getChdData();
		}
	}

	/**
	 * Converts dp to pixels with the display density and truncates toward zero. Example: 10dp at
	 * density 2.0 gives 20px, and 10.3dp at density 1.5 gives 15px.
	 */
	private int dip2px(Context context, float dpValue) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * 解析原数据
	 */
	private ContractBean contractBean(String result) {
		// A malformed body makes fromJson throw JsonSyntaxException, which is not caught here or
		// in the callers.
		Gson gson = new Gson();
		ContractBean resultBean;
		resultBean = gson.fromJson(result, ContractBean.class);
		return resultBean;
	}

	/**
	 * 解析原数据
	 */
	private CommResultBean commResultBean(String result) {
		// Parses a response into CommResultBean with a fresh Gson instance; an empty body yields
		// null.
		Gson gson = new Gson();
		CommResultBean resultBean;
		resultBean = gson.fromJson(result, CommResultBean.class);
		return resultBean;
	}

	@Override
	protected void onResume() {
		super.onResume();
		page = 0;
		if (type.equals("0")) {
			getData();
		} else {
			getChdData();
		}
	}


	/**
	 * 解析原数据
	 */
	private static FundDetailBean fundDetailBean(String result) {
		Gson gson = new Gson();
		FundDetailBean resultBean;
		resultBean = gson.fromJson(result, FundDetailBean.class);
		return resultBean;
	}

	/**
	 * 解析原数据
	 */
	private static TipsBean tipsBean(String result) {
		Gson gson = new Gson();
		TipsBean resultBean;
		resultBean = gson.fromJson(result, TipsBean.class);
		return resultBean;
	}
}
