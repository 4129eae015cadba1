/*
 * Shows a bottom-anchored dialog for choosing a province, then a city, then an area, each from its
 * own RecyclerView, with only one list visible at a time. Construction builds and shows the dialog
 * at once, parses the bundled province.json with Gson into JsonBean objects, and fills the
 * province list. Picking a province fills the shared cityList from that province's bean. Picking a
 * city swaps in that city's area list, and picking an area records it. The header texts show the
 * current choices, and tapping them steps back; the confirm button reports names through
 * onCitySelect and the code fields through onCode.
 */
package com.brilaria.yumi.apps.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.brilaria.yumi.apps.adapter.AreaAdapter;
import com.brilaria.yumi.apps.adapter.CityAdapter;
import com.brilaria.yumi.apps.adapter.ProvinceAdapter;
import com.brilaria.yumi.apps.bean.JsonBean;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 放置3个rv
 */
public class ProvinceCityAreaPicker extends PopupWindow {
    Context mContext;
    View view;
    TextView tvOne, tvTwo;
    TextView tvSure;
    //省列表
    RecyclerView mRvProvince;
    //市列表
    RecyclerView mRvCity;
    //区&县列表
    RecyclerView mRvArea;
    //顶部显示选中省份文字
    TextView mTvProvince;
    //顶部显示选中市文字
    TextView mTvCity;
    //顶部显示选中区、县文字
    TextView mTvArea;
    //关闭按钮（关闭Popwindow）
    ImageView mImgClose;
    //当前选择的省份
    String province;
    /**
     * Receives the chosen province, city and area names when the selection is confirmed.
     */
    onCitySelect citySelect;
    //当前选择的城市
    String city;
    //当前选择的地区
    String area;
    //省数据源
    List<String> provinceList = new ArrayList<>();
    //城市数据源
    List<String> cityList = new ArrayList<>();
    //区&县数据源
    List<String> areaList = new ArrayList<>();

    ProvinceAdapter mProvinceAdapter;
    CityAdapter mCityAdapter;
    AreaAdapter mAreaAdapter;

    /**
     * Bean of the province most recently tapped; city taps index into its city list, and the city
     * list only becomes visible after a province tap sets it.
     */
    JsonBean mCityInfoBean;
    /**
     * All provinces parsed from province.json in file order; provinceList is built in the same
     * order, so an adapter position is also an index into this list.
     */
    ArrayList<JsonBean> beans;

    /**
     * Passed as they stand to onCode when the selection is confirmed.
     */
    String provinceCode, cityCode, areaCode;
    onCode returnCode;

    /**
     * Construction alone displays the picker, because init builds, shows and fills the dialog;
     * both callbacks are called without a null check on confirm, so they must be non-null.
     */
    public ProvinceCityAreaPicker(onCode returnCode, Context context, onCitySelect citySelect) {
        super(context);
        this.mContext = context;
        this.citySelect = citySelect;
        this.returnCode = returnCode;
        init(context);
    }

    //初始化数据
    private void initData(ArrayList<JsonBean> bean) {
        // Appends one name per bean in bean order, so row positions in the province list match
        // indexes in beans.
        for (int i = 0; i < bean.size(); i++) {
            provinceList.add(bean.get(i).getName());
        }
        //加载省数据
        initProvince();
    }

    private void initProvince() {
        //显示省RV 隐藏市、区RV
        mRvProvince.setVisibility(View.VISIBLE);
        mRvCity.setVisibility(View.GONE);
        mRvArea.setVisibility(View.GONE);

        mProvinceAdapter = new ProvinceAdapter(provinceList);
        //实例化Adapter  设置数据源
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvProvince.setLayoutManager(layoutManager);
        mRvProvince.setAdapter(mProvinceAdapter);
        //监听点击事件
        mProvinceAdapter.setOnItemListener(new ProvinceAdapter.onItemClick() {
            @Override
            public void onClick(int po, String name) {
                // Records the tapped position in the adapter and refreshes every row.
                mProvinceAdapter.setSelection(po);
                mProvinceAdapter.notifyDataSetChanged();

                // Only the first tap after a reset is taken; while province is set, later taps
                // keep the old name and header, and tapping mTvProvince clears it.
                if (TextUtils.isEmpty(province)) {
                    province = name;
                    mTvProvince.setVisibility(View.VISIBLE);
                    mTvProvince.setText(name);

                    //加载城市数据
                    initCity();
                }

                // po is a valid index into beans because provinceList was filled in the same
                // order; initCity above runs before this loop appends the province's city names to
                // the shared cityList.
                mCityInfoBean = beans.get(po);
                for (int i = 0; i < mCityInfoBean.getCityList().size(); i++) {
                    cityList.add(mCityInfoBean.getCityList().get(i).getName());
                }
            }
        });

        mProvinceAdapter.notifyDataSetChanged();
    }

    private void initCity() {
        mRvProvince.setVisibility(View.GONE);
        mRvCity.setVisibility(View.VISIBLE);
        mRvArea.setVisibility(View.GONE);

        mCityAdapter = new CityAdapter(cityList);
        //实例化Adapter  设置数据源
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvCity.setLayoutManager(layoutManager);
        mRvCity.setAdapter(mCityAdapter);
        //监听点击事件
        mCityAdapter.setOnItemListener(new CityAdapter.onItemClick() {
            @Override
            public void onClick(int po, String name) {

                // As with provinces, a name is kept only while no city is chosen yet.
                if (TextUtils.isEmpty(city)) {
                    city = name;
                    tvOne.setVisibility(View.VISIBLE);
                    mTvCity.setVisibility(View.VISIBLE);
                    mTvCity.setText(city);
                }
                //加载区，县数据
                areaList = mCityInfoBean.getCityList().get(po).getArea();
                initArea();
            }
        });
    }

