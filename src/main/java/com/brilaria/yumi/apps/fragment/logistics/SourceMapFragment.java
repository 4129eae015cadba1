/*
 * Shows a map of cargo listings fetched from a server, each drawn as a Baidu map marker at the
 * listing's origin coordinates, and opens a detail screen when a marker is tapped. Before the
 * layout is inflated, onCreateView copies a map style file from assets into the app's files
 * directory. onResume reloads listings while isGetData is false, and onPause resets that flag and
 * hides the map. The publish button checks login and then shows a bottom dialog. Choosing cargo
 * fetches a tip in HTML and shows it in a WebView dialog before the publish screen opens; choosing
 * truck opens the truck publish screen directly.
 */
package com.brilaria.yumi.apps.fragment.logistics;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.logisticsactivity.SourceDetailsActivity;
import com.brilaria.yumi.apps.activity.logisticsactivity.SourcePublishActivity;
import com.brilaria.yumi.apps.activity.logisticsactivity.TruckPublishActivity;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.SourceMapBean;
import com.brilaria.yumi.apps.bean.TradeTipsBean;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Call;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Safelist;
import org.jsoup.select.Elements;

public class SourceMapFragment extends BaseFragment implements View.OnClickListener {
	//地图控件
	private TextureMapView mMapView;
	private LinearLayout llPublish;
	private RelativeLayout rlMore;
	private BaiduMap mBaiduMap;
	/**
	 * Name of the style file written under the app's files directory; setMapCustomFile reads its
	 * asset from a separate literal with the same text.
	 */
	private String path="price_map.json";
	/**
	 * Listings from the most recent successful load, replaced on each success.
	 */
	private List<SourceMapBean.DataDTO.ContentDTO> infos;
	private WebView webView;
	/**
	 * HTML of the first tip item; it is kept between dialogs and reused when a later tip request
	 * brings nothing.
	 */
	String ppContent;
	public SourceMapFragment(){}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Runs before the layout is inflated, so the custom style path is already set when the map
		// view in the layout is created.
		setMapCustomFile(getActivity(), path);
		View mainView = inflater.inflate(R.layout.fragment_source_map, null);
		initView(mainView);
		return mainView;
	}

	private void initView(View view) {
		llPublish = view.findViewById(R.id.ll_publish);
		llPublish.setOnClickListener(this);
		rlMore = view.findViewById(R.id.rl_more);
		rlMore.setOnClickListener(this);
		//获取地图控件引用
		mMapView =  view.findViewById(R.id.source_map);
		mMapView.setMapCustomEnable(true);
		mMapView.showZoomControls(false); //是否显示缩放按钮
		// Removes the map view's child at index 1, so it relies on the child order the map SDK
		// builds.
		mMapView.removeViewAt(1);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.showMapPoi(true); //是否显示底图的标注
		mMapView.showScaleControl(false); //是否显示比例尺信息
		// Sets only the zoom level to 8; the centre stays where the map starts until addOverlay
		// moves it.
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(8).build()));

	}

	/**
	 * Existing markers are cleared before the request. The loading dialog is hidden either in
	 * onError or in resultData.
	 */
	private void initMapData() {
		showNetLoadingProgressDialog(null);
		mBaiduMap.clear();
		OkHttpUtils
				.get()
				.url("http://api.market.example:8082/api/logistics/mapList?")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						hideNetLoadingProgressDialog();
					}
					@Override
					public void onResponse(String response, int id) {
						resultData(response);
					}
				});
	}

	/**
	 * A success with an empty list adds no markers, so the map stays cleared. A failure with code
	 * "-1001" shows the server's message, and any other failure shows nothing.
	 */
	private void resultData(String response) {
		SourceMapBean mapBean = sourceMapBean(response);
		hideNetLoadingProgressDialog();
		if(mapBean.isSuccess()){
			infos=mapBean.getData().getContent();
			if(infos.size()>0) {
				addOverlay(infos);
			}
		} else if(mapBean.getCode().equals("-1001")){
			showCusToast(mapBean.getMessage());
		}

	}
	/**
	 * marker点击时的响应
	 */

	BaiduMap.OnMarkerClickListener onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
		@Override
		public boolean onMarkerClick(Marker marker) {
			Bundle extraInfo = marker.getExtraInfo();
			if (extraInfo != null) {
			SourceMapBean.DataDTO.ContentDTO data = (SourceMapBean.DataDTO.ContentDTO) extraInfo.getSerializable("info");
				Intent intent=new Intent(getActivity(), SourceDetailsActivity.class);
				intent.putExtra("id",data.getId());
				startActivity(intent);
			}
			return false;
		}

	};

	/**
	 * 添加覆盖物
	 */
	private void addOverlay(List<SourceMapBean.DataDTO.ContentDTO> infos) {

		// Each listing gets its own inflated marker layout, which is filled with text, turned into
		// a bitmap and added as one marker.
		for (SourceMapBean.DataDTO.ContentDTO info : infos) {
			JSONObject jsonObject = (JSONObject) JSONObject.toJSON(info);
			final View view = View.inflate(getActivity(), R.layout.source_marker, null);
			view.bringToFront();
			LinearLayout llMarker = view.findViewById(R.id.ll_marker);
			TextView startCity = view.findViewById(R.id.tv_in);
			TextView tvVariety = view.findViewById(R.id.tv_variety);
			TextView tvPrice = view.findViewById(R.id.tv_price);
			TextView tvNum = view.findViewById(R.id.tv_num);
			TextView arriveCity = view.findViewById(R.id.tv_out);
			tvVariety.setText(info.getGoods());
			tvPrice.setText(info.getPrice());
			tvNum.setText(info.getGoodsWeight());
			// Origin label: with a county it shows city+county, otherwise province+city, or the
			// province alone when the city is empty too. For example, province "A", city "B" and
			// an empty county give "AB".
			if(TextUtils.isEmpty(info.getInCounty())){
				if(TextUtils.isEmpty(info.getInCity())){
					startCity.setText(info.getInProvince());
				}else{
					startCity.setText(info.getInProvince()+info.getInCity());
				}

			}else{
				startCity.setText(info.getInCity() + info.getInCounty());
			}
			// Destination label, built by the same rule as the origin.
			if(TextUtils.isEmpty(info.getOutCounty())){
				if(TextUtils.isEmpty(info.getOutCity())){
					arriveCity.setText(info.getOutProvince());
				}else{
					arriveCity.setText(info.getOutProvince()+info.getOutCity());
				}

			}else{
				arriveCity.setText(info.getOutCity() + info.getOutCounty());
			}


			//把布局转成标记图标
			float x = llMarker.getX();
			float y = llMarker.getY();
			// The view is rendered into a bitmap here, so changes to the view after this line do
			// not reach the marker.
			final BitmapDescriptor bitmapDescriptor =
					BitmapDescriptorFactory.fromView(view);
			// Markers sit at the origin coordinates, not the destination.
			LatLng point = new LatLng(info.getInLatitude(), info.getInLongitude());//纬度、经度
			MarkerOptions options = new MarkerOptions().position(point).icon(bitmapDescriptor)
					.zIndex(6).draggable(true);
			Marker marker = (Marker) mBaiduMap.addOverlay(options);
			// Anchor (0,1) puts the icon's bottom-left corner on the point.
			marker.setAnchor(0,1);
			//设置bundle数据
			Bundle bundle = new Bundle();
			// Stores the listing so the click listener can get it back; the cast there needs the
			// same type.
			bundle.putSerializable("info", info);
			marker.setExtraInfo(bundle);

		}
		MapStatus.Builder builder = new MapStatus.Builder();
		// Moves the camera to the first listing's origin without changing zoom; resultData only
		// calls this with a non-empty list.
		LatLng latLng = new LatLng(infos.get(0).getInLatitude(), infos.get(0).getInLongitude());
		builder.target(latLng);
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
		// Set again on every load, which replaces the same listener instance.
		mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);
	}

	@Override
	public void onFragmentVisible(boolean isVisible) {
		super.onFragmentVisible(isVisible);
		if(isVisible){
			if(mMapView!=null){
				mMapView.setVisibility(View.VISIBLE);
			}
		}else{
			if(mMapView!=null){
				mMapView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.ll_publish://发布
				// Users who are not logged in are sent to the login screen instead of the type
				// dialog.
				if(!TradeUtils.isLogin()){
					startActivity(new Intent(getActivity(), LoginActivity.class));
				}else {
					showTypeDialog();
				}
				break;
			case R.id.rl_more:
				startActivity(new Intent(getActivity(), MySourceActivity.class));
				break;
		}
	}
	private boolean isGetData=false;


	/*
	*
	* 拓展： 用于选择 发布什么样的货
	* */
	private void showTypeDialog(){
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.select_logistics_type, null);
		final Dialog logisticsTypeDialog =new Dialog(getActivity());
		logisticsTypeDialog.setContentView(contentView);
		logisticsTypeDialog.setCanceledOnTouchOutside(true);
		Window window = logisticsTypeDialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setGravity(Gravity.BOTTOM);
		Rect rect = new Rect();
		View view = window.getDecorView();
		view.getWindowVisibleDisplayFrame(rect);
		wl.width =  WindowManager.LayoutParams.MATCH_PARENT;
		wl.height =  WindowManager.LayoutParams.MATCH_PARENT;
		window.setWindowAnimations(R.style.my_bottom_dialog_anim);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setAttributes(wl);
		logisticsTypeDialog.setCanceledOnTouchOutside(true);
		logisticsTypeDialog.show();
		LinearLayout llSource=logisticsTypeDialog.findViewById(R.id.ll_source);//货源
		LinearLayout llTruck=logisticsTypeDialog.findViewById(R.id.ll_truck);//车源
		LinearLayout llCancel=logisticsTypeDialog.findViewById(R.id.ll_cancle);//取消
		llSource.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showTipsDialog(logisticsTypeDialog);
			}
		});
		//车源
		llTruck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent =new Intent(getActivity(), TruckPublishActivity.class);
				startActivity(intent);
				logisticsTypeDialog.dismiss();
			}
		});
		llCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				logisticsTypeDialog.dismiss();
			}
		});

	}
	/*
	*
	* 显示贸易数据积温馨提示
	* */
	private void showTipsDialog(Dialog logisticsTypeDialog){
		OkHttpUtils
				.get()
				.url("http://api.market.example:8082/api/appMessage?")
				.addParams("state","7")//7:贸易货源发布时弹窗
				.build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String response, int id) {
						tipsResult(response,logisticsTypeDialog);
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						showCusToast("网络连接失败，请稍后重试");
					}
				});
	}

	private void tipsResult(String response, Dialog logisticsTypeDialog) {
		TradeTipsBean tradeTipsBean=tradeTips(response);
		// If the request fails or holds no item, ppContent keeps its previous value, which is null
		// before the first success.
		if(tradeTipsBean.isSuccess() && !tradeTipsBean.getData().getContent().isEmpty()){
			List<TradeTipsBean.DataBean.ContentBean> content = tradeTipsBean.getData().getContent();
			ppContent = content.get(0).getContent();//显示的积温馨  积矿贸易数据 的内容
		}
		// Centred dialog of 300×530 dp, converted to pixels with dip2px.
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.contract_view_dialog_two, null);
		final Dialog logisTipsDialog =new Dialog(getActivity());
		logisTipsDialog.setContentView(contentView);
		logisTipsDialog.setCanceledOnTouchOutside(true);
		Window window = logisTipsDialog.getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		Rect rect = new Rect();
		View view = window.getDecorView();
		view.getWindowVisibleDisplayFrame(rect);
		wl.width =  dip2px(getActivity(),300);
		wl.height =  dip2px(getActivity(),530);
		webView=logisTipsDialog.findViewById(R.id.web_view);//富文本
		TextView tvSure = logisTipsDialog.findViewById(R.id.tv_sure);
		TextView tvCancel = logisTipsDialog.findViewById(R.id.tv_cancel);
		window.setWindowAnimations(R.style.my_bottom_dialog_anim);
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.setAttributes(wl);
		// Overrides the earlier setting, so touching outside does not close this dialog.
		logisTipsDialog.setCanceledOnTouchOutside(false);
		logisTipsDialog.show();
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);//需要打开JavaScript
		webSettings.setDefaultTextEncodingName("UTF-8");//设置字符编码
		webSettings.setBlockNetworkImage(false);
		webView.setWebViewClient(new MyWebViewClient());
		// The content goes through cleanHtml and is loaded with no base URL; when no tip has ever
		// loaded, ppContent is null.
		webView.loadDataWithBaseURL(null, cleanHtml(ppContent), "text/html", "utf-8", null);//加载html源码
		WebSettings settings = webView.getSettings();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);    //启用支持javascript
		webView.getSettings().setDomStorageEnabled(true);    //使用localStorage则必须打开
		webView.getSettings().setSupportZoom(true);    //支持缩放
		webView.getSettings().setDisplayZoomControls(false); //隐藏原生缩放控件
		webView.setHorizontalScrollBarEnabled(false);//设置水平滚动条不可见
		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Confirming closes both the tip dialog and the type dialog, then opens cargo
				// publishing.
				logisticsTypeDialog.dismiss();
				logisTipsDialog.dismiss();
				Intent intent =new Intent(getActivity(), SourcePublishActivity.class);
				startActivity(intent);
			}
		});
		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancel closes only the tip dialog, so the type dialog stays open underneath.
				logisTipsDialog.dismiss();
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// While isGetData is false, the map is cleared, listings are reloaded and the map is
		// shown; otherwise the map is hidden.
		if( !isGetData){
			if(mBaiduMap!=null){
				mBaiduMap.clear();
			}
			initMapData();
			if(mMapView!=null){
				mMapView.setVisibility(View.VISIBLE);
			}
		}else{
			if(mMapView!=null){
				mMapView.setVisibility(View.GONE);
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// Resetting the flag makes the next onResume reload the listings.
		isGetData=false;
		if(mMapView!=null){
			mMapView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mMapView!=null){
			// Releases the map view together with the fragment.
			mMapView.onDestroy();
		}
	}


	/**
	 * Keeps link navigation inside the same WebView: every requested URL is loaded in place and
	 * reported as handled.
	 */
	private class MyWebViewClient extends WebViewClient {

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true; //表示重写此方法的方式
			//false还是以父类的方式处理结果为再次请求新的Url(默认)
		}

	}
	/**
	 * Keeps only the tags and attributes in Jsoup's relaxed list, plus "style" on every element;
	 * null input returns null.
	 */
	private String cleanHtml(String html) {
		if (html == null) {
			return null;
		}
		return Jsoup.clean(html, Safelist.relaxed().addAttributes(":all", "style"));
	}
	/**
	 * 改变富文本中图片的大小
	 */
	private String getNewContent(String htmltext) {
		Document doc = Jsoup.parse(htmltext);
		Elements elements = doc.getElementsByTag("img");
		for (Element element : elements) {
			element.attr("width","100%").attr("height","auto");
		}
		return doc.toString();
	}
	//dp转像素
	private int dip2px(Context context, float dpValue) {
		return (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
	}

	/**
	 * 设置个性化地图config文件路径
	 * 将assets中的样式文件复制到应用的files目录
	 */
	private void setMapCustomFile(Context context, String PATH) {
		String key = "price_map.json";
		FileOutputStream out = null;
		InputStream inputStream = null;
		String moduleName = null;
		try {
			inputStream = context.getAssets().open(key);
			// The buffer is sized by available() and filled with a single read call.
			byte[] b = new byte[inputStream.available()];
			inputStream.read(b);

			moduleName = context.getFilesDir().getAbsolutePath();
			File file = new File(moduleName + "/" + PATH);
			// Deleting first makes the new file replace the old one completely.
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			out = new FileOutputStream(file);
			out.write(b);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (inputStream != null)
					inputStream.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		MapView.setCustomMapStylePath(moduleName + "/" + PATH);
	}
	/**
	 * Parses the map list response into SourceMapBean, using a new Gson instance on each call.
	 */
	private SourceMapBean sourceMapBean(String response) {
		Gson gson=new Gson();
		return gson.fromJson(response,SourceMapBean.class);
	}

	/**
	 * Parses the tip response into TradeTipsBean in the same way.
	 */
	private TradeTipsBean tradeTips(String response) {
		Gson gson=new Gson();
		return gson.fromJson(response,TradeTipsBean.class);
	}


}
