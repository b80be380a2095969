package com.lanremex.hryfine.base.activity;

import com.lanremex.hryfine.R;

public class TestActivity extends BaseActivity {

    @Override
    protected void init() {

    }

    @Override
    protected int setLayoutId() {
        // Shows only the app_start_bg layout. init does no setup.
        return R.layout.app_start_bg;
    }
}
