/*
 * Shows one web page in a WebView under a title, both taken from the intent extras. The toolbar
 * arrow and the system back key both go through back. When the screen was opened from a
 * notification, back starts MainActivity before finishing.
 */
package com.telsatix.gpxj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.telsatix.gpxj.R;

/**
 * Shows the page of the extra "linkUrl " (the key ends with a space) under the extra "title".
 */
public class WebNormalActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private ImageView ivBack;
    private WebView wvContent;
    private int pushCome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_normal);
        findView();
        initView();
    }

    private void findView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        wvContent = (WebView) findViewById(R.id.wv_content);
    }

    private void initView() {
        Intent intent = getIntent();
        // 0 when the extra is missing, which back treats as a normal opening.
        pushCome = intent.getIntExtra("PUSH_COME", 0);
        tvTitle.setText(intent.getStringExtra("title"));
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(this);
        // JavaScript is enabled for the pages shown.
        wvContent.getSettings().setJavaScriptEnabled(true);
        // Links open inside this view, not in a browser.
        wvContent.setWebViewClient(new WebViewClient());
        String url = intent.getStringExtra("linkUrl ");
        // Without the extra, the view stays blank and only the title is shown.
        if (url != null) {
            wvContent.loadUrl(url);
        }
    }

    /** From a notification (PUSH_COME 3) back goes to MainActivity, as in PushActivity. */
    private void back() {
        if (pushCome == 3) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
        }
    }
}
