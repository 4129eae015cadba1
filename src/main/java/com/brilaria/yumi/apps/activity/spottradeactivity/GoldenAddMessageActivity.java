/*
 * Builds and submits a freight order for one seller. The header shows the seller number taken from
 * stored preferences, the chosen buyer, the contract code and the creation time. The list body
 * shows arrival-time groups, each holding car entries, rendered by GoldenAddItemAdapter from the
 * shared list. The buyer is picked from a bottom dialog filled by a GET request keyed on the
 * seller number, and the contract comes back from CodeActivity as an activity result. Submitting
 * checks the first group's first car, posts it together with the buyer fields saved at selection
 * time, and closes the screen when the server reports success. The public helpers take the target
 * view as an argument and write their result straight into it.
 */
package com.brilaria.yumi.apps.activity.spottradeactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.adapter.AddItemAdapter;
import com.brilaria.yumi.apps.adapter.GoldenAddItemAdapter;
import com.brilaria.yumi.apps.adapter.SellInfoListAdapter;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.AddOrderMessage;
import com.brilaria.yumi.apps.bean.GoldenAddCarItemBean;
import com.brilaria.yumi.apps.bean.SellInfoBean;
import com.brilaria.yumi.apps.utils.KeyboardUtil;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.view.CustomDialog;
import com.brilaria.yumi.tools.Log;
import com.brilaria.yumi.view.CustomDatePicker;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as the click listener for the header, footer and page controls. It also acts as the
 * adapter's item listener, whose callback only logs the position.
 */
public class GoldenAddMessageActivity extends BaseActivity implements View.OnClickListener,AddItemAdapter.OnClickItemListener {
    private LinearLayout llBack;
    private LinearLayout llAddCarNumItem;
    private LinearLayout llAddCarTimeItem;
    private LinearLayout llArrTime;
    private LinearLayout llAddCarTime;
    private LinearLayout llSelectCode;
    private LinearLayout llBuy;
    private TextView tvArrTime;
    private TextView tvTradeNum; //销方 交易商编号
    /**
     * Filled from the stored trader id when the view is set up. Its text is sent as sellCode both
     * when listing buyers and when submitting the order.
     */
    private TextView tvSaleNum; //销方 交易商编号
    private TextView tvCodes; //合约
    private EditText tvCarNo;
    private RelativeLayout RlInputCarNo;
    private RelativeLayout rlInputNums;
    private TextView tvInputNums;
    private TextView tvCode;
    private RelativeLayout RlSumit; //提交
    private TextView tvName;
    private RelativeLayout rlInputName; //输入卖方名称
    private TextView tvSaleName; //卖方名称
    private TextView tvTradeName;//买方交易商
    private TextView tvBuy;//买方
    private TextView tvTime; //订单日期
    private GoldenAddItemAdapter adapter;
    private ListView mListView;
    private CustomDatePicker datePickerStart;
    private TextView tvCreateTime;
    private KeyboardUtil keyboardUtil;
    private ListView goodslv;

