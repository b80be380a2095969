package com.lanremex.hryfine.base.activity;

import butterknife.BindView;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.title.TitleBar;

public abstract class BaseTitleWithSkinActivity extends BaseActivity {
    @BindView(R.id.tb_title)
    TitleBar tb_title;

    /**
     * Always true: nothing in this class changes it.
     */
    private boolean isTitleBarBgWithSkinChange = true;

    @Override
    protected void init() {
    }

    public boolean isTitleBarBgWithSkinChange(){
        return isTitleBarBgWithSkinChange;
    }
}
