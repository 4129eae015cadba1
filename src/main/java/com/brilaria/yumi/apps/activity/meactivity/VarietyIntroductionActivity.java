/*
 * Shows a two-column grid of variety entries that is fetched when the screen is created, and opens
 * a detail screen when getData is called with an entry id. onCreate builds the views through
 * initView, which ends by sending the list request. The reply string is parsed with Gson in
 * tipsResult, flattened and handed to the adapter. getData sends a second request, and getIdData
 * reads its reply and starts the detail activity with the first content id. Pull to refresh and
 * load more only close their indicators, while the scroll listener tracks the last visible
 * position to set the adapter's loading status.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.brilaria.yumi.apps.adapter.IntroductionListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.VarietyIntroductionBean;
import com.brilaria.yumi.apps.bean.VarietyIntroductionDetailBean;
import com.brilaria.yumi.view.refreshView.BaseRefreshListener;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 品种简介
 */
public class VarietyIntroductionActivity extends BaseActivity implements View.OnClickListener {


    private GridLayoutManager layoutManager;
    private int size = 15;
    /**
     * Updated on every scroll by onScrolled and read when scrolling stops, so it holds the last
     * grid position shown.
     */
    private int lastVisibleItem;
    private String lasttime;
    /**
     * Sent as the page parameter and read by tipsResult, where 0 takes the compare-and-rebuild
     * branch and any other value takes the branch that only resets the loading status.
     */
    private int page=0;
    private ListView listView = null;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    private String date = sdf.format(new Date());
    private IntroductionListAdapter intrCircleListAdapter;
    private PullToRefreshLayout intrPutorefreshList;
    private RecyclerView intrRecyclerView;
    private ImageView imageBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        initView();
    }

    private void initView() {
        intrRecyclerView= (RecyclerView) findViewById(R.id.intr_recyclerview);
        // Two columns, vertical and not reversed; onScrolled queries this same manager for the
        // last visible position, so it must stay the one set on the view.
        layoutManager=new GridLayoutManager(this,2,GridLayoutManager.VERTICAL,false);
        intrRecyclerView.setLayoutManager(layoutManager);
        intrRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, getResources().getDimensionPixelSize(R.dimen.margin_5dp), true));
        intrRecyclerView.setHasFixedSize(true);
        imageBack= (ImageView) findViewById(R.id.img_back);
        imageBack.setOnClickListener(this);
        intrPutorefreshList= (PullToRefreshLayout) findViewById(R.id.intr_pulltorefreshlayout);
        // The adapter starts empty; tipsResult fills it through setDataList.
        intrCircleListAdapter=new IntroductionListAdapter(this,new ArrayList<VarietyIntroductionBean.DataBean.CommentBean>(),this);
        intrRecyclerView.setAdapter(intrCircleListAdapter);
        intrRecyclerView.setNestedScrollingEnabled(false);
        intrPutorefreshList.setCanRefresh(true);
        intrPutorefreshList.setCanLoadMore(true);
        intrRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // With 20 items in the adapter, stopping at position 19 gives 19 + 1 == 20 and
                // sets the loading status; stopping at an earlier position leaves it unchanged.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == intrCircleListAdapter.getItemCount()) {
                    // 滑到底部时切换为加载更多状态
                    intrCircleListAdapter.changeMoreStatus(1);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
        intrPutorefreshList.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Refresh and load more send no request here, so the grid changes only through the
                // request started at the end of initView.
                intrPutorefreshList.finishRefresh();
            }

            @Override
            public void loadMore() {
               intrPutorefreshList.finishLoadMore();
            }
        });
        // Runs last so the adapter and views already exist when the reply arrives.
        getInformationData();
    }
    /**
     * 获取数据
     */
    private void getInformationData() {
        OkHttpUtils.get().url("http://api.varieties.example:8082/api/data/jcceCategoryDetailList?")
                .addParams("lastLoadTime", lasttime)
                .addParams("page", page + "")
                .addParams("size", "100")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String o, int id) {
                        // onError is empty, so a failed request leaves the grid as it was.
                        tipsResult(o);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }
    List<VarietyIntroductionBean.DataBean.CommentBean> newList=new ArrayList<VarietyIntroductionBean.DataBean.CommentBean>();
    /**
     * 返回请求的数据，将其set到adapter中
     *
     * @param response
     */
    private void tipsResult(final String response) {
        VarietyIntroductionBean goodsListBean = varietyIntroductionBean(response);
        // A response missing data or comment is ignored.
        if (goodsListBean == null || goodsListBean.getData() == null || goodsListBean.getData().getComment() == null) {
            return;
        }
        List<VarietyIntroductionBean.DataBean.CommentBean> dataListData = goodsListBean.getData().getComment();
        List<VarietyIntroductionBean.DataBean.CommentBean> newList = new ArrayList<VarietyIntroductionBean.DataBean.CommentBean>();
        // An empty reply shows the no-more-data toast only when the grid already holds items, so a
        // first load with no results stays silent.
        if (dataListData.size() == 0) {
            if (intrCircleListAdapter.getCount() != 0) {
                showCusToast(getResources().getString(R.string.data_no_more));
            }
        } else {
            if (page == 0) {
                // 刷新数据
                int count =0;
                VarietyIntroductionBean.DataBean.CommentBean datagoods = null;
                // The adapter's first item is kept as the reference for deciding whether the reply
                // holds new data.
                count=intrCircleListAdapter.getCount();
                if  (count>0){
                  datagoods= intrCircleListAdapter.getGoodsList().get(0);
                }
                boolean newData = false;
                if (datagoods != null && dataListData.size() > 0) {
                    // If the reply's first entry has no id, the method returns and leaves the grid
                    // untouched.
                    if (TextUtils.isEmpty(dataListData.get(0).getId()))
                        return;
                    if (!dataListData.get(0).getId()
                            .equals(datagoods.getId())) {
                        newData = true;
                    }
                }
                // Rebuilds when the first ids differ or when the adapter count differs from the
                // number of top-level reply entries. The adapter count is taken after flattening
                // and the reply size before it, so a reply of A with two children plus B gives 3
                // against 2 and triggers a rebuild.
                if (newData || count != dataListData.size()) {
                    intrCircleListAdapter.clear();
                    for (int i = 0; i < dataListData.size(); i++) {
                        // Flattens one level: an entry with children is replaced by copies of its
                        // children, and an entry without children is added as it is. For example,
                        // A with c1 and c2 followed by B becomes c1, c2, B.
                        if (dataListData.get(i).getChildList().size()>0){
                            for (int j = 0; j < dataListData.get(i).getChildList().size() ; j++) {
                                // Each copy carries only the child's image, id and parentId; other
                                // fields keep the bean's defaults.
                                VarietyIntroductionBean.DataBean.CommentBean commentBean=new VarietyIntroductionBean.DataBean.CommentBean();
                                commentBean.setImage(dataListData.get(i).getChildList().get(j).getImage());
                                commentBean.setId(dataListData.get(i).getChildList().get(j).getId());
                                commentBean.setParentId(dataListData.get(i).getChildList().get(j).getParentId());
                                newList.add(commentBean);
                            }

                        }else {
                            newList.add(dataListData.get(i));
                        }
                    }
                    intrCircleListAdapter.setDataList(newList);
                }

            } else {
                // Status 0 clears the loading status that the scroll listener sets with 1.
                intrCircleListAdapter.changeMoreStatus(0);
                intrCircleListAdapter.setDataList(newList);
            }
        }

    }

    /**
     * Requests the detail list for one category id; the reply goes to getIdData, which decides
     * whether a screen opens.
     */
    public void getData(String id) {
        OkHttpUtils
                .get()
                .url("http://api.varieties.example:8082/api/data?")
                .addParams("type", "jcceCategoryDetail")
                .addParams("typeId", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String response, int id) {
                    getIdData(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    private void getIdData(String response) {
        VarietyIntroductionDetailBean  varietyIntroductionDetailBean=varietyIntroductionDetailBean(response);
        // Only the first content entry's id is passed on; empty content opens nothing.
        if (varietyIntroductionDetailBean.getData().getContent().isEmpty()) {
            return;
        }
        // Only the first content entry is used, passed to the detail activity under the key "id".
        String id=varietyIntroductionDetailBean.getData().getContent().get(0).getId();
        Intent intent=new Intent(this,VarieryIntroductionDetailActivity.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }
    @Override
    public void onClick(View view) {
        // Only the back image is handled; clicks from any other view do nothing.
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
        }
    }
    //品种描述明细
    private VarietyIntroductionDetailBean varietyIntroductionDetailBean(String response){
        Gson gson=new Gson();
        // Gson returns null for a null or empty reply, so getIdData reads getData() on a null
        // result.
        return  gson.fromJson(response,VarietyIntroductionDetailBean.class);
    }
    //品种描述
    private VarietyIntroductionBean varietyIntroductionBean(String response){
        Gson gson=new Gson();
        // A null result from Gson is caught by the first check in tipsResult.
        return  gson.fromJson(response,VarietyIntroductionBean.class);
    }
}
