/*
 * Runs the login screen in two modes that share one login button: account-and-password login and
 * SMS-code login. The label on codeloginButton picks the mode, and login() reads the mode back
 * from the login button's label. In password mode, a store lookup by the typed phone can fill the
 * spinner; the chosen store's login name then replaces the phone as the account sent to
 * login/pwlogin. Any edit of the phone field resets the spinner to its placeholder and leaves
 * store mode. A successful password login stores the parsed user in UserManager and opens
 * MainActivity, and a successful code request opens CodeLoginActivity with the number.
 */
package com.ixnoza.business.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnoza.business.MainActivity;
import com.ixnoza.business.R;
import com.ixnoza.business.adapter.DMAdapter;
import com.ixnoza.business.base.BaseActivity;
import com.ixnoza.business.bean.LoginUserBean;
import com.ixnoza.business.bean.LoginUserDMBean;
import com.ixnoza.business.internet.ApiModel;
import com.ixnoza.business.internet.OkHttps;
import com.ixnoza.business.utils.AppUtils;
import com.ixnoza.business.utils.DialogUtils;
import com.ixnoza.business.utils.SPUtils;
import com.ixnoza.business.utils.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * Every view field is filled from the layout by LoginActivity_ViewBinding, which looks up each id
 * and fails if one is absent.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.bt_dm)
    Button dmButton;

    @BindView(R.id.spinner_dm)
    Spinner dmSpinner;

    @BindView(R.id.login_kefu)
    Button kefuButton;

    @BindView(R.id.login_forget)
    Button forgetButton;

    @BindView(R.id.login_login)
    Button loginButton;

    @BindView(R.id.login_codelogin)
    Button codeloginButton;

    @BindView(R.id.login_regist)
    Button registButton;

    @BindView(R.id.login_phone)
    EditText phoneEdit;

    @BindView(R.id.login_pwd)
    EditText pwdEdit;

    @BindView(R.id.login_linear_mima)
    LinearLayout mimaLinear;

    @BindView(R.id.login_linear_yanzm)
    LinearLayout yanzmLinear;

    @BindView(R.id.login_yanzm_phone)
    EditText yanzmPhoneEdit;

    @BindView(R.id.login_yanzm_clean)
    RelativeLayout yanzmClean;

    @BindView(R.id.registphone_xieyi)
    TextView xieyiText;

    @BindView(R.id.registphone_yinsi)
    TextView yinsiText;

    @BindView(R.id.checkBox)
    CheckBox checkBox;

    /**
     * Spinner entries. After a lookup they hold one company name per store followed by the
     * placeholder, so index i here matches index i of dmcode.
     */
    List<String> dms = new ArrayList<>();
    /**
     * Login names of the looked-up stores, in the order of dms, with no entry for the placeholder.
     * Only a successful lookup clears it.
     */
    List<String> dmcode = new ArrayList<>();
    /**
     * Spinner position reported by the listener. With two stores the placeholder sits at 2, which
     * is past the end of dmcode.
     */
    int dmcodeIndex = 0;//下拉选择门店编码
    boolean b_get_dm_data = false; //是否获取到下拉选择门店数据源

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        AppUtils.setAndroidNativeLightStatusBar(this,true);
        // init and myspinner use the view fields, so they run only after the layout is set.
        init();
        myspinner();
    }

    private void myspinner(){
        // Leaves store mode, so login() sends the typed phone as the account whatever dmcode still
        // holds.
        b_get_dm_data = false;
        // The list becomes an empty first entry plus the placeholder, and selecting size()-1 = 1
        // shows the placeholder.
        dms.clear();dms.add("");
        dms.add("请选择店面");
        DMAdapter adapter = new DMAdapter(this,R.layout.myspinner, dms);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dmSpinner.setAdapter(adapter);
        dmSpinner.setSelection(dms.size()-1,true);
    }

    /**
     * Shows the looked-up list and selects position 0, so the first store is chosen until the user
     * picks another.
     */
    private void dospinner(List<String> list){
        DMAdapter adapter = new DMAdapter(this,R.layout.myspinner, list);
        dmSpinner.setAdapter(adapter);
        dmSpinner.setSelection(0,true);
    }

    /**
     * Looks up the stores linked to a phone number. Only a successful response for the number still
     * typed switches login to store mode. A failure or error leaves the placeholder list in place.
     */
    private void searchdm(String phone){
        Map<String, String> map = ApiModel.findUser(phone);
        new OkHttps().put("login/findUser", map, new OkHttps.OnNetCallBack() {
            @Override
            public void gologin() {}
            @Override
            public void succeed(String response) {
                // An answer for a number that was edited since the lookup is dropped.
                if (!phone.equals(phoneEdit.getText().toString())) return;
                // From here login() takes the account from dmcode; e.g. stores A and B give dms
                // [A, B, placeholder] and dmcode [codeA, codeB].
                b_get_dm_data = true;
                // Both lists are rebuilt together so their indexes stay aligned.
                dms.clear();dmcode.clear();
                LoginUserDMBean bean = new Gson().fromJson(response,LoginUserDMBean.class);
                for (LoginUserDMBean.CustomerBean dm:bean.getData()) {
                    dms.add(dm.getCompanyName());
                    dmcode.add(dm.getLoginName());
                }
                // Appended after every store, so it has no partner in dmcode.
                dms.add("请选择店面");
                dospinner(dms);
            }
            @Override
            public void failed(String error) {}
            @Override
            public void error(String error) {}
        });
    }

    private void init(){
        // Password mode is the starting mode, and entering it also registers the phone and
        // password watchers.
        showPwdLogin();

        kefuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showKfuDialog(LoginActivity.this, 1,
                        SPUtils.getString(LoginActivity.this, "phone", "kefuphone", null),
                        new DialogUtils.OnCallPhoneListener() {
                            @Override
                            public void onCall(String phone) {
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still places the call.
                                Intent phone_intent = new Intent(Intent.ACTION_DIAL);
                                phone_intent.setData(Uri.parse("tel:" + phone));
                                startActivity(phone_intent);
                            }
                        });
            }
        });

        //下拉选择门店
        dmSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               // Only recorded here; the matching login name is read when login() runs.
               dmcodeIndex = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        dmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneEdit.getText().toString();
                // An empty phone starts no lookup.
                if (!TextUtils.isEmpty(phone))  searchdm(phone);
            }
        });

        forgetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ForgetOnePassWordActivity.class);
                startActivity(intent);
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The agreement box gates both modes, since login() handles both password login
                // and code sending.
                if (!checkBox.isChecked()) {
                    AppUtils.toast("请仔细阅读用户协议和隐私协议，并钓选表示同意！");
                } else {
                    login();
                }
            }
        });

        registButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegistPhoneActivity.class);
                startActivity(intent);
            }
        });

        codeloginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label shows which mode a click switches to: showPwdLogin sets 验证码登录, and
                // showYanzmLogin replaces it.
                if ("验证码登录".equals(codeloginButton.getText().toString())) {
                    showYanzmLogin();
                } else {
                    showPwdLogin();
                }
            }
        });

        xieyiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebActivity.class)
                        .putExtra("webview_url", "http://www.pharmacy.example/xieyi.html")
                        .putExtra("webview_name", "用户协议");
                startActivity(intent);
            }
        });

        yinsiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, WebActivity.class)
                        .putExtra("webview_url", "http://www.pharmacy.example/commonStatic/registAndPrivacyXieyi.html")
                        .putExtra("webview_name", "隐私协议");
                startActivity(intent);
            }
        });

    }

    /**
     * Switches to password mode. login() recognises this mode by the 登录 label set here. Clearing
     * the code phone field fires its watcher if one is registered, which hides the clear button.
     */
    private void showPwdLogin(){
        codeloginButton.setText("验证码登录");
        mimaLinear.setVisibility(View.VISIBLE);
        yanzmLinear.setVisibility(View.GONE);
        loginButton.setText("登录");
        // Starts grey; the watchers turn it active once both fields hold text.
        loginButton.setBackgroundResource(R.drawable.graylogin);
        yanzmPhoneEdit.setText("");
        showLoginClean();
    }

    /**
     * Keeps the login button's look in step with the phone and password fields. The look is only
     * visual, since login() checks the fields again.
     */
    private void showLoginClean(){
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any phone edit drops a loaded store list, so a store chosen for one number is
                // not used with another.
                myspinner();
                String phone = phoneEdit.getText().toString();
                String pwd = pwdEdit.getText().toString();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
                    loginButton.setBackgroundResource(R.drawable.graylogin);
                } else {
                    loginButton.setBackgroundResource(R.drawable.login);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        pwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = phoneEdit.getText().toString();
                String pwd = pwdEdit.getText().toString();
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
                    loginButton.setBackgroundResource(R.drawable.graylogin);
                } else {
                    loginButton.setBackgroundResource(R.drawable.login);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Switches to code mode. Clearing the phone field fires its watcher, which calls myspinner and
     * drops any store list.
     */
    private void showYanzmLogin(){
        codeloginButton.setText("账号密码登录");
        mimaLinear.setVisibility(View.GONE);
        yanzmLinear.setVisibility(View.VISIBLE);
        loginButton.setText("获取验证码");
        loginButton.setBackgroundResource(R.drawable.graylogin);
        phoneEdit.setText("");
        pwdEdit.setText("");
        showYanzmClean();
    }

    /**
     * Wires the clear button and the code phone watcher. The login button turns active only when
     * isMobileNO accepts the trimmed number.
     */
    private void showYanzmClean(){
        yanzmClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yanzmPhoneEdit.setText("");
                loginButton.setBackgroundResource(R.drawable.graylogin);
                yanzmClean.setVisibility(View.GONE);
            }
        });
        yanzmPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String phone = yanzmPhoneEdit.getText().toString().trim();
                if (AppUtils.isMobileNO(phone)) {
                    loginButton.setBackgroundResource(R.drawable.login);
                } else {
                    loginButton.setBackgroundResource(R.drawable.graylogin);
                }
                // The clear button shows whenever the field has any text, even a number that
                // isMobileNO rejects.
                if (TextUtils.isEmpty(phone)) {
                    yanzmClean.setVisibility(View.GONE);
                } else {
                    yanzmClean.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Branches on the login button label: 登录 means password mode, and any other label means code
     * mode.
     */
    private void login() {
        if ("登录".equals(loginButton.getText().toString())) {
            String phone = phoneEdit.getText().toString();
            String pwd = pwdEdit.getText().toString();
            if(b_get_dm_data){
                // the trailing "请选择店面" entry has no store code
                phone = dmcodeIndex < dmcode.size() ? dmcode.get(dmcodeIndex) : "";
            }
            // If the account is empty, from an empty field or the placeholder store, or the
            // password is empty, no request is sent and no message is shown.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
                Map<String, String> map = ApiModel.pwLogin(phone, pwd);
                new OkHttps().put("login/pwlogin", map, new OkHttps.OnNetCallBack() {
                    @Override
                    public void gologin() {

                    }

                    @Override
                    public void succeed(String response) {
                        // The parsed response is stored in UserManager before MainActivity is
                        // started.
                        UserManager.setUser(new Gson().fromJson(response, LoginUserBean.class));
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                    // Failure and error leave the screen as it is; nothing is done here.
                    @Override
                    public void failed(String error) {}
                    @Override
                    public void error(String error) {}
                });
            }
        } else {
            // This untrimmed text is checked, sent, and passed to CodeLoginActivity as the
            // phonenumber extra.
            final String yanzmPhone = yanzmPhoneEdit.getText().toString();
            if (AppUtils.isMobileNO(yanzmPhone)) {
                Map<String, String> map = ApiModel.sendMeassageCode(yanzmPhone);
                new OkHttps().put("login/smsCodeLogin", map, new OkHttps.OnNetCallBack() {
                    @Override
                    public void gologin() {

                    }

                    @Override
                    public void succeed(String response) {
                        Intent intent = new Intent(LoginActivity.this, CodeLoginActivity.class);
                        intent.putExtra("phonenumber", yanzmPhone);
                        startActivity(intent);
                    }
                    @Override
                    public void failed(String error) {}
                    @Override
                    public void error(String error) {}
                });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back calls toHomeScreen instead of the default super.onBackPressed().
        toHomeScreen();
    }

}