    private void initArea() {
        mRvProvince.setVisibility(View.GONE);
        mRvCity.setVisibility(View.GONE);
        mRvArea.setVisibility(View.VISIBLE);

        mAreaAdapter = new AreaAdapter(areaList);
        //实例化Adapter  设置数据源
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvArea.setLayoutManager(layoutManager);
        mRvArea.setAdapter(mAreaAdapter);
        //监听点击事件
        mAreaAdapter.setOnItemListener(new AreaAdapter.onItemClick() {
            @Override
            public void onClick(int po, String name) {
                // Unlike province and city, every tap replaces the current area, since both
                // branches assign it.
                if (TextUtils.isEmpty(area)) {
                    area = name;
                    tvTwo.setVisibility(View.VISIBLE);
                    mTvArea.setVisibility(View.VISIBLE);
                    mTvArea.setText(area);
                } else {
                    area = name;
                    tvTwo.setVisibility(View.VISIBLE);
                    mTvArea.setVisibility(View.VISIBLE);
                    mTvArea.setText(area);
                }
            }
        });

    }

    public interface onCitySelect {
        void onSelect(String province, String city, String area);
    }

    public interface onCode {
        void resultCode(String provinceCode, String cityCode, String areaCode);
    }

    private void init(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_city_picker, null);

        // The dialog is what appears on screen; its views are looked up through the dialog after
        // show().
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Anchors the window to the bottom at full width and content height, over a transparent
        // background.
        window.setGravity(Gravity.BOTTOM);
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);//添加动画
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        tvSure = dialog.findViewById(R.id.tv_sure);
        mRvProvince = dialog.findViewById(R.id.rv_province);
        mRvCity = dialog.findViewById(R.id.rv_city);
        mRvArea = dialog.findViewById(R.id.rv_area);
        mTvProvince = dialog.findViewById(R.id.tv_province);
        mTvCity = dialog.findViewById(R.id.tv_city);
        mTvArea = dialog.findViewById(R.id.tv_area);
        mImgClose = dialog.findViewById(R.id.img_close);

        tvOne = dialog.findViewById(R.id.tv_one);
        tvTwo = dialog.findViewById(R.id.tv_two);


        //设置窗口平滑上升下降效果
        setAnimationStyle(R.style.PopupWindow);
        //获取数据
        GetJsonDataUtil mGetJsonDataUtil = new GetJsonDataUtil();
        // The text must parse as a JSON array, since getAsJsonArray is called on the result.
        String JsonData = mGetJsonDataUtil.getJson(context, "province.json");

        JsonArray jsonArray = new JsonParser().parse(JsonData).getAsJsonArray();
        beans = new ArrayList<>();
        Gson gson = new Gson();
        // Each array element becomes one JsonBean, a province carrying its cities and each city's
        // area names.
        for (JsonElement jsonObject : jsonArray) {
            JsonBean bean = gson.fromJson(jsonObject, JsonBean.class);
            beans.add(bean);
        }
        initData(beans);

        // Closing only dismisses; neither callback fires.
        mImgClose.setOnClickListener(v -> dialog.dismiss());
        //点击省份，重新选择省份
        mTvProvince.setOnClickListener(v -> {
            // Clears all three choices and cityList so the next province tap is accepted and
            // refills the city names from scratch.
            province = "";
            city = "";
            area = "";
            mTvCity.setVisibility(View.GONE);

            mTvProvince.setVisibility(View.GONE);
            mRvProvince.setVisibility(View.VISIBLE);
            mRvCity.setVisibility(View.GONE);
            mRvArea.setVisibility(View.GONE);
            cityList.clear();
            mTvCity.setText("");
            tvOne.setVisibility(View.GONE);
            tvTwo.setVisibility(View.GONE);
        });

        //再次点击城市，重新选择当前地区（省市区）
        mTvCity.setOnClickListener(v -> {
            // Clears city and area but keeps province and cityList, so the same city names
            // reappear and the next city tap is accepted.
            city = "";
            area = "";
            mTvCity.setVisibility(View.GONE);
            areaList = new ArrayList<>();

            mRvProvince.setVisibility(View.GONE);
            mRvCity.setVisibility(View.VISIBLE);
            mRvArea.setVisibility(View.GONE);
            mTvArea.setText("");

            tvTwo.setVisibility(View.GONE);
        });

        //确定点击事件
        tvSure.setOnClickListener(v -> {
            // Both callbacks fire only when province, city and area are all non-empty; otherwise
            // the tap does nothing and the dialog stays open.
            if (!TextUtils.isEmpty(province)) {
                if (!TextUtils.isEmpty(city)) {
                    if (!TextUtils.isEmpty(area)) {
                        citySelect.onSelect(province, city, area);
                        returnCode.resultCode(provinceCode, cityCode, areaCode);
                        dialog.dismiss();
                    }
                }
            }
        });

    }
}
