/*
 * Lets a user report a circle post: ticked reasons and free text are joined into one string and
 * posted with the stored token to an endpoint whose path ends with the "attentionId" extra. A
 * success reply closes the screen, and any failure shows a toast.
 */
package com.brilaria.yumi.apps.activity.commnuity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.bean.RegisterBean;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

//圈子 举报
public class CircleReportActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The four reason boxes; each one ticked adds a fixed label to the report text.
     */
    private CheckBox one, two, three, four;
    private ImageView backImg;
    private TextView submit;
    private EditText reportContent;
    private String attenId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_report);
        initView();
    }

    private void initView() {
        one = findViewById(R.id.check_one);
        two = findViewById(R.id.check_two);
        three = findViewById(R.id.check_three);
        four = findViewById(R.id.check_four);
        reportContent = findViewById(R.id.circle_reprot_content);
        submit = findViewById(R.id.tv_submit);
        backImg =findViewById(R.id.circle_report_back);

        submit.setOnClickListener(this);
        backImg.setOnClickListener(this);
        //获取数据
        attenId = getIntent().getStringExtra("attentionId");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.circle_report_back:
                finish();
                break;
            case R.id.tv_submit:
                judeIsNULL();
                break;
        }
    }

    /**
     * Needs at least one ticked box or non-empty text; the text is not trimmed, so spaces alone
     * count. Labels are joined with no separator in box order, e.g. boxes one and four plus text
     * "x" send label one, label four, then "x".
     */
    private void judeIsNULL() {
        if (one.isChecked() || two.isChecked() || three.isChecked() || four.isChecked() || !reportContent.getText().toString().isEmpty()) {
            String oneStr = one.isChecked() ? "含有淫秽信息" : "";
            String twoStr = two.isChecked() ? "含有反政府，侮辱国家领导人信息" : "";
            String threeStr = three.isChecked() ? "含有辱骂他/她人信息" : "";
            String fourStr = four.isChecked() ? "含有造谣信息" : "";
            String fiveStr = !reportContent.getText().toString().isEmpty() ? reportContent.getText().toString() : "";
            submitReport(oneStr + twoStr + threeStr + fourStr + fiveStr);
        } else {
            showCusToast("请选择/或填写举报信息!");
        }
    }

    private void submitReport(String text) {
        SharedPreferencesUtil instance = SharedPreferencesUtil.getinstance(this);
        String token = instance.getString(SharedPreferencesUtil.TOKEN);
        // Rejects a missing token, an empty one, or the literal string "token".
        if(token == null || token.equals("token") || token.isEmpty()){
            showCusToast("请登录之后举报!");
            return;
        }
        OkHttpUtils.post().url("http://api.circle.example:8082/api/accusation/" + attenId).addParams("token", token).
                addParams("content",text).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showCusToast("举报失败!");
            }

            @Override
            public void onResponse(String response, int id) {
                commentData2(response);
            }
        });
    }

    /**
     * Any reply without success shows the same generic failure toast and leaves the screen open.
     */
    private void commentData2(String response) {
        RegisterBean registerBean = par(response);
        if (registerBean.isSuccess()) {
            showCusToast("举报成功!");
            finish();
        } else {
            showCusToast("举报失败!");
        }
    }

    /**
     * Parses the JSON reply into a RegisterBean with Gson.
     */
    private RegisterBean par(String response) {
        Gson gson =new Gson();
        RegisterBean registerBean = gson.fromJson(response,RegisterBean.class);
        return registerBean;
    }
}
