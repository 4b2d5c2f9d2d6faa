/*
 * Second step of a password-recovery flow. It shows the phone number from the Intent with its
 * middle four characters masked and starts a resend countdown on the send button as soon as the
 * screen opens. The user can ask for another code or submit the typed one, and the next-button
 * background turns active or gray as the code field gains or loses non-blank text. Submitting
 * posts the phone and code to login/findPwd and, on success, opens ForgetThreeActivity with the
 * phone and the response's data. Each resend replaces the countdown object, and onDestroy cancels
 * only the latest one.
 */
package com.ixnoza.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnoza.business.R;
import com.ixnoza.business.bean.BaseDataBean;
import com.ixnoza.business.internet.ApiModel;
import com.ixnoza.business.internet.OkHttps;
import com.ixnoza.business.utils.AppUtils;
import com.ixnoza.business.utils.CodeTimerUtils;

import java.util.Map;

import butterknife.BindView;

public class ForgetTwoPassWordActivity extends TitleBarActivity{
    /**
     * Intent extra keys: PHONENUMBER is read in onCreate and passed on again, and YZMCODE carries
     * the findPwd response data to ForgetThreeActivity.
     */
    public static final String PHONENUMBER = "phonenumber";//电话号码
    public static final String USERNAME = "username";//名字
    public static final String YZMCODE = "yzmcode";//验证码 返回值
    @BindView(R.id.forgettwo_phone)
    TextView phone;
    @BindView(R.id.forgettwo_yanzm)
    EditText editText;

    @BindView(R.id.forgettwo_sendyanzm)
    Button sendButton;//发送验证码
    @BindView(R.id.forgettwo_next)
    RelativeLayout nextRela;
    @BindView(R.id.forgettwo_next_button)
    Button nextButton;
    /**
     * Raw phone number from the Intent, used for the masked display and sent unmasked in both
     * requests.
     */
    private String phonenumber;
    /**
     * Current countdown; reassigned on every resend tap, so it always refers to the newest timer.
     */
    private CodeTimerUtils codeTimerUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgettwo);
        setTitle("找回密码");
        phonenumber=getIntent().getStringExtra(PHONENUMBER);
        // Needs a string of at least 11 characters, or substring throws; characters 3 to 6 are
        // hidden, so "abcdefghijk" shows as "abc****hijk".
        phone.setText(phonenumber.substring(0,3)+"****"+phonenumber.substring(7,11));
        //倒计时
        codeTimerUtils = new CodeTimerUtils(1000 * 60, 1000);
        codeTimerUtils.setButton(sendButton);
        // Started on entry without any request from this screen, so the button begins its 60 000
        // ms countdown, ticking every 1 000 ms, right away.
        codeTimerUtils.start();
        init();
    }

    private void init(){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s and trims it, so input of only spaces keeps
                // the gray background.
                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                    nextRela.setBackgroundResource(R.drawable.login);
                } else {
                    nextRela.setBackgroundResource(R.drawable.graylogin);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap asks for a new code and builds a fresh 60-second timer bound to the same
                // button.
                new OkHttps().put("login/smsCodeLogin", ApiModel.sendMeassageCode(phonenumber), new OkHttps.OnNetCallBack() {
                    @Override
                    public void succeed(String json) {

                    }

                    @Override
                    public void failed(String failed) {

                    }

                    @Override
                    public void error(String error) {
                        // Only the error callback shows a message; succeed, failed and gologin do
                        // nothing.
                        AppUtils.toast("服务开小差了...");
                    }

                    @Override
                    public void gologin() {

                    }
                });
                codeTimerUtils = new CodeTimerUtils(1000 * 60, 1000);
                codeTimerUtils.setButton(sendButton);
                codeTimerUtils.start();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check();
            }
        });
    }

    private void check(){
       // The code is sent exactly as typed, without the trim used for the background check.
       String code=editText.getText().toString();
        Map<String, String> params= ApiModel.findPwd(phonenumber,code);
        new OkHttps().put("login/findPwd", params, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                // Only the data field of the parsed response is used, and it is forwarded to the
                // next screen under YZMCODE.
                BaseDataBean baseDataBean=new Gson().fromJson(json,BaseDataBean.class);

                startActivity(new Intent(ForgetTwoPassWordActivity.this,ForgetThreeActivity.class)
                        .putExtra(PHONENUMBER,phonenumber)
                        .putExtra(YZMCODE, baseDataBean.getData()));
            }

            @Override
            public void failed(String failed) {

            }

            @Override
            public void error(String error) {
                AppUtils.toast("服务开小差了...");
            }

            @Override
            public void gologin() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // onCreate always assigns codeTimerUtils, so there is no null check here; cancelling stops
        // the newest timer from ticking once the screen is gone.
        codeTimerUtils.cancel();
        super.onDestroy();
    }
}
