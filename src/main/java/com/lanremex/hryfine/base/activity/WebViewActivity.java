package com.lanremex.hryfine.base.activity;

import android.webkit.WebView;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.title.TitleBar;

/**
 * Shows a page; opened with the extra "value", a String[] of its title and its URL.
 */
public class WebViewActivity extends BaseActivity {
    TitleBar tv_title;
    WebView wb_content;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init() {
        String[] page = (String[]) getIntent().getSerializableExtra("value");
        tv_title.setTitleText(page[0]);
        wb_content.loadUrl(page[1]);
    }
}
