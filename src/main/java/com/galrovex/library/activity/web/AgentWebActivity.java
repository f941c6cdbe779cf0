/*
 * Reads title and url from the Intent, so subclasses add those extras before calling
 * super.initView.
 */
package com.galrovex.library.activity.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galrovex.library.R;
import com.galrovex.library.base.BaseActivity;

/**
 * 网页：加载 url，标题为 title。
 */
public class AgentWebActivity extends BaseActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        super.initView();
        String title = getIntent().getStringExtra("title");
        // A missing title keeps the activity's default title.
        if (title != null) {
            setTitle(title);
        }
        WebView webView = findViewById(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, link taps would be handed to an outside app; with one, they
        // stay in this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {
    }
}
