/*
 * Searches prices by name and keeps a comma-joined history of submitted queries in
 * SharedPreferences. The ten newest queries are shown as tappable chips in a FlowLayout.
 * Submitting from the keyboard or the search button calls getSearchList with the trimmed text and
 * appends that text to the history. priceData then shows either the results list or a no-data
 * label, and any edit to the text switches back to the history panel. Follow and unfollow through
 * isAttention rerun the current search on success, and onResume reruns it whenever the field holds
 * text.
 */
package com.brilaria.yumi.apps.activity.priceactivity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.PriceSearchDataAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.PriceAllBean;
import com.brilaria.yumi.apps.bean.PriceSearchBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.FlowLayout;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llBack;
    private LinearLayout llSearchView;
    private LinearLayout btnSearch;
    private LinearLayout btnCancel;
    private EditText editText;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PriceSearchDataAdapter priceSearchDataAdapter;
    private String areaTyp = null;
    private LinearLayout llFlow;
    private FlowLayout flowLayout;
    /**
     * Holds the history newest first; getRecordData rebuilds it from the stored string.
     */
    private List<String> list = new ArrayList<>();
    private TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_price);
        initView();
    }

    private void initView(){
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        llFlow = (LinearLayout) findViewById(R.id.ll_flow);
        llSearchView = (LinearLayout) findViewById(R.id.ll_search_list);
        btnSearch = (LinearLayout) findViewById(R.id.btn_search);
        btnCancel = (LinearLayout) findViewById(R.id.btn_cancel);
        editText = (EditText) findViewById(R.id.et_content);
        flowLayout = (FlowLayout) findViewById(R.id.flow);
        this.llBack = (LinearLayout) findViewById(R.id.ll_back);
        this.llBack.setOnClickListener(this);
        btnSearch.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.search_recyclerview);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty and is filled by priceData; this activity is passed as context
        // and as third argument.
        priceSearchDataAdapter = new PriceSearchDataAdapter(this, new ArrayList<PriceSearchBean.DataBean.ContentBean>(), this);
        recyclerView.setAdapter(priceSearchDataAdapter);

        // Any text change resets the panels through this watcher, including text set in code by
        // chips and by the cancel button.
        editText.addTextChangedListener(myTextWatcher);

        getRecordData();
        // The keyboard search action mirrors the btn_search branch of onClick, except that empty
        // text is ignored silently instead of showing a toast.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        if (!TextUtils.isEmpty(editText.getText())){
                            String record = editText.getText().toString().trim();
                            btnSearch.setVisibility(View.GONE);
                            btnCancel.setVisibility(View.VISIBLE);
                            llFlow.setVisibility(View.GONE);
                            // The search is started before the history is written. The request
                            // reads the field itself, not record.
                            getSearchList();
                            // Appends with a comma, for example stored "rice" plus new "corn"
                            // gives "rice,corn". Repeated queries are stored again.
                            String record1 = SharedPreferencesUtil.getinstance(SearchActivity.this).getString(SharedPreferencesUtil.RECORD);
                            if (TextUtils.isEmpty(record1)){
                                SharedPreferencesUtil.getinstance(SearchActivity.this).setString(SharedPreferencesUtil.RECORD,record);
                            }else{
                                SharedPreferencesUtil.getinstance(SearchActivity.this).setString(SharedPreferencesUtil.RECORD,record1+","+record);
                            }
                        }
                        break;
                    default:
                        // Other IME actions return false so the system handles them; the search
                        // action returns true to consume it.
                        return false;
                }
                return true;
            }
        });
    }

    TextWatcher myTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        // Restores the history view and search button on every edit, so results hide as soon as
        // the user types.
        @Override
        public void afterTextChanged(Editable editable) {
            final String query = editText.getText().toString();
            llSearchView.setVisibility(View.GONE);
            llFlow.setVisibility(View.VISIBLE);
            btnSearch.setVisibility(View.VISIBLE);
            btnCancel.setVisibility(View.GONE);
            tvNoData.setVisibility(View.GONE);
        }
    };

    /**
     * An empty stored history leaves list as it is and still rebuilds the chips from it.
     */
    private void getRecordData() {
        String record = SharedPreferencesUtil.getinstance(SearchActivity.this).getString(SharedPreferencesUtil.RECORD);
        if (TextUtils.isEmpty(record)) {

        }else{
            // Clearing first stops entries from being added twice when this runs again, for
            // example from btn_cancel.
            if (list.size()>0){
            //去除重复数据
            list.clear();
            }
            // For example, "rice,corn,beans" splits to [rice, corn, beans] and reverses to [beans,
            // corn, rice], so the newest query comes first.
            String[] read = record.split(",");
            for (int i=0;i<read.length;i++){
                list.add(read[i]);
            }
            Collections.reverse(list);
        }

        // One layout params object with 16px margins is shared by every chip.
        LinearLayout.LayoutParams textViewLP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewLP.setMargins(16, 16, 16, 16);
        // Existing chips are removed so a rebuild replaces them rather than adding more.
        if (flowLayout != null) {
            flowLayout.removeAllViews();
        }
        for (int i = 0; i < list.size(); i++) {
            // Only indexes 0 to 9, the ten newest queries, become chips.
            if (i<10){
                final TextView tv = new TextView(this);
                tv.setTextSize(16);
                tv.setPadding(28, 10, 28, 10);  //padding  边缘的东西 影响fl 和按钮的大小
                tv.setText(list.get(i));
                tv.setTextColor(getResources().getColor(R.color.c_262626));
                tv.setMaxEms(10);
                tv.setSingleLine();
                tv.setBackgroundResource(R.color.white);
                tv.setLayoutParams(textViewLP);
                flowLayout.addView(tv, textViewLP);
                // A chip fills the field and searches without adding to the history. setText fires
                // the watcher, which resets the panels before priceData shows results.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        editText.setText("");
                        editText.setText(tv.getText().toString());
                        // Moves the cursor to the end of the filled text.
                        editText.setSelection(tv.getText().length());
                        getSearchList();
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_search:
                // Trims before the empty check, so whitespace alone shows the prompt toast.
                String record = editText.getText().toString().trim();
                if (TextUtils.isEmpty(record)) {
                    showCusToast("请输入搜索内容!");
                } else {
                    btnSearch.setVisibility(View.GONE);
                    btnCancel.setVisibility(View.VISIBLE);
                    llFlow.setVisibility(View.GONE);
                    getSearchList();
                    String record1 = SharedPreferencesUtil.getinstance(SearchActivity.this).getString(SharedPreferencesUtil.RECORD);
                    if (TextUtils.isEmpty(record1)){
                        SharedPreferencesUtil.getinstance(SearchActivity.this).setString(SharedPreferencesUtil.RECORD,record);
                    }else{
                        SharedPreferencesUtil.getinstance(SearchActivity.this).setString(SharedPreferencesUtil.RECORD,record1+","+record);
                    }
                }
                break;
            case R.id.btn_cancel:
                // Rebuilds the chips so queries added since the last build appear. Clearing the
                // text last fires the watcher, which repeats the same visibility resets.
                getRecordData();
                llSearchView.setVisibility(View.GONE);
                llFlow.setVisibility(View.VISIBLE);
                btnSearch.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);
                editText.setText("");
                break;
        }
    }

    /**
     * 获取列表接口
     */
    private void getSearchList() {
        // The keyword is read from the field when the call is made, so reruns from isAttention and
        // onResume repeat whatever text is currently shown.
        showNetLoadingProgressDialog(null);
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        final String keyword = editText.getText().toString().trim();
        OkHttpUtils.get().url("http://api.price-service.example:8082/api/deepPrice/search?")
                .addParams("token", token)
                .addParams("name", keyword)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
            }
            @Override
            public void onResponse(String response, int id) {
                priceData(response);
            }
        });
    }

    /**
     * 返回信息
     */
    private void priceData(String response) {
        final PriceSearchBean priceSearchBean = priceSearchBean(response);
        // The dialog is hidden before the success check, so a failed reply leaves the screen
        // unchanged without a dialog.
        hideNetLoadingProgressDialog();
        if (priceSearchBean.isSuccess()) {
            List<PriceSearchBean.DataBean.ContentBean> content = priceSearchBean.getData().getContent();
            // A non-empty result replaces the adapter rows and shows the list. An empty one shows
            // the no-data label and keeps the cancel button visible.
            if (content.size() > 0) {
                llSearchView.setVisibility(View.VISIBLE);
                llFlow.setVisibility(View.GONE);
                btnSearch.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
                priceSearchDataAdapter.clear();
                priceSearchDataAdapter.setDataList(content);
            }else {
                llFlow.setVisibility(View.GONE);
                llSearchView.setVisibility(View.GONE);
                btnSearch.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 关注
     * */
    public void isAttention(String id,final String type){
        // Works like isAttention in PriceAllActivity, except that a success reruns the search
        // instead of an area list.
        showNetLoadingProgressDialog(null);
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.get().url("http://api.price-service.example:8082/api/deepPrice/attention?")
                .addParams("token", token)
                .addParams("deepCompanyId", id)
                .addParams("isAttention",type)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                hideNetLoadingProgressDialog();
            }

            @Override
            public void onResponse(String response,int id) {
                getResultMessage(response,type);
            }
        });
    }

    /**
     * 返回信息
     * */
    private void getResultMessage(String response, String type) {
        // The reply is parsed with PriceAllBean because only isSuccess and getMessage are read.
        PriceAllBean priceAllBean = priceAllBean(response);
        if (priceAllBean.isSuccess()) {
            hideNetLoadingProgressDialog();
            if (type.equals("0")){
                showCusToast("取消关注成功");
                getSearchList();
            }else{
                showCusToast("关注成功");
                getSearchList();
            }
        }else{
            hideNetLoadingProgressDialog();
            showCusToast(priceAllBean.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first start the field is empty, so no request is sent. Later resumes with text rerun
        // the search so the results are refreshed.
        if (!TextUtils.isEmpty(editText.getText().toString())){
            getSearchList();
        }
    }

    private PriceAllBean priceAllBean(String response) {
        // A new Gson instance is created for each parse.
        Gson gson = new Gson();
        PriceAllBean bean = gson.fromJson(response, PriceAllBean.class);
        return bean;
    }

    private PriceSearchBean priceSearchBean(String response) {
        Gson gson = new Gson();
        PriceSearchBean bean = gson.fromJson(response, PriceSearchBean.class);
        return bean;
    }
}
