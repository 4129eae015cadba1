/*
 * Shows the latest quote of one product. It reads the product code, exchange id and trading times
 * from the launching Intent and fills the trading-time line at once. It then fetches the quotation
 * list and copies price, change and volume of the matching product into the text views. Until a
 * match arrives, the name view shows the bare code and the other views keep their layout text. The
 * info view opens InstrumentInfoActivity for the same exchange and code.
 */
package com.brilaria.yumi.moudle.product.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.entity.Exchange;
import com.brilaria.yumi.entity.Optional;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 品种行情："instrumentID" 交易所下 "code" 品种的最新行情和交易时间（"startTime"、"endTime"、
 * "closeTime"），可查看合约详情。
 */
public class ProductActivity extends BaseActivity implements View.OnClickListener {
    private String code;
    private String instrumentID;
    private TextView tvName, tvPrice, tvChange, tvVolume;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        // Extras are read once. A missing one is null: with code null no row ever matches below,
        // and a missing time extra prints as the text "null" in the trading-time line.
        code = getIntent().getStringExtra("code");
        instrumentID = getIntent().getStringExtra("instrumentID");
        tvName = (TextView) findViewById(R.id.tv_product_name);
        tvPrice = (TextView) findViewById(R.id.tv_product_price);
        tvChange = (TextView) findViewById(R.id.tv_product_change);
        tvVolume = (TextView) findViewById(R.id.tv_product_volume);
        ((TextView) findViewById(R.id.tv_product_time)).setText("交易时间：" + getIntent().getStringExtra("startTime")
                + "-" + getIntent().getStringExtra("endTime") + "  收盘：" + getIntent().getStringExtra("closeTime"));
        // Placeholder until the response supplies the product name.
        tvName.setText(code);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_instrument_info).setOnClickListener(this);
        getData();
    }

    private void getData() {
        // The request carries no product parameter, so matching by code happens here over the
        // whole returned list.
        OkHttpUtils.get().url("http://api.quotes.example:8082/api/quotation/info?")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only shows a toast; the screen keeps its placeholders.
                showCusToast("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The list sits at data.content of the response. A missing key or a non-JSON
                    // body throws JSONException, which is only logged, and the views stay as they
                    // were.
                    List<Exchange> exchanges = new Gson().fromJson(
                            new JSONObject(response).getJSONObject("data").getJSONArray("content").toString(),
                            new TypeToken<ArrayList<Exchange>>() {
                            }.getType());
                    // Exchanges with no product list are skipped. The first product whose code
                    // equals this code fills the views, and return ends the search, so later
                    // duplicates are ignored.
                    for (Exchange exchange : exchanges) {
                        if (exchange.getProducts() == null) {
                            continue;
                        }
                        for (Optional optional : exchange.getProducts()) {
                            if (code != null && code.equals(optional.getCode())) {
                                tvName.setText(optional.getName() + " " + code);
                                tvPrice.setText("最新价：" + optional.getLastPrice());
                                tvChange.setText("涨跌：" + optional.getChange());
                                tvVolume.setText("成交量：" + optional.getVolume());
                                return;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_instrument_info:
                // Opens the contract details with the exchange id and code this screen was started
                // with; null is passed as the second argument.
                InstrumentInfoActivity.startAct(this, null, instrumentID, code);
                break;
            default:
                break;
        }
    }
}
