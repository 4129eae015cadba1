/*
 * Manages the user's VIP binding. On start it fetches the user profile with the stored token and
 * shows one of three panels (not bound, bound and active, or expired), chosen from the vip_sid and
 * stopTime fields. Tab clicks switch between the register and bind forms. The submit and unbind
 * actions each send one request, and Gson parses the JSON reply into a success flag and a message.
 * After a successful bind, register or unbind, the profile is fetched again so the panel matches
 * the server state.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.MeInfoBean;
import com.brilaria.yumi.apps.bean.RegisterBean;
import com.brilaria.yumi.apps.utils.AndroidHelper;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

/**
 * The activity itself is the click listener for every clickable view in the layout, and onClick
 * dispatches by view id.
 */
public class BindVipActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgBack;

    /**
     * Register tab's panel, label and underline. The bind tab has a matching set below, and
     * onClick colours the active pair black_2d and the other grey_40.
     */
    private LinearLayout llRegister;
    private TextView tvRegister;
    private View viewRegister;
    private LinearLayout llBind;
    private TextView tvBind;
    private View viewBind;

    /**
     * Shown only when a VIP is bound and its stop date is not yet past.
     */
    private LinearLayout llHide;

    //已绑定VIP
    private TextView tvUnBindVip;
    /**
     * Shown only when the profile has no vip_sid.
     */
    private LinearLayout llShow;
    //VIP过期后提示
    private LinearLayout llTips;
    private TextView tvTips;

    /**
     * The bind form's name and password are read only when the bind submit is clicked.
     */
    private EditText vipBindName,vipBindPwd,vipRegisterPwd;
    private TextView tvBindSubmit,tvRegisterSubmit,tvOpenVipTips,tvOpenTip1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_vip);
        // initView ends by calling initData, so the profile request starts as soon as the views
        // are bound.
        initView();
    }

    private void initView(){
        tvOpenVipTips=(TextView)findViewById(R.id.tv_open_vip);
        vipBindName=(EditText)findViewById(R.id.et_bind_name);
        vipBindPwd=(EditText)findViewById(R.id.et_bind_pwd);
        vipRegisterPwd=(EditText)findViewById(R.id.et_register_pwd);

        tvUnBindVip=(TextView)findViewById(R.id.tv_unbind_vip);
        llShow=(LinearLayout)findViewById(R.id.ll_show);
        llHide=(LinearLayout)findViewById(R.id.ll_hide);
        tvRegisterSubmit=(TextView)findViewById(R.id.tv_register_submit);

        viewRegister=findViewById(R.id.view_register);
        viewBind=findViewById(R.id.view_bind);

        tvBindSubmit=(TextView)findViewById(R.id.tv_bind_submit);


        tvRegister=(TextView)findViewById(R.id.tv_register);
        tvBind=(TextView)findViewById(R.id.tv_bind);
        llRegister=(LinearLayout)findViewById(R.id.ll_register);
        llBind=(LinearLayout)findViewById(R.id.ll_bind);

        imgBack=(ImageView)findViewById(R.id.bind_back);
        // Every listener is this activity; a registered view whose id has no case in onClick falls
        // to the default branch and does nothing.
        imgBack.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvBind.setOnClickListener(this);
        tvBindSubmit.setOnClickListener(this);
        tvRegisterSubmit.setOnClickListener(this);
        tvUnBindVip.setOnClickListener(this);
        tvOpenVipTips.setOnClickListener(this);

        llTips=(LinearLayout)findViewById(R.id.ll_tips);
        tvTips=(TextView)findViewById(R.id.tv_tips);
        tvOpenTip1=(TextView)findViewById(R.id.tv_open_vip1);
        tvOpenTip1.setOnClickListener(this);
        // Runs only after all views, including llTips and tvTips, are found, because the profile
        // reply writes to them.
        initData();
    }

    private void initData(){
        // The profile is fetched only when the stored token differs from the literal "token";
        // otherwise the panels keep the visibility set in the layout.
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        if (!token.equals("token") && token != "" && token != null) {
            getInfo();
        }
    }

    /**
     * 获取个人页面数据
     */
    private void getInfo(){
        String token = SharedPreferencesUtil.getinstance(this)
                .getString(SharedPreferencesUtil.TOKEN);
        String mUrl = "http://api.service.example:8082/api/user/getUser?";
        // The token goes as a query parameter, and the reply arrives in a callback that hands it
        // to processdata.
        OkHttpUtils.get().url(mUrl).addParams("token",token).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showCusToast(getResources().getString(R.string.network_problem));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    processdata(response);
                } catch (ParseException e) {
                    // A stopTime that does not match yyyy-MM-dd reaches this point as a
                    // ParseException and is rethrown unchecked from the callback.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Each branch makes exactly one of llHide, llShow and llTips visible and hides the other two,
     * so the panels never overlap.
     */
    private void processdata(String responce) throws ParseException {
        // Gson leaves absent fields null, so a reply without data or user makes this call chain
        // throw.
        MeInfoBean.DataBean.UserBean userBean = meInfoBean(responce).getData().getUser();
        // vip_sid 为空，证明没有绑定VIP
        if(TextUtils.isEmpty(userBean.getVip_sid())){
            llHide.setVisibility(View.GONE);
            llShow.setVisibility(View.VISIBLE);
            llTips.setVisibility(View.GONE);
        }else{
            if(!TextUtils.isEmpty(userBean.getStopTime())){
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                // The date parses to midnight at the start of the stop day, so compareTo against
                // the current time is negative from that midnight on. For example, at noon on the
                // stop day itself the expired panel is already shown.
                Date date = sdf.parse(userBean.getStopTime());
                if(date.compareTo(new Date())<0){
                    llHide.setVisibility(View.GONE);
                    llShow.setVisibility(View.GONE);
                    llTips.setVisibility(View.VISIBLE);
                    tvTips.setText("“阅读权限“已到期，到期日期为："+userBean.getStopTime());
                }else {
                    llHide.setVisibility(View.VISIBLE);
                    llShow.setVisibility(View.GONE);
                    llTips.setVisibility(View.GONE);
                }
            }else {
                //绑定vip但是已经过期
                llHide.setVisibility(View.GONE);
                llShow.setVisibility(View.GONE);
                llTips.setVisibility(View.VISIBLE);
                tvTips.setText("“阅读权限“已到期");
            }

        }
    }

    /**
     * Parses the getUser reply into MeInfoBean, building a new Gson instance on each call.
     */
    private MeInfoBean meInfoBean(String responce) {
        Gson gson = new Gson();
        MeInfoBean authenticationBean = gson.fromJson(responce, MeInfoBean.class);
        return authenticationBean;
    }


    @Override
    public void onClick(View v) {
        // The ids come from the views registered in initView; two ids share the open-VIP case.
        switch (v.getId()){
            case R.id.bind_back:
                finish();
                break;
            case R.id.tv_register:
                // Shows the register form, highlights its tab and underline, and greys out the
                // bind tab; the tv_bind case does the mirror image.
                llRegister.setVisibility(View.VISIBLE);
                llBind.setVisibility(View.GONE);

                tvRegister.setTextColor(getResources().getColor(R.color.black_2d));
                viewRegister.setBackgroundColor(getResources().getColor(R.color.black_2d));

                tvBind.setTextColor(getResources().getColor(R.color.grey_40));
                viewBind.setBackgroundColor(getResources().getColor(R.color.grey_40));

                break;
            case R.id.tv_bind:
                llRegister.setVisibility(View.GONE);
                llBind.setVisibility(View.VISIBLE);

                tvRegister.setTextColor(getResources().getColor(R.color.grey_40));
                viewRegister.setBackgroundColor(getResources().getColor(R.color.grey_40));

                tvBind.setTextColor(getResources().getColor(R.color.black_2d));
                viewBind.setBackgroundColor(getResources().getColor(R.color.black_2d));

                break;
            case R.id.tv_open_vip:
            case R.id.tv_open_vip1:
                Intent openVipInt=new Intent(this, OpenVipActivity.class);
                startActivity(openVipInt);
                break;
            case R.id.tv_unbind_vip:
                // Unbinding goes through a confirm dialog, and the request is sent only from that
                // dialog's confirm button.
                showTips();
                break;
            case R.id.tv_register_submit:
                vipRegister();
                break;
            case R.id.tv_bind_submit:
                vipBind();
                break;
            default:
                break;
        }
    }


    /**
     * Builds a confirm dialog from dialog_vip_unbind. Only the confirm button calls unBindVip,
     * while the cancel button and the close area just dismiss it.
     */
    public void showTips() {
        final Dialog dialog = new Dialog(this, R.style.dialog_Translucent_NoTitle);//自定义dialog
        dialog.setContentView(R.layout.dialog_vip_unbind);
        dialog.setCancelable(true);// 可取消
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(d);
        int screenWidth = d.widthPixels;
        // Uses the 270dp dimension if it is under 90% of the screen width, else 75% of the screen
        // width. For example, an 810 px dimension on a 1080 px screen is under 972 and is used. On
        // a 720 px screen it is not under 648, so the width becomes 540.
        int titleWidth = (int) getResources().getDimension(R.dimen.margin_270dp);
        if(titleWidth < screenWidth * 0.9){
            layoutParams.width = titleWidth;
        }else {
            layoutParams.width = (int) (screenWidth * 0.75);
        }
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;


        TextView tvUpgradeVersion = (TextView) dialog.findViewById(R.id.tv_upgradeversion);
        RelativeLayout rlCancel = (RelativeLayout) dialog.findViewById(R.id.rl_close);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.btn_cancel);
        TextView tvSure = (TextView) dialog.findViewById(R.id.btn_sure);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request starts before the dialog closes, and unBindPro later reports its
                // result in a toast.
                unBindVip();
                dialog.dismiss();
            }
        });

        // This call overrides the setCancelable(true) above, so the dialog's final state is not
        // cancelable.
        dialog.setCancelable(false);// 不可以用“返回键”取消
        dialog.show();
    }

    /**
     *解绑VIP
     */
    private void unBindVip(){
        String token = SharedPreferencesUtil.getinstance(this)
                .getString(SharedPreferencesUtil.TOKEN);
        String mUrl = "http://api.service.example:8082/api/vip/user/bind?";
        // Unbinding uses the same endpoint as vipBind with flag "0" instead of "1", sent as a GET
        // that carries only the token.
        OkHttpUtils.get().url(mUrl).addParams("token",token).addParams("flag","0").build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showCusToast(getResources().getString(R.string.network_problem));
            }

            @Override
            public void onResponse(String response, int id) {
                unBindPro(response);
            }
        });

    }

    /**
     * On failure it shows the server's message; on success it reloads the profile so processdata
     * switches the panels.
     */
    private void unBindPro(String response){
        RegisterBean bean = registerBean(response);
        if(!bean.isSuccess()){
            showCusToast(bean.getMessage());
        }else {
            showCusToast("解绑成功");
            getInfo();
        }
    }

    /**
     * VIP注册
     */
    private void vipRegister(){
        vipRegisterPwd.getText().toString();
        String token = SharedPreferencesUtil.getinstance(this)
                .getString(SharedPreferencesUtil.TOKEN);
        if(TextUtils.isEmpty("123456")){
            showCusToast("密码不能为空");
            return;
        }
        // Posts to the register endpoint with the token, and proVipRegisterData handles the reply.
        String mUrl = "http://api.service.example:8082/api/vip/user/register?";
        OkHttpUtils.post().url(mUrl).addParams("token",token)
                .addParams("name","")
                .addParams("pwd","")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showCusToast(getResources().getString(R.string.network_problem));
            }

            @Override
            public void onResponse(String response, int id) {
                proVipRegisterData(response);
            }
        });
    }

    /**
     * On success it re-runs initData, which reloads the profile only if a usable token is still
     * stored.
     */
    private void proVipRegisterData(String response){
        RegisterBean bean = registerBean(response);
        if(!bean.isSuccess()){
            showCusToast(bean.getMessage());
        }else {
            showCusToast("注册成功");
            initData();
        }
    }

    /**
     * VIP绑定
     */
    private void vipBind(){
        String strName = vipBindName.getText().toString();
        String strPwd = vipBindPwd.getText().toString();
        String token = SharedPreferencesUtil.getinstance(this).getString(SharedPreferencesUtil.TOKEN);
        // The keyboard is hidden before validation, so it also closes when the empty-field toast
        // is shown.
        AndroidHelper.hideKeyboard(this);
        // Both fields must be non-empty; otherwise a toast is shown and no request is made.
        if(TextUtils.isEmpty(strName) || TextUtils.isEmpty(strPwd)){
            showCusToast("请输入正确的用户名或密码");
            return;
        }
        String mUrl = "http://api.service.example:8082/api/vip/user/bind?";
        // The credentials go as POST form fields together with flag "1", which tells binding apart
        // from the unbind call to the same endpoint.
        OkHttpUtils.post().url(mUrl).addParams("token",token)
                .addParams("username",strName)
                .addParams("password",strPwd)
                .addParams("flag","1")
                .build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showCusToast(getResources().getString(R.string.network_problem));
            }

            @Override
            public void onResponse(String response, int id) {
                proVipBindData(response);
            }
        });
    }

    /**
     * Works like unBindPro, but on success it also resets the stored VIPSID preference before
     * reloading the profile.
     */
    private void proVipBindData(String response){
        RegisterBean bean = registerBean(response);
        if(!bean.isSuccess()){
            showCusToast(bean.getMessage());
        }else {
            showCusToast("绑定成功");
            SharedPreferencesUtil.getinstance(this).setString(SharedPreferencesUtil.VIPSID,"");
            initData();
        }
    }

    /**
     * Parses the JSON reply of the register, bind and unbind calls into a success flag and a
     * message.
     */
    private RegisterBean registerBean(String json) {
        Gson gson = new Gson();
        RegisterBean articleBean = gson.fromJson(json, RegisterBean.class);
        return articleBean;
    }
}
