/*
 * First step of password recovery: the button checks the typed phone number with
 * AppUtils.isMobileNO, sends it to login/smsCodeLogin, and on success opens
 * ForgetTwoPassWordActivity with the number under its PHONENUMBER key. This screen is not finished
 * there, so going back returns to it.
 */
package com.ixnoza.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.ixnoza.business.R;
import com.ixnoza.business.internet.ApiModel;
import com.ixnoza.business.internet.OkHttps;
import com.ixnoza.business.utils.AppUtils;

public class ForgetOnePassWordActivity extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgetone);
        setTitle("找回密码");
        EditText phoneEdit = findViewById(R.id.forgetone_phone);
        findViewById(R.id.forgetone_next).setOnClickListener(v -> {
            String phone = phoneEdit.getText().toString().trim();
            if (!AppUtils.isMobileNO(phone)) {
                AppUtils.toast("请输入正确的手机号");
                return;
            }
            // failed, error and gologin leave this screen as it is, so after any of them the user
            // can only tap the button again.
            new OkHttps().put("login/smsCodeLogin", ApiModel.sendMeassageCode(phone), new OkHttps.OnNetCallBack() {
                @Override
                public void succeed(String json) {
                    startActivity(new Intent(ForgetOnePassWordActivity.this, ForgetTwoPassWordActivity.class)
                            .putExtra(ForgetTwoPassWordActivity.PHONENUMBER, phone));
                }

                @Override
                public void failed(String json) {
                }

                @Override
                public void error(String error) {
                }

                @Override
                public void gologin() {
                }
            });
        });
    }
}
