/*
 * Shows the child items passed in the launching Intent under "array" in a two-column grid. Nothing
 * is loaded from the network here, and the back image only finishes the screen.
 */
package com.brilaria.yumi.apps.activity.homeactivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.apps.adapter.VipDataPriceAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.HomeVipDataBean;
import com.brilaria.zhiying.yumi.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VipDataPriceListActivity extends BaseActivity implements View.OnClickListener {

    List<HomeVipDataBean.DataBean.ContentBean.ChildBean> listList;
    private ImageView vip_back;
    private TextView tvCeShi;
    private VipDataPriceAdapter adapter;
    private RecyclerView priceRecyclerView;
    private ListView listView = null;
    private int page = 0;
    private int size = 15;
    private String lasttime;
    private int lastVisibleItem;
    private TextView titleName;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
    private String date = sdf.format(new Date());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_data_price_list);
        initView();

    }

    private void initView() {
        vip_back = this.findViewById(R.id.vip_back);
        vip_back.setOnClickListener(this);
        priceRecyclerView = (RecyclerView) findViewById(R.id.price_list_recyclerview);
        // The grid lays the items out in two columns, filled row by row.
        priceRecyclerView.setLayoutManager(new GridLayoutManager(VipDataPriceListActivity.this, 2));
        // The Serializable extra is cast unchecked to the list type. A missing extra yields null,
        // which is handed directly to the adapter.
        List<HomeVipDataBean.DataBean.ContentBean.ChildBean> list = (List<HomeVipDataBean.DataBean.ContentBean.ChildBean>) getIntent().getSerializableExtra("array");
        adapter = new VipDataPriceAdapter(VipDataPriceListActivity.this, list);
        priceRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onClick(View view) {
        // Only the back image has this activity set as its listener, so it is the only case
        // handled.
        switch (view.getId()) {
            case R.id.vip_back:
                finish();
                break;

        }
    }
}
