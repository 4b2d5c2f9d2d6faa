/*
 * Confirms a submitted order by showing the orderid extra after a label, or the text null if the
 * extra is absent. It sets result code 291 at once, so the caller gets that code however the
 * screen closes.
 */
package com.ixnoza.business.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ixnoza.business.R;

public class CommitOrderActivity extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commitorder);
        setTitle("提交成功");
        TextView orderText = findViewById(R.id.commitorder_id);
        orderText.setText("订单号：" + getIntent().getStringExtra("orderid"));
        setResult(291);
    }
}