    /**
     * Minute-precision pattern used for the default order time shown in the header.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    final List<LinearLayout> addItemUi = new ArrayList<>();
    final List<LinearLayout> allCal = new ArrayList<>();
    /**
     * Arrival-time groups shown by the adapter and handed to the submit bean. Each group added
     * here starts with an empty arrival date and a single car whose car number and count are empty
     * strings.
     */
    List<GoldenAddCarItemBean.ContentBean>list;
    List<GoldenAddCarItemBean.ContentBean.CarlistBean>listAdd;
    /**
     * Buyer rows from the most recent buyer-list response. Taps in the buyer dialog index straight
     * into this list.
     */
    List<SellInfoBean.DataBean.ContentBean> list2;
    /**
     * These three stay null until a buyer row is tapped. postData refuses to send while buyCode is
     * empty, and it sends sellId and orderPrice exactly as stored.
     */
    private  String buyCode=null;
    private  String sellId=null;
    private  String orderPrice=null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_golden_order_add);
        initView();
    }

    /**
     * Header and footer are added before setAdapter, because ListView on older platform levels
     * accepts header and footer views only before an adapter is set. The adapter starts with an
     * empty list and receives the seeded data through updateRes.
     */
    private void initView() {
        mListView=findViewById(R.id.lv_listview);
        View headerView = LayoutInflater.from(this).inflate(R.layout.add_golden_header,null);
        tvCreateTime= headerView.findViewById(R.id.tv_time);
        llBuy=headerView.findViewById(R.id.ll_buy);
        tvBuy=headerView.findViewById(R.id.tv_buy_name);
        tvName=headerView.findViewById(R.id.tv_sale_name);
        tvSaleNum=headerView.findViewById(R.id.tv_trade_num);
        tvCodes=headerView.findViewById(R.id.tv_code);

        mListView.addHeaderView(headerView);
        View footView = LayoutInflater.from(this).inflate(R.layout.add_golden_foot,null);
        llAddCarTime=footView.findViewById(R.id.ll_add_car_time);
        mListView.addFooterView(footView);
        mListView.setItemsCanFocus(true);
        mListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Passing this as the listener routes adapter item callbacks to onOnclickItem.
        adapter=new GoldenAddItemAdapter(GoldenAddMessageActivity.this,new ArrayList<GoldenAddCarItemBean.ContentBean>(),this);
        mListView.setAdapter(adapter);
        list=new ArrayList<>();
        listAdd=new ArrayList<>();
        //第一次进入时添加空白数据
        for (int i = 0; i < 1; i++) {

            GoldenAddCarItemBean.ContentBean adds=new GoldenAddCarItemBean.ContentBean();
            adds.setArrvieDate("");
            list.add(adds);
            for (int j = 0; j < list.size(); j++) {
                List<GoldenAddCarItemBean.ContentBean.CarlistBean>carlistBeans = new ArrayList<>();
                GoldenAddCarItemBean.ContentBean.CarlistBean carlistBean = new GoldenAddCarItemBean.ContentBean.CarlistBean();
                carlistBean.setCarNums("");
                carlistBean.setNums("");
                carlistBeans.add(carlistBean);
                list.get(j).setCarlist(carlistBeans);
            }
        }
        // The seeded list is pushed to the adapter only after it is fully built, so the first
        // render already shows the blank row.
        adapter.updateRes( list);
        RlSumit=findViewById(R.id.rl_submit);
        tvArrTime=findViewById(R.id.tv_arr_time);
        RlInputCarNo=findViewById(R.id.rl_input_car_no);
        rlInputNums=findViewById(R.id.rl_input_nums);
        rlInputName=findViewById(R.id.rl_input_name);
        tvTradeNum=findViewById(R.id.tv_trade_num);
        tvCode=findViewById(R.id.tv_code);
        llSelectCode=findViewById(R.id.ll_select_code);
        tvSaleName=findViewById(R.id.tv_sale_name);
        tvTime=findViewById(R.id.tv_time);
        llAddCarNumItem=findViewById(R.id.ll_add_car_arr_num_item);
        llAddCarTimeItem=findViewById(R.id.ll_add_car_arr_time_item);
        llAddCarTime=findViewById(R.id.ll_add_car_time);
        llBack=findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        llAddCarTime.setOnClickListener(this);
        llSelectCode.setOnClickListener(this);
        rlInputName.setOnClickListener(this);
        RlSumit.setOnClickListener(this);
        llBuy.setOnClickListener(this);
        //显示默认时间
        tvTime.setText(sdf.format(new Date()));
        tvSaleName.setText("");
        // The seller number shown here is the stored trader id. Both network calls later read it
        // back from this view.
        tvSaleNum.setText(SharedPreferencesUtil.getinstance(GoldenAddMessageActivity.this).getString(SharedPreferencesUtil.TRADER_ID));

        // 屏蔽系统软键盘，改用自定义键盘
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            tvCarNo.setInputType(InputType.TYPE_NULL);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(tvCarNo, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(keyboardUtil != null && keyboardUtil.isShow()) {
                keyboardUtil.hideKeyboard();
            } else {
                finish();
            }
        }

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 666 is the request code used when CodeActivity is started for the contract. Only a
        // non-null result intent is used, and resultCode is not checked. Its "goodsname" extra
        // becomes the contract text that getData later requires to be non-empty.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==666&&data!=null){
           String goodsname= data.getStringExtra("goodsname");
           tvCodes.setText(goodsname);
        }
    }

    @Override
    public void onOnclickItem(int position) {
        Log.e("Add",position+"");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back://点击返回
                finish();
                break;case R.id.ll_buy://点击选择买方
                showGoodsList();
                break;
            case R.id.ll_select_code://选择合约
                Intent intent = new Intent(GoldenAddMessageActivity.this, CodeActivity.class);
                startActivityForResult(intent,666);
                break;
            case R.id.rl_input_car_no://输入车牌号
                // A new KeyboardUtil is created on each tap and stored in the shared field.
                // onKeyDown and addNums then act on the most recent one.
                keyboardUtil = new KeyboardUtil(GoldenAddMessageActivity.this,tvCarNo);
                keyboardUtil.showKeyboard();
                break;
            case R.id.rl_submit://提交
                getData();
                break;

            case R.id.rl_input_name:
                inputName();
                break;
        }
    }

    /**
     * The dialog is shown before its list gets a click listener and before the buyer request
     * starts. Rows therefore appear only once the response arrives and bindList sets an adapter.
     */
    private void showGoodsList() {
        View goodsDialog = LayoutInflater.from(this).inflate(R.layout.goods_list,null);


        final Dialog dialog = new Dialog(this);//创建dialog
        dialog.setContentView(goodsDialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);


        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is 300dp converted to pixels. At a density of 2.0 that is 600 px. At 2.625 it
        // is 787.5, which dip2px truncates to 787.
        lp.height = (dip2px(this, 300));



        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        goodslv =dialog.findViewById(R.id.goods_recyclerview);
        TextView tv_pay_type_title =dialog.findViewById(R.id.tv_pay_type_title);
         tv_pay_type_title.setText("请选择买方");
        // The dialog list has no header views, so position maps directly onto list2. Tapping a row
        // copies the buyer name into the header and saves the code, id and price that postData
        // sends, then closes the dialog.
        goodslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tvBuy.setText(list2.get(position).getBuyName());
                buyCode=list2.get(position).getBuyCode();
                sellId=list2.get(position).getId();
                orderPrice=list2.get(position).getOrderPrice();
                dialog.dismiss();
            }
        });
        getGoodsData();
    }

    /**
     * Sends only the token and the seller number shown in the header. A failure just shows a toast
     * and leaves the dialog empty. A success hands the raw body to bindList.
     */
    private void getGoodsData() {
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        String traderId = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TRADER_ID);
        String sessionId =SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.SESSION_ID);
        OkHttpUtils.get().url("http://api.example:8082/api/SpecialGold/freight/getBuyCode?")
                .addParams("token",token)
                .addParams("sellCode", tvSaleNum.getText().toString())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showCusToast("获取买方列表失败，请重试！");
            }

            @Override
            public void onResponse(String response, int id) {
                bindList(response);
            }
        });
    }
    /**
     * Replaces list2 and sets a fresh adapter on goodslv. goodslv is the list inside the most
     * recently opened buyer dialog, and later row taps are read from the replaced list2.
     */
    private void bindList(String response) {
        SellInfoBean sellInfoBean = sellInfoBean(response);
        list2 = sellInfoBean.getData().getContent();
        goodslv.setAdapter(new SellInfoListAdapter(this,list2));
    }

    /**
     * Parses the buyer-list body into SellInfoBean with a new Gson instance on each call.
     */
    private SellInfoBean sellInfoBean (String msg) {
        Gson gson = new Gson();
        return gson.fromJson(msg, SellInfoBean.class);
    }


    /**
     * Converts dp to pixels with the current display density. Casting to int truncates any
     * fraction rather than rounding it.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources()
                .getDisplayMetrics());
    }
    /**
     * The contract is the only field checked before the bean is built. The bean carries the token,
     * header time, seller number, contract and the whole group list. postData reads from it only
     * the first group and that group's first car.
     */
    private void getData() {
        if (TextUtils.isEmpty(tvCodes.getText().toString())){
            showCusToast("合约不能为空!");
            return;
        }
        GoldenAddCarItemBean mData = new GoldenAddCarItemBean();
        mData.setToken(SharedPreferencesUtil.getinstance(GoldenAddMessageActivity.this).getString(SharedPreferencesUtil.TOKEN));
        mData.setCreateDate(tvCreateTime.getText().toString());
        mData.setSaleId(tvSaleNum.getText().toString());
        mData.setCode(tvCodes.getText().toString());
        mData.setContent(list);
        postData(mData);
    }

    /**
     * The checks run in a fixed order and each stops at its first failure with a toast. They cover
     * the arrival date, the car number, the count, and a car number exactly 7 characters long. A
     * 6- or 8-character plate is rejected. Groups after the first, and cars after the first, are
     * not checked or sent.
     */
    private void postData(GoldenAddCarItemBean mData) {


        //只校验第一组数据
        if (TextUtils.isEmpty(mData.getContent().get(0).getArrvieDate())){
            showCusToast("净重时间不能为空！");
            return;
        }
        if (TextUtils.isEmpty(mData.getContent().get(0).getCarlist().get(0).getCarNums())){
            showCusToast("车牌号间不能为空！");
            return;
        }
        if (TextUtils.isEmpty(mData.getContent().get(0).getCarlist().get(0).getNums())){
            showCusToast("数量不能为空！");
            return;
        }
        if (mData.getContent().get(0).getCarlist().get(0).getCarNums().length()!=7){
            showCusToast("车牌号位数不匹配，请检查！");
            return;
        }
        String type, wetPrice, price;
        // A type of "干粮" sends type "0", the bean's price as price and an empty wetPrice. Any
        // other type sends type "1". The two bean values are then sent crosswise: getWetPrice goes
        // out as price and getPrice goes out as wetPrice.
        if (mData.getContent().get(0).getCarlist().get(0).getType().equals("干粮")){
            price = mData.getContent().get(0).getCarlist().get(0).getPrice();
            type = "0";
            wetPrice = "";
        }else {
            price = mData.getContent().get(0).getCarlist().get(0).getWetPrice();
            wetPrice = mData.getContent().get(0).getCarlist().get(0).getPrice();
            type = "1";
        }

        // The buyer check comes after the row checks, so a missing buyer is reported only once the
        // first row is complete. The loading dialog is shown only after every check passes.
        if (TextUtils.isEmpty(buyCode)) { showCusToast("请选择买方");return;}
        showNetLoadingProgressDialog(null);
        // Each callback path hides the loading dialog. A network error keeps the screen open so
        // the user can retry.
        OkHttpUtils.post().url("http://api.example:8082/api/SpecialGold/freight/edit?")
                .addParams("token", SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN))
                .addParams("sellCode", tvSaleNum.getText().toString())
                .addParams("buyCode",buyCode)
                .addParams("carCode", mData.getContent().get(0).getCarlist().get(0).getCarNums())
                .addParams("code",tvCodes.getText().toString())
                .addParams("suttleDate", mData.getContent().get(0).getArrvieDate())
                .addParams("suttleNum",mData.getContent().get(0).getCarlist().get(0).getNums())
                .addParams("realityPayment", mData.getContent().get(0).getCarlist().get(0).getRealityPayment())
                .addParams("orderPrice",orderPrice)
                .addParams("type", type)
                .addParams("wetPrice", wetPrice)
                .addParams("price", price)
                .addParams("special_gold_data_id",sellId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        hideNetLoadingProgressDialog();
                        showCusToast("提交失败，请检查网络！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        processData(response);
                    }
                });
    }

    /**
     * Both outcomes show the server's message and hide the loading dialog. Only a success finishes
     * the activity, so a rejected order leaves the form as it was.
     */
    private void processData(String response) {
        AddOrderMessage message = add(response);
        if (message.isSuccess()){
            showCusToast(message.getMessage());
            hideNetLoadingProgressDialog();
            finish();
        }else {
            hideNetLoadingProgressDialog();
            showCusToast(message.getMessage());
        }
    }

    /**
     * Confirming trims the input and rejects an empty value, keeping the dialog open. A non-empty
     * value becomes the seller name shown in the header. Cancel closes the dialog without changing
     * anything.
     */
    private void inputName() {
        CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View contentView = View.inflate(this, R.layout.input_sale_name_dialog, null);
        Button btn_sure = (Button) contentView.findViewById(R.id.btn_sure);
        Button cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        EditText ivLocation = (EditText) contentView.findViewById(R.id.iv_location);

        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                dialog.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                String mLocation =  ivLocation.getText().toString().trim();
                if (mLocation.isEmpty()){
                    showCusToast("卖方名称不能为空！");
                    return;
                }
                tvSaleName.setText(mLocation);
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
        dialog.show();
    }
    /**
     * Width rule: if the 270dp layout width is at least 90% of the screen width, 75% of the screen
     * is used instead. On a 720 px screen at density 2, 540 px is below 648, so 540 is kept. On a
     * 480 px screen, 540 is at least 432, so 360 is used.
     */
    public void addItemUi() {
        final Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);
        dialog.setContentView(R.layout.dialog_tip);
        dialog.setCancelable(true);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();  //获取屏幕宽度设置dialog宽度
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidthPx = dm.widthPixels;                  //得到宽像素
        int widthLayout = (int)getResources().getDimension(R.dimen.margin_270dp);//Xml布局文件宽度
        if (widthLayout >= (double) (screenWidthPx) * 0.9) {
            params.width = (int) ((double) (screenWidthPx) * 0.75);
        } else {
            params.width = widthLayout;                           //设置窗体宽度
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;  //设置窗体高度
        TextView tvPayTitle = (TextView) dialog.findViewById(R.id.tv_pay_type_title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        ImageView ivCancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnSure = (Button) dialog.findViewById(R.id.btn_sure);
        tvPayTitle.setText("提示");
        tvContent.setText("确认新增车辆？");
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirming appends exactly one new group to the end of list, with an empty arrival date
        // and one blank car, then pushes the whole list to the adapter. Existing groups keep their
        // entered values.
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < 1; i++) {

                    GoldenAddCarItemBean.ContentBean adds=new GoldenAddCarItemBean.ContentBean();
                    adds.setArrvieDate("");
                    list.add(adds);
                    List<GoldenAddCarItemBean.ContentBean.CarlistBean>carlistBeans = new ArrayList<>();
                    GoldenAddCarItemBean.ContentBean.CarlistBean carlistBean = new GoldenAddCarItemBean.ContentBean.CarlistBean();
                    carlistBean.setCarNums("");
                    carlistBean.setNums("");
                    carlistBeans.add(carlistBean);
                    list.get(list.size()-1).setCarlist(carlistBeans);

                }
                adapter.updateRes( list);

                dialog.dismiss();
            }
        });
        // This overrides the earlier setCancelable(true). Back and outside taps no longer close
        // the dialog, leaving only the close icon and the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }
    /**
     * 选择到货时间
     */
    public void selectArrTime(final TextView tvTime) {
        initDatePickers(tvTime);
        String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        datePickerStart.show(nowTime.split(" ")[0]);
    }
    /**
     * 初始化时间选择器
     */
    private void initDatePickers(final TextView tvTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        //开始时间
        datePickerStart = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                tvTime.setText(time);
            }
        }, "2022-01-01 00:00", "2030-01-01 00:00", "净重时间");
        datePickerStart.showSpecificTime2(true);     //显示时和分
        datePickerStart.setIsLoop(false);
    }
    /**
     * 添加车牌号
     */
    public void addCarNumbers(final EditText editText) {
        editText.setFocusable(true);
        editText.setOnTouchListener(new View.OnTouchListener() {   //点击输入车牌号时

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                    editText.setInputType(InputType.TYPE_NULL);
                } else {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    try {
                        Class<EditText> cls = EditText.class;
                        Method setShowSoftInputOnFocus;
                        setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus",
                                boolean.class);
                        setShowSoftInputOnFocus.setAccessible(true);
                        setShowSoftInputOnFocus.invoke(editText, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                keyboardUtil = new KeyboardUtil(GoldenAddMessageActivity.this,editText);
                keyboardUtil.showKeyboard();
                // Returning false lets the EditText still handle the touch itself, so focus and
                // cursor placement keep working.
                return false;
            }

        });

    }
    /**
     * 添加车数量
     */
    public void addNums(final TextView tvs,String name) {
        if (keyboardUtil != null) {
            keyboardUtil.hideKeyboard();
        }
        CustomDialog dialog = new CustomDialog(this, R.style.dialog);
        View contentView = View.inflate(this, R.layout.input_comm_dialog, null);
        Button btn_sure = (Button) contentView.findViewById(R.id.btn_sure);
        Button cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        TextView tvPayTitle = (TextView) contentView.findViewById(R.id.tv_pay_type_title);
        tvPayTitle.setText(name);
        final EditText ivLocation = (EditText) contentView.findViewById(R.id.iv_location);
        // 设置EditText获取焦点

        ivLocation.setFocusableInTouchMode(true);
        ivLocation.requestFocus();
       // The 100 ms delay lets the dialog window appear and gain focus before the keyboard
       // request. Asking for the keyboard on a view whose window is not yet focused has no effect.
       new Handler().postDelayed(new Runnable() {
           @Override
           public void run() {
               InputMethodManager inputManager =
                       (InputMethodManager) ivLocation.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
               inputManager.showSoftInput(ivLocation, 0);
           }
       }, 100);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                dialog.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View paramView) {
                String mLocation =  ivLocation.getText().toString().trim();
                if (mLocation.isEmpty()){
                    showCusToast("数量不能为空！");
                    return;
                }
                tvs.setText(mLocation);
                dialog.dismiss();
            }
        });

        dialog.setContentView(contentView);
        // Any exception from showing the dialog is printed instead of being thrown to the caller.
        try {
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 选择干粮和湿粮
     */
    public void typeDialog(final RelativeLayout rgGLJG, final TextView tvgslx) {
        View typeDialog = LayoutInflater.from(this).inflate(R.layout.select_gsl,null);
        final Dialog dialog = new Dialog(this);//创建dialog
        dialog.setContentView(typeDialog);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);

        Rect frame = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(frame);


        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setWindowAnimations(R.style.my_bottom_dialog_anim);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        TextView one =dialog.findViewById(R.id.tv_one);
        TextView two =dialog.findViewById(R.id.tv_two);
        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvgslx.setText("干粮");
                rgGLJG.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvgslx.setText("湿粮");
                rgGLJG.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
    }

    /**
     * Parses the submit response into AddOrderMessage. processData uses its success flag and
     * message.
     */
    private AddOrderMessage add(String msg) {
        Gson gson = new Gson();
        AddOrderMessage requestResultBean = gson.fromJson(msg, AddOrderMessage.class);
        return requestResultBean;
    }
}
