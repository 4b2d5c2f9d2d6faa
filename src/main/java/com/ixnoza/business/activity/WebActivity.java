/*
 * Shows a web page: the intent's webview_name extra becomes the title and its webview_url extra is
 * loaded into the layout's WebView.
 */
package com.ixnoza.business.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.ixnoza.business.R;

public class WebActivity extends TitleBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setTitle(getIntent().getStringExtra("webview_name"));
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra("webview_url"));
    }
}
