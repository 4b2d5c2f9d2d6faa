/*
 * Lets the user pick an invoice option and returns it to the caller with result code 294 and the
 * extras fileindex and fileid. Options 1 and 2 first ask the server through getInvoice and return
 * the data string it sends back as fileid; option 3 returns at once with an empty fileid. Each
 * choice ends with choice(), which sets the result and finishes.
 */
package com.ixnoza.business.activity;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.ixnoza.business.R;
import com.ixnoza.business.bean.BaseDataBean;
import com.ixnoza.business.internet.OkHttps;

import java.util.HashMap;
import java.util.Map;

public class FapiaoActivity extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fapiao);
        setTitle("发票");
        // Unless ischoice is true, no option gets a listener, so the screen is view-only and
        // returns no result.
        if (getIntent().getBooleanExtra("ischoice", false)) {
            findViewById(R.id.fapiao_1).setOnClickListener(v -> getInvoice("1"));
            findViewById(R.id.fapiao_2).setOnClickListener(v -> getInvoice("2"));
            findViewById(R.id.fapiao_3).setOnClickListener(v -> choice("3", ""));
        }
    }

    private void getInvoice(String invoiceType) {
        Map<String, String> map = new HashMap<>();
        map.put("invoiceType", invoiceType);
        new OkHttps().put("mallCustomer/getInvoice", map, new OkHttps.OnNetCallBack() {
            @Override
            public void succeed(String json) {
                // Only a successful response closes the screen; failed, error and gologin do
                // nothing, so the screen stays open and the user can tap again.
                choice(invoiceType, new Gson().fromJson(json, BaseDataBean.class).getData());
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
    }

    private void choice(String fileindex, String fileid) {
        setResult(294, new Intent().putExtra("fileindex", fileindex).putExtra("fileid", fileid));
        finish();
    }
}
