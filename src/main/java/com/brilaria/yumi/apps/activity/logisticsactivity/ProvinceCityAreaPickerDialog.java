/*
 * A bottom picker for province, then city, then area, filled from a server list. The constructor
 * builds and shows a Dialog at once and posts the saved token to fetch the data. On success the
 * embedded JSON is parsed into JsonBean entries, the province names are listed, and the close,
 * header and confirm handlers are wired. Picking moves forward province → city → area by showing
 * one RecyclerView and hiding the others, while header labels show what was chosen. Clicking a
 * header steps back and clears the later choices. Confirm passes names to onCitySelect and codes
 * to onCode, then closes the dialog.
 */
package com.brilaria.yumi.apps.activity.logisticsactivity;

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
import com.brilaria.yumi.apps.bean.ProvinceBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

//省市区联动弹出框
public class ProvinceCityAreaPickerDialog extends PopupWindow {
    View view;
    TextView tvSure;
    /**
     * Province names, in the same order as beans, so a clicked position indexes both.
     */
    List<String> provinceList = new ArrayList<>();
    /**
     * Filled with the clicked province's city names; cleared by the province header.
     */
    List<String> cityList = new ArrayList<>();
    /**
     * Replaced with a new list for each city click; cleared by the city header.
     */
    List<String> areaList = new ArrayList<>();
    RecyclerView mRvProvince;
    RecyclerView mRvCity;
    RecyclerView mRvArea;
    TextView mTvProvince;
    TextView mTvCity;
    TextView mTvArea;
    AreaAdapter mAreaAdapter;
    CityAdapter mCityAdapter;
    ProvinceAdapter mProvinceAdapter;
    onCitySelect citySelect;
    /**
     * Parsed province entries; each carries its cities, and each city carries its area names.
     */
    ArrayList<JsonBean> beans;
    /**
     * Province entry from the latest province click; city clicks index into its city list by
     * position.
     */
    JsonBean mCityInfoBean;
    Context mContext;
    /**
     * Chosen names read by the confirm handler; null or empty means that level is not chosen yet.
     */
    String province;
    String city;
    String area;
    ImageView mImgClose;
    TextView tvOne, tvTwo;
    String provinceCode;
    String cityCode;
    String areaCode;
    onCode returnCode;

    /**
     * 定义一个回调接口
     */
    public interface onCitySelect {
        void onSelect(String mProvince, String mCity, String mArea);
    }

    /**
     * All setup happens here: the dialog is shown and the request is sent before the constructor
     * returns.
     */
    public ProvinceCityAreaPickerDialog(onCode returnCode, Context context, onCitySelect citySelect) {
        super(context);
        mContext = context;
        this.citySelect = citySelect;
        this.returnCode = returnCode;
        init(context);
    }

