/*
 * Collects a time filter and returns it to the caller, with the result code chosen by the kind of
 * choice: 292 with timetype for the three preset buttons, 293 with starttime and endtime for a
 * typed range, and 294 with no data for reset. Every choice finishes the screen.
 */
package com.ixnoza.business.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.ixnoza.business.R;
import com.ixnoza.business.utils.AppUtils;

public class FilterTimeActivity extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filtertime);
        setTitle("筛选");
        findViewById(R.id.filter_today).setOnClickListener(v -> timeType("1"));
        findViewById(R.id.filter_week).setOnClickListener(v -> timeType("7"));
        findViewById(R.id.filter_month).setOnClickListener(v -> timeType("3"));
        EditText startEdit = findViewById(R.id.filter_start);
        EditText endEdit = findViewById(R.id.filter_end);
        findViewById(R.id.filter_ok).setOnClickListener(v -> {
            String start = startEdit.getText().toString().trim();
            String end = endEdit.getText().toString().trim();
            // Both dates are required after trimming; for example a start of only spaces becomes
            // empty, shows the toast and keeps the screen open.
            if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
                AppUtils.toast("请选择开始和结束日期");
                return;
            }
            setResult(293, new Intent().putExtra("starttime", start).putExtra("endtime", end));
            finish();
        });
        findViewById(R.id.filter_reset).setOnClickListener(v -> {
            // Reset carries no Intent, so the caller sees code 294 with null data.
            setResult(294);
            finish();
        });
    }

    private void timeType(String type) {
        setResult(292, new Intent().putExtra("timetype", type));
        finish();
    }
}
