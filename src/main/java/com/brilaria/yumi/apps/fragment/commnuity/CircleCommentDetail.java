/*
 * Shows a single item passed in through intent extras as a list header, with a paged list of its
 * comments underneath, fetched from the server ten at a time. onCreate builds the views and then
 * asks the list to refresh. Pull-up loads the next page, and pull-down is disabled. Tapping the
 * bottom bar opens a KeyMapDailog; the text sent back is posted as a comment, and on success the
 * list reloads from page 0. The fields page and date are shared by the loaders and processData:
 * page 0 replaces the adapter's rows and any other page appends to them. dianZanThree is public so
 * other code can call it with the view that holds a comment's count.
 */
package com.brilaria.yumi.apps.fragment.commnuity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.brilaria.yumi.apps.activity.homeactivity.KeyMapDailog;
import com.brilaria.yumi.apps.adapter.CircleDeatilCommentAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.CircleDetailBean;
import com.brilaria.yumi.apps.bean.RegisterBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.CircleImageView;
import com.brilaria.yumi.apps.view.trade.HomeChildListViewRefreshEvent;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshBase;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CircleCommentDetail extends BaseActivity implements View.OnClickListener,PullToRefreshBase.OnRefreshListener<ListView>  {

	private ImageView goBack;
	private PullToRefreshListView detailComentListView;
	private CircleImageView topAvatar;
	private TextView topName,topTime,topContent,topZanNum;
	private RelativeLayout rlBottom,noDataShow;
	private KeyMapDailog dialog;
	
	/**
	 * Alias of this activity, passed wherever a Context or the activity itself is needed.
	 */
	private CircleCommentDetail context = this;
	/**
	 * Zero-based page index sent with each request; 0 also tells processData to replace rather
	 * than append.
	 */
	private int page = 0;
	
	/**
	 * Date and time are joined with no separator; this is the form sent as lastLoadTime.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
	private SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd    HH:mm");
	/**
	 * Sent unchanged with every page request; it is reset only on refresh and after a successful
	 * comment, so the pages loaded by pull-up all share one value.
	 */
	private String date = sdf.format(new Date());
	private CircleDeatilCommentAdapter adapter;
	private ListView listView;
  
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_circle_comment_detail);
		initView();
		
		// initView must run first, because it registers this activity as the refresh listener.
		detailComentListView.doPullRefreshing(true, 10L);
	}

	
	private void initView(){
		detailComentListView = (PullToRefreshListView)findViewById(R.id.comment_detial_pullto);
		goBack = (ImageView)findViewById(R.id.detail_commment_back);
		goBack.setOnClickListener(this);
		rlBottom = (RelativeLayout)findViewById(R.id.rl_detailcomment_bottom);
		rlBottom.setOnClickListener(this);
		detailComentListView.setOnRefreshListener(this);
		// Only pull-up loading is allowed; pull-down is turned off on the next line.
		detailComentListView.setPullLoadEnabled(true);
		detailComentListView.setPullRefreshEnabled(false);
		//构造topView
		View view = getLayoutInflater().inflate(R.layout.circel_detail_comment_top, listView, false);
		topAvatar = (CircleImageView)view.findViewById(R.id.top_avatar);
		topName = (TextView)view.findViewById(R.id.top_name);
		topTime = (TextView)view.findViewById(R.id.top_time);
		topContent = (TextView)view.findViewById(R.id.top_content);
		topZanNum = (TextView)view.findViewById(R.id.top_dianzan_num);
		// The empty-state view lives inside the header, so it scrolls with the top item.
		noDataShow = (RelativeLayout)view.findViewById(R.id.circle_detail_commment_no_data);
		listView = detailComentListView.getRefreshableView();
		listView.setVisibility(View.VISIBLE);
		listView.setDividerHeight(0);
		// The header is added before setAdapter, so adapter rows start at list position 1.
		listView.addHeaderView(view);
		adapter = new CircleDeatilCommentAdapter(context, new ArrayList<CircleDetailBean.DataBean.ContentBean>(), this);
		listView.setAdapter(adapter);
		
		
		initDataTop();
	}
	
	private void initDataTop() {
		String name = getIntent().getStringExtra("username");
		// Throws NumberFormatException if the "time" extra is missing or not numeric; the value is
		// used as epoch milliseconds.
		long time = Long.parseLong(getIntent().getStringExtra("time"));
		String avatar = getIntent().getStringExtra("avatar");
		// The return value is discarded.
		getIntent().getStringExtra("id");
		String content = getIntent().getStringExtra("content");
		String zan = getIntent().getStringExtra("zan");
		
		Glide.with(context).load("http://api.shop.example:8082/gridfs/"+avatar).into(topAvatar);
		topName.setText(name);
		topTime.setText(sdf2.format(new Date(time)));
		topZanNum.setText(zan);
		
		String decode = null;
		try {
			//匹配 除以16进制以外的'%'号
			String reg = "%(?![0-9a-fA-F]{2})"; 
			content = content.replaceAll(reg, "%25");
			decode = URLDecoder.decode(content, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		topContent.setText(decode);
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.detail_commment_back:
			finish();
			break;
			
		case R.id.rl_detailcomment_bottom:
			// Kept in a field so commentData can dismiss it after a successful post.
			dialog =new KeyMapDailog("期待你的评论...", new KeyMapDailog.SendBackListener() {
				@Override
				public void sendBack(String keyMap) {
					commitComment(keyMap);
				}
			});
			dialog.show(getSupportFragmentManager(), "comment");
			break;
		}
	}

	
	
	private void commitComment(String keyMap) {
		// The comment target is built from the same id and type extras that getInformationData
		// uses to read comments.
		String id = getIntent().getStringExtra("id");
		String type = getIntent().getStringExtra("type");
		String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
		// A stored value of "token" is treated as not logged in, the same as an empty one.
		if (token.equals("token")  || token == "" || token == null) {
			showCusToast("请登录之后发表!");
			return;
		}
		
		String url = "http://api.shop.example:8082/api/comment/"+ type +"/"+ id ;
		OkHttpUtils.post()
				.url(url)
				.addParams("token", token)
				.addParams("content", keyMap)
				.addParams("level", "1")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String response, int id) {
						commentData(response);
					}

					@Override
					public void onError(Call arg0, Exception arg1, int arg2) {
						showCusToast("网络错误,评论失败!");
					}
				});
	}
	
	
	/**
	 * Parses the post reply; on success it reloads page 0 with a new cutoff time so the new
	 * comment appears, otherwise it shows the server's message.
	 */
	private void commentData(String response) {
		RegisterBean registerRespanse = registerBean(response);
		if (registerRespanse.isSuccess()) {
			showCusToast("评论成功!");
			// dialog is set, because this path is reached only through the dialog's sendBack.
			dialog.dismiss();
			page = 0;
			// The empty value is overwritten at once by the current time.
			date = "";
			date = sdf.format(new Date()); //刷新不加载之前页
			getInformationData();
		}else {
			showCusToast( registerRespanse.getMessage());
		}
	}
	
	private RegisterBean registerBean(String response){
		Gson gson = new Gson();
		RegisterBean fromJson = gson.fromJson(response, RegisterBean.class);
		return fromJson;
	}
	
	
	
	
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 0;
		date = "";
		date = sdf.format(new Date()); //刷新不加载之前页
		getInformationData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// page is advanced before the request and is not stepped back on error or on an empty
		// result.
		page++;
		getInformationData();
	}
	
	/**
	 * GETs one page of comments with the cutoff time, the page number and size 10; both the
	 * success and error paths end the refresh animation and post a refresh event with option 3.
	 */
	private void getInformationData() {
		String id = getIntent().getStringExtra("id");
		String type = getIntent().getStringExtra("type");
		
		String url = "http://api.shop.example:8082/api/comment/"+ type +"/"+ id ;
		
		OkHttpUtils.get()
				.url(url)
				.addParams("lastLoadTime", date)
				.addParams("page", ""+page)
				.addParams("size", "10")
				.build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String response, int arg1) {
						// Both completions are called because the callback does not know which
						// gesture started the load.
						detailComentListView.onPullUpRefreshComplete();
						detailComentListView.onPullDownRefreshComplete();
						EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));

						processData(response);
					}

					@Override
					public void onError(Call arg0, Exception arg1, int arg2) {
						detailComentListView.onPullUpRefreshComplete();
						detailComentListView.onPullDownRefreshComplete();
						EventBus.getDefault().post(new HomeChildListViewRefreshEvent(3));
					}
				});
	}

	
	
	/**
	 * A null content list changes nothing. An empty list shows a "no more" toast when rows already
	 * exist, or shows the empty view otherwise. For example, if page 2 returns no rows while 20
	 * are shown, the toast appears and nothing is appended.
	 */
	private void processData(String response) {
		CircleDetailBean parsed = parsed(response);
		List<CircleDetailBean.DataBean.ContentBean> dataList = parsed.getData().getContent();
		if (dataList != null) {
			if (dataList.size() == 0) {
				if (adapter.getCount() != 0 ) {
					noDataShow.setVisibility(View.GONE);
					showCusToast("没有更多数据了");
				}else {
					noDataShow.setVisibility(View.VISIBLE);
				}
			}else {
				noDataShow.setVisibility(View.GONE);
				
				if (page == 0) {
					adapter.setDataList(dataList);
				}else {
					adapter.addDataList(dataList);
				}
		    }
	    }
	}
	
	private CircleDetailBean parsed(String response) {
		Gson gson = new Gson();
		CircleDetailBean circleDetailBean = gson.fromJson(response, CircleDetailBean.class);
		return circleDetailBean;
	}
	
	
	
   //点赞
   public void dianZanThree(String ids,final View view,final int zanNum) {
	   // ids is the comment's id, and the URL joins the type extra with "_comment"; view must be a
	   // TextView because dianZanData2 casts it.
	   String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
	   String type = getIntent().getStringExtra("type");
	   if (token.equals("token") || token == "" || token == null) {
		showCusToast("请登录!");
		return;
	   }
		
		String url2 = "http://api.shop.example:8082/api/zan/"+type+"_comment/"+ids;
		OkHttpUtils.post()
				.url(url2)
				.addParams("token", token)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onResponse(String response, int arg1) {
						dianZanData2(response,view,zanNum);
					}

					@Override
					public void onError(Call arg0, Exception arg1, int arg2) {
						showCusToast("网络错误,点赞失败!");
					}
				});
	}
	
	private void dianZanData2(final String response, final View view,final int zanNum) {
		RegisterBean registerRespanse = registerBean(response);
		if (registerRespanse.isSuccess()) {
			TextView textView = (TextView)view;
			// The new count is computed locally from the value passed in, not read from the reply;
			// for example zanNum 4 shows "5".
			textView.setText(""+(zanNum+1));
		}else {
			showCusToast( registerRespanse.getMessage());
		}
	}
	
}
