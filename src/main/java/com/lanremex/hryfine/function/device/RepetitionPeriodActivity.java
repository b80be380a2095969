package com.lanremex.hryfine.function.device;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.activity.BaseActivity;
import com.lanremex.hryfine.base.title.TitleBar;

/**
 * Weekday screen with one row per day, Sunday to Saturday, under the alarm reminder title.
 */
public class RepetitionPeriodActivity extends BaseActivity {

    @BindView(R.id.tb_title)
    TitleBar tb_title;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_repetition_period;
    }

    @Override
    protected void init() {

        //设置标题
        tb_title.setTitle(R.string.tv_alarm_remind);
    }

    /**
     * All seven weekday rows reach this one method and are told apart by view id. A day row added
     * to the layout needs its id listed here too.
     */
    @OnClick({R.id.rl_time_sunday, R.id.rl_time_monday, R.id.rl_time_tuesday, R.id.rl_time_wednesday, R.id.rl_time_thursday, R.id.rl_time_friday, R.id.rl_time_saturday})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_time_sunday:

                break;
            case R.id.rl_time_monday:

                break;
            case R.id.rl_time_tuesday:

                break;
            case R.id.rl_time_wednesday:

                break;
            case R.id.rl_time_thursday:

                break;
            case R.id.rl_time_friday:

                break;
            case R.id.rl_time_saturday:

                break;

        }
    }

}
