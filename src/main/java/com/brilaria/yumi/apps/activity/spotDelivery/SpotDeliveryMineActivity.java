/*
 * Builds the user's delivery menu as a vertical list whose entries depend on the account type
 * returned by the user-info request. onCreate wires the list to an empty adapter and calls
 * getUserInfo, which sends the stored login token and passes the response to userInfoResult. That
 * method saves the account type to shared preferences. It then builds menu beans from two parallel
 * arrays, one holding a name and the other a view type for each entry, and gives the list to the
 * adapter. Type "0" gets a 17-entry menu; every other type gets the same 17 entries followed by 5
 * more.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.SpotDeliveryMineMenuAdapter;
import com.brilaria.yumi.apps.bean.MeInfoBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryMineMenuBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.yumi.view.refreshView.PullToRefreshLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class SpotDeliveryMineActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout ll_back;
    RecyclerView recyclerView;
    /**
     * No refresh listener is set on this layout here. It is only told to finish refreshing when
     * the request ends or is skipped.
     */
    PullToRefreshLayout refreshLayout;
    LinearLayoutManager linearLayoutManager;
    SpotDeliveryMineMenuAdapter menuAdapter;
    /**
     * Rebuilt from scratch on every successful response, so a repeated load replaces the menu
     * instead of extending it.
     */
    ArrayList<SpotDeliveryMineMenuBean> dataList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spot_delivery_mine);


        ll_back = (LinearLayout)findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_spot_delivery_mine);
        refreshLayout = findViewById(R.id.spot_delivery_mine_pulltorefreshlayout);
        // Starts empty, so the list renders before the user info arrives.
        menuAdapter = new SpotDeliveryMineMenuAdapter(this, new ArrayList<SpotDeliveryMineMenuBean>());
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(menuAdapter);
        getUserInfo();
    }

    public void getUserInfo() {
        String mToken = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // Without a stored token no request is made and only the refresh indicator is ended, which
        // leaves the menu empty.
        if (mToken!=null && !mToken.isEmpty()){
            // The token is sent as a query parameter on a GET request.
            OkHttpUtils.get().url("http://api.trade-service.example:8082/api/user/getUser?").addParams("token",mToken)
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    hideNetLoadingProgressDialog();
                    refreshLayout.finishRefresh();
                }

                @Override
                public void onResponse(String response, int id) {
                    hideNetLoadingProgressDialog();
                    userInfoResult(response);
                }
            });
        }else{
            refreshLayout.finishRefresh();
        }
    }

    public void userInfoResult(String response) {
        MeInfoBean bean = new Gson().fromJson(response, MeInfoBean.class);
        if (bean.isSuccess()){
            // The account type both chooses which menu is built and is stored for later reads.
            String type = bean.getData().getUser().getType();
            dataList = new ArrayList<SpotDeliveryMineMenuBean>();
            // Saved before the menu is built, so shared preferences hold the latest type even if
            // building the menu stops partway.
            SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.YMBUSERTYPE,type);
            // Only the exact string "0" takes this branch; any other value gets the longer menu
            // below.
            if (type.equals("0")){
                // The "sep1" and "sep2" entries sit exactly where menuTypes holds 0. The other
                // names pair with type 1 or 2.
                String[] menuNames = {"\u4f5c\u4e3a\u5356\u65b9\u7684\u83dc\u5355", "\u9001\u8d27\u8ba2\u5355\u5217\u8868",
                        "\u62a5\u5907\u8f66\u8f86\u7684\u5217\u8868", "sep1",
                        "\u4f5c\u4e3a\u4e70\u65b9\u7684\u83dc\u5355", "\u4ed3\u5e93\u5217\u8868",
                        "\u6211\u53d1\u5e03\u7684\u91c7\u8d2d\u4fe1\u606f", "\u9001\u8d27\u8ba2\u5355\u5217\u8868",
                        "\u62a5\u5907\u8f66\u8f86\u7684\u5217\u8868",
                        "\u7b49\u5f85\u5f55\u5165\u5230\u5e93\u6570\u636e\u7684\u9001\u8d27\u8f66\u8f86",
                        "\u7b49\u5f85\u5f55\u5165\u5e93\u56de\u6b3e\u7684\u9001\u8d27\u8f66\u8f86",
                        "\u7b49\u5f85\u5f52\u6863\u7684\u9001\u8d27\u8f66\u8f86",
                        "\u5b8c\u7ed3\u7684\u9001\u8d27\u8f66\u8f86", "\u9000\u8d27\u7684\u9001\u8d27\u8f66\u8f86",
                        "sep2", "\u6211\u7684\u8d44\u91d1", "sep2"};
                // Parallel to menuNames: index i of both arrays makes one entry. Both arrays must
                // keep the same length, 17 here, whenever an entry is added or removed.
                int[] menuTypes = {1, 2, 2, 0, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0, 2, 0};
                // The loop bound comes from menuTypes, so a shorter menuNames would throw
                // ArrayIndexOutOfBoundsException, and a longer one would have its extra names
                // dropped.
                for (int i = 0; i < menuTypes.length; i++) {
                    String name = menuNames[i];
                    int type2 = menuTypes[i];
                    SpotDeliveryMineMenuBean menuBean = new SpotDeliveryMineMenuBean();
                    menuBean.setItemViewType(type2);
                    menuBean.setMenuName(name);
                    dataList.add(menuBean);
                }
                menuAdapter.setData(dataList);
            } else {
                // The first 17 names match the other branch's list exactly. The last 5 add a
                // further section that ends with "sep1".
                String[] menuNames = {"\u4f5c\u4e3a\u5356\u65b9\u7684\u83dc\u5355", "\u9001\u8d27\u8ba2\u5355\u5217\u8868",
                        "\u62a5\u5907\u8f66\u8f86\u7684\u5217\u8868", "sep1",
                        "\u4f5c\u4e3a\u4e70\u65b9\u7684\u83dc\u5355", "\u4ed3\u5e93\u5217\u8868",
                        "\u6211\u53d1\u5e03\u7684\u91c7\u8d2d\u4fe1\u606f", "\u9001\u8d27\u8ba2\u5355\u5217\u8868",
                        "\u62a5\u5907\u8f66\u8f86\u7684\u5217\u8868",
                        "\u7b49\u5f85\u5f55\u5165\u5230\u5e93\u6570\u636e\u7684\u9001\u8d27\u8f66\u8f86",
                        "\u7b49\u5f85\u5f55\u5165\u5e93\u56de\u6b3e\u7684\u9001\u8d27\u8f66\u8f86",
                        "\u7b49\u5f85\u5f52\u6863\u7684\u9001\u8d27\u8f66\u8f86",
                        "\u5b8c\u7ed3\u7684\u9001\u8d27\u8f66\u8f86", "\u9000\u8d27\u7684\u9001\u8d27\u8f66\u8f86",
                        "sep2", "\u6211\u7684\u8d44\u91d1", "sep2", "\u4f5c\u4e3a\u5e73\u53f0\u7684\u83dc\u5355",
                        "\u5ba2\u6237\u5217\u8868", "\u9001\u8d27\u8ba2\u5355\u5217\u8868",
                        "\u62a5\u5907\u8f66\u8f86\u7684\u5217\u8868", "sep1"};
                // Has 22 values, again matched one-to-one with menuNames. The added tail 1, 2, 2,
                // 2, 0 gives one type-1 entry, three type-2 entries and a separator.
                int[] menuTypes = {1, 2, 2, 0, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 0, 2, 0, 1, 2, 2, 2, 0};
                for (int i = 0; i < menuTypes.length; i++) {
                    String name = menuNames[i];
                    int type2 = menuTypes[i];
                    SpotDeliveryMineMenuBean menuBean = new SpotDeliveryMineMenuBean();
                    menuBean.setItemViewType(type2);
                    menuBean.setMenuName(name);
                    dataList.add(menuBean);
                }
                menuAdapter.setData(dataList);
            }
        }else{
            // On a failed response only the server message is shown; the adapter keeps whatever it
            // held before.
            showCusToast(bean.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back bar is registered with this listener.
        if (v.getId()==R.id.ll_back){
            finish();
        }
    }
}
