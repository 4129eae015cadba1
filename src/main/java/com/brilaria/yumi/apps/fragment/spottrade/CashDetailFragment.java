/*
 * Shows the trader's fund details. initView binds sixteen TextViews and then calls getUserInfo,
 * which requests firmInfo with token, TRADER_ID and SESSION_ID. tradeInfo fills the views from the
 * first record in the response. Some values are parsed and reformatted through
 * StringUtil.doubleToString, others are shown as sent, and tvSafety is computed from rm, uf, ot_f
 * and or_f. A logout code clears SESSION_ID, calls TradeUtils.Login and finishes the host
 * activity, while network errors leave the fields unchanged.
 */
package com.brilaria.yumi.apps.fragment.spottrade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseFragment;
import com.brilaria.yumi.apps.bean.TradeUserDetailBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.apps.utils.StringUtil;
import com.brilaria.yumi.apps.utils.TradeUtils;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.math.BigDecimal;

import okhttp3.Call;

/**
 * 资金详情
 */

public class CashDetailFragment extends BaseFragment {
    private TextView tvUf, tvHpf, tvPgf, tvSafety, tvEqt, tvIf, tvCm, tvRm, tvCf, tvRf, tvIof, tvOrf,
            tvPl, tvOc, tvOtf, tvFee;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cash_detail, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvUf = (TextView) view.findViewById(R.id.tv_uf);
        tvHpf = (TextView) view.findViewById(R.id.tv_hpf);
        tvPgf = (TextView) view.findViewById(R.id.tv_pgf);
        tvSafety = (TextView) view.findViewById(R.id.tv_safety);
        tvEqt = (TextView) view.findViewById(R.id.tv_eqt);
        tvIf = (TextView) view.findViewById(R.id.tv_if);
        tvCm = (TextView) view.findViewById(R.id.tv_cm);
        tvRm = (TextView) view.findViewById(R.id.tv_rm);
        tvCf = (TextView) view.findViewById(R.id.tv_cf);
        tvRf = (TextView) view.findViewById(R.id.tv_rf);
        tvIof = (TextView) view.findViewById(R.id.tv_iof);
        tvOrf = (TextView) view.findViewById(R.id.tv_or_f);
        tvPl = (TextView) view.findViewById(R.id.tv_pl);
        tvOc = (TextView) view.findViewById(R.id.tv_oc);
        tvOtf = (TextView) view.findViewById(R.id.tv_ot_f);
        tvFee = (TextView) view.findViewById(R.id.tv_fee);
        // The request starts only after every TextView is bound, because tradeInfo writes to all
        // of them.
        getUserInfo();
    }
    private void getUserInfo() {
        String token=SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TOKEN);
        String TRADER_ID=SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.TRADER_ID);
        String SESSION_ID=SharedPreferencesUtil.getinstance(getActivity()).getString(SharedPreferencesUtil.SESSION_ID);
        OkHttpUtils.get().url("http://api.example:8081/trade/trade/firmInfo?")
                .addParams("token",token)
                .addParams("TRADER_ID",TRADER_ID)
                .addParams("SESSION_ID",SESSION_ID)

                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                tradeInfo(response);
            }

            // Failures are not shown, and the views keep their layout defaults.
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    private void tradeInfo(String data) {
        TradeUserDetailBean tradeUserBean = get(data);
        if(!tradeUserBean.isSuccess()){
            if(TradeUtils.isLogOut(tradeUserBean.getCode())){
                SharedPreferencesUtil.getinstance(getActivity()).setString(SharedPreferencesUtil.SESSION_ID,"");
                TradeUtils.Login(getActivity());
                getActivity().finish();
            }else{
                showCusToast(tradeUserBean.getMessage());
            }
        }else{
            // Every value comes from rec.get(0). The code expects at least one record, and expects
            // numeric strings for the fields it passes to Double.parseDouble.
            final double v = Double.parseDouble(tradeUserBean.getData().getResultList().getRec().get(0).getUf());
            String format1 = StringUtil.doubleToString(v);
            tvUf.setText(format1);
            tvHpf.setText(tradeUserBean.getData().getResultList().getRec().get(0).getHpf()+"");
            tvPgf.setText(tradeUserBean.getData().getResultList().getRec().get(0).getPgf());
            // The displayed equity is the first element of the eqts list, converted with toString
            // and then parsed as a double.
            String format = StringUtil.doubleToString(Double.parseDouble(tradeUserBean.getData().getResultList().getRec().get(0).getEqts().get(0).toString()));
            tvEqt.setText(format);
            tvCm.setText(tradeUserBean.getData().getResultList().getRec().get(0).getCm());
            tvRm.setText(tradeUserBean.getData().getResultList().getRec().get(0).getRm());
            // A positive cf is shown in red, while zero or a negative value is shown in green.
            if(Double.parseDouble(tradeUserBean.getData().getResultList().getRec().get(0).getCf())>0){
                tvCf.setTextColor(getResources().getColor(R.color.red_e));
            }else{
                tvCf.setTextColor(getResources().getColor(R.color.green_21));
            }
            tvCf.setText(tradeUserBean.getData().getResultList().getRec().get(0).getCf());
            tvRf.setText(tradeUserBean.getData().getResultList().getRec().get(0).getRf());
            tvIof.setText(tradeUserBean.getData().getResultList().getRec().get(0).getIof());
            tvPl.setText(tradeUserBean.getData().getResultList().getRec().get(0).getPl());
            tvOc.setText(tradeUserBean.getData().getResultList().getRec().get(0).getOc());
            String format2= StringUtil.doubleToString(Double.parseDouble(tradeUserBean.getData().getResultList().getRec().get(0).getIfX()));
            tvIf.setText(format2);
            String ot_f = tradeUserBean.getData().getResultList().getRec().get(0).getOt_F();
            String format3=StringUtil.doubleToString(Double.parseDouble(ot_f));

            tvOtf.setText(format3);
            String or_f = tradeUserBean.getData().getResultList().getRec().get(0).getOr_F();
            String format4=StringUtil.doubleToString(Double.parseDouble(or_f));
            tvOrf.setText(format4);
            tvFee.setText(tradeUserBean.getData().getResultList().getRec().get(0).getFee());
            // The cast to int truncates, so an rm of 0.5 becomes 0 and takes the 999.99% branch.
            // That branch keeps the division below from using a zero rm.
            int rm = (int) Double.parseDouble(tradeUserBean.getData().getResultList().getRec().get(0).getRm());
            if(rm==0){
                tvSafety.setText("999.99%");
            }else{

                double rms = Double.parseDouble(tradeUserBean.getData().getResultList().getRec().get(0).getRm());
                double uf = Double.parseDouble(tradeUserBean.getData().getResultList().getRec().get(0).getUf());
                double or_f1 = Double.parseDouble(or_f);
                double ot_f1 = Double.parseDouble(ot_f);
                // The ratio is (uf + rm − (ot_f + or_f)) / rm. Example: uf 500, rm 1000, ot_f 100
                // and or_f 50 give (500 + 1000 − 150) / 1000 = 1.35, which becomes 135 after
                // multiplying by 100.
                double anquan = (uf+rms-(ot_f1+or_f1))/rms;
                anquan=anquan*100;
                BigDecimal   b   =   new   BigDecimal(anquan);
                // Rounded half-up to two decimals. doubleValue drops trailing zeros, so 135.00 is
                // shown as "135.0%".
                anquan   =   b.setScale(2,   BigDecimal.ROUND_HALF_UP).doubleValue();
                tvSafety.setText(anquan+"%");

            }
        }
    }

    /**
     * Parses the whole response body into TradeUserDetailBean with a new Gson instance on each
     * call.
     */
    private TradeUserDetailBean get(String data) {
        Gson gson=new Gson();
        return gson.fromJson(data,TradeUserDetailBean.class);
    }
}