    private void init(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_city_picker, null);
        // The content lives in a separate Dialog, so every view is found on the dialog and the
        // dialog is what gets dismissed.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        //窗口置底
        window.setGravity(Gravity.BOTTOM);
        //获取屏幕大小
        Rect rect = new Rect();
        View view1 = window.getDecorView();
        view1.getWindowVisibleDisplayFrame(rect);
        // Full width and content height, combined with bottom gravity, make it a bottom sheet.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(wl);
        dialog.setCanceledOnTouchOutside(true);
        // Shown before any data arrives; the lists and most handlers are filled in by the request
        // callback.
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
        //dialog动画
        setAnimationStyle(R.style.PopupWindow);
        //请求数据
        getData(dialog);
    }

    //请求地址数据
    private void getData(Dialog dialog) {
        // The stored login token is sent as the form parameter "token".
        String token = SharedPreferencesUtil.getinstance(mContext).getString(SharedPreferencesUtil.TOKEN);
        OkHttpUtils.post().url("http://api.provinces.example:8082/api/logistics/getProvinceJson?").addParams("token", token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a failed request only the close button is wired, so the lists stay empty and
                // the other buttons do nothing.
                mImgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onResponse(String response, int id) {
                ProvinceBean provinceBean = provinceBean(response);
                // The response is parsed twice. First it becomes a ProvinceBean, whose
                // provinceJson field is itself a string holding a JSON array; that string is then
                // parsed into the array.
                JsonArray array = new JsonParser().parse(provinceBean.getData().getProvinceJson()).getAsJsonArray();
                beans = new ArrayList<>();
                Gson gson = new Gson();
                for (JsonElement bean : array) {
                    //通过反射 得到CityInfoBean
                    JsonBean provinceEntry = gson.fromJson(bean, JsonBean.class);
                    beans.add(provinceEntry);
                }

                // Runs after beans is assigned, since province clicks read beans by position.
                initData(beans);

                mImgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        dialog.dismiss();
                    }
                });

                //点击省
                mTvProvince.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Going back to provinces: province and city become "" so the next pick
                        // passes the isEmpty checks, and area becomes null.
                        province = "";
                        city = "";
                        area = null;
                        mTvCity.setVisibility(View.GONE);
                        mTvProvince.setVisibility(View.GONE);
                        mRvProvince.setVisibility(View.VISIBLE);
                        mRvCity.setVisibility(View.GONE);
                        mRvArea.setVisibility(View.GONE);
                        cityList.clear();
                        mTvCity.setText("");
                        tvOne.setVisibility(View.GONE);
                        tvTwo.setVisibility(View.GONE);
                    }
                });

                //点击市
                mTvCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Going back to cities keeps the province, clears the city and area, and
                        // shows the city list again.
                        city = "";
                        area = null;
                        mTvCity.setVisibility(View.GONE);
                        areaList.clear();
                        mRvProvince.setVisibility(View.GONE);
                        mRvCity.setVisibility(View.VISIBLE);
                        mRvArea.setVisibility(View.GONE);
                        mTvArea.setText("");
                        tvTwo.setVisibility(View.GONE);
                    }
                });

                //点击确定
                tvSure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The three checks are mutually exclusive, keyed on which of city and area
                        // are null. Province alone sends empty city and area, province plus city
                        // sends an empty area, and all three send everything. Each branch
                        // dismisses the dialog; a null province matches none of them.
                        if (province != null && city == null && area == null) {
                            citySelect.onSelect(province, "", "");
                            returnCode.resultCode(provinceCode, "", "");
                            dialog.dismiss();
                        }

                        if (province != null && city != null && area == null) {
                            citySelect.onSelect(province, city, "");
                            returnCode.resultCode(provinceCode, cityCode, "");
                            dialog.dismiss();
                        }

                        if (province != null && city != null && area != null) {
                            citySelect.onSelect(province, city, area);
                            returnCode.resultCode(provinceCode, cityCode, areaCode);
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    //初始化数据
    private void initData(ArrayList<JsonBean> beans) {
        // Copies names in bean order, so list positions match beans positions.
        for (int i = 0; i < beans.size(); i++) {
            provinceList.add(beans.get(i).getName());
        }
        initProvince();
    }

    //初始化省
    private void initProvince() {
        mRvProvince.setVisibility(View.VISIBLE);
        mRvCity.setVisibility(View.GONE);
        mRvArea.setVisibility(View.GONE);

        mProvinceAdapter = new ProvinceAdapter(provinceList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRvProvince.setLayoutManager(manager);
        mRvProvince.setAdapter(mProvinceAdapter);
        mProvinceAdapter.setOnItemListener(new ProvinceAdapter.onItemClick() {
            @Override
            public void onClick(int position, String pro) {
                // Highlights the clicked row.
                mProvinceAdapter.setSelection(position);
                mProvinceAdapter.notifyDataSetChanged();
                //赋值存在第一个打叉的省
                if (TextUtils.isEmpty(province)) {
                    province = pro;
                    mTvProvince.setVisibility(View.VISIBLE);
                    mTvProvince.setText(pro);
                    initCity();
                }
                mCityInfoBean = beans.get(position);
                for (int i = 0; i < mCityInfoBean.getCityList().size(); i++) {
                    cityList.add(mCityInfoBean.getCityList().get(i).getName());
                }
            }
        });
        mProvinceAdapter.notifyDataSetChanged();
    }

    //初始化市
    private void initCity() {
        mRvProvince.setVisibility(View.GONE);
        mRvCity.setVisibility(View.VISIBLE);
        mRvArea.setVisibility(View.GONE);
        mCityAdapter = new CityAdapter(cityList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRvCity.setLayoutManager(manager);
        mRvCity.setAdapter(mCityAdapter);
        mCityAdapter.setOnItemListener(new CityAdapter.onItemClick() {
            @Override
            public void onClick(int position, String cit) {
                // Only the first pick while city is empty sets the city header. Every click loads
                // that city's areas and opens the area list.
                if (TextUtils.isEmpty(city)) {
                    city = cit;
                    tvOne.setVisibility(View.VISIBLE);
                    mTvCity.setVisibility(View.VISIBLE);
                    mTvCity.setText(city);
                }
                // The areas are taken from the city at the same position in mCityInfoBean, so
                // cityList order must match that province's city list.
                areaList = new ArrayList<>(mCityInfoBean.getCityList().get(position).getArea());
                initArea();
            }
        });
    }

    //初始化区
    private void initArea() {
        mRvProvince.setVisibility(View.GONE);
        mRvCity.setVisibility(View.GONE);
        mRvArea.setVisibility(View.VISIBLE);
        mAreaAdapter = new AreaAdapter(areaList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRvArea.setLayoutManager(manager);
        mRvArea.setAdapter(mAreaAdapter);
        mAreaAdapter.setOnItemListener(new AreaAdapter.onItemClick() {
            @Override
            public void onClick(int position, String are) {
                // Both branches do the same thing: every area click stores the new name and shows
                // it in the header.
                if (TextUtils.isEmpty(area)) {
                    area = are;
                    tvTwo.setVisibility(View.VISIBLE);
                    mTvArea.setVisibility(View.VISIBLE);
                    mTvArea.setText(area);
                } else {
                    area = are;
                    tvTwo.setVisibility(View.VISIBLE);
                    mTvArea.setVisibility(View.VISIBLE);
                    mTvArea.setText(area);
                }
            }
        });
    }


    //Json转换到bean
    private ProvinceBean provinceBean(String response) {
        // Plain Gson mapping of the whole response onto ProvinceBean.
        Gson gson = new Gson();
        ProvinceBean providerBean = gson.fromJson(response, ProvinceBean.class);
        return providerBean;
    }

    /**
     * Receives the stored codes, with "" for any level not chosen.
     */
    public interface onCode {
        void resultCode(String code1, String code2, String code3);
    }

}
