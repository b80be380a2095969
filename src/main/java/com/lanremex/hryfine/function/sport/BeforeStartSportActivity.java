/*
 * Uses the activity_before_sport layout and sets the title bar text to sport_title in init. Clicks
 * on its two buttons both arrive at click.
 */
package com.lanremex.hryfine.function.sport;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.activity.BaseActivity;
import com.lanremex.hryfine.base.title.TitleBar;

public class BeforeStartSportActivity extends BaseActivity {
    @BindView(R.id.tb_title)
    TitleBar tb_title;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_before_sport;
    }

    @Override
    protected void init() {
        tb_title.setTitle(R.string.sport_title);
    }

    @OnClick({R.id.sport_continueBtn, R.id.cancelBtn})
    public void click(View v) {
        // Only cancelBtn has a case, and it closes the activity with finish().
        switch (v.getId()) {
            case R.id.cancelBtn:
                finish();
                break;
        }

    }

}
