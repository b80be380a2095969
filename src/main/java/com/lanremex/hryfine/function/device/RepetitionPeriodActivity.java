/*
 * Lets the user toggle the seven weekdays of a repeat bit mask. init reads the mask from the
 * "value" extra and calls show, which marks each day row and sets the result. Each click flips one
 * bit and calls show again, so the mask returned under "report" with result code 2000 always
 * matches the rows on screen.
 */
package com.lanremex.hryfine.function.device;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.activity.BaseActivity;
import com.lanremex.hryfine.base.title.TitleBar;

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
        // If the extra is absent, 127 (binary 1111111) is used, which turns on all seven days.
        repeat = getIntent().getIntExtra("value", 127);
        show();
    }

    /**
     * The repeat days, bit 0 Sunday to bit 6 Saturday, each row marked while its day is in.
     */
    private int repeat;

    private void show() {
        int[] rows = {R.id.rl_time_sunday, R.id.rl_time_monday, R.id.rl_time_tuesday, R.id.rl_time_wednesday,
                R.id.rl_time_thursday, R.id.rl_time_friday, R.id.rl_time_saturday};
        for (int day = 0; day < rows.length; day++) {
            // For example, repeat 5 (binary 101) activates Sunday (bit 0) and Tuesday (bit 2).
            findViewById(rows[day]).setActivated((repeat & (1 << day)) != 0);
        }
        // The result is set on every change, so leaving with the back button still returns the
        // latest mask.
        setResult(2000, new Intent().putExtra("report", repeat));
    }

    @OnClick({R.id.rl_time_sunday, R.id.rl_time_monday, R.id.rl_time_tuesday, R.id.rl_time_wednesday, R.id.rl_time_thursday, R.id.rl_time_friday, R.id.rl_time_saturday})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_time_sunday:
                // XOR toggles only this day's bit, so clicking the same row twice restores the
                // earlier mask. For Monday, the mask is 1 << 1 = 2.
                repeat ^= 1 << 0;
                break;
            case R.id.rl_time_monday:
                repeat ^= 1 << 1;
                break;
            case R.id.rl_time_tuesday:
                repeat ^= 1 << 2;
                break;
            case R.id.rl_time_wednesday:
                repeat ^= 1 << 3;
                break;
            case R.id.rl_time_thursday:
                repeat ^= 1 << 4;
                break;
            case R.id.rl_time_friday:
                repeat ^= 1 << 5;
                break;
            case R.id.rl_time_saturday:
                repeat ^= 1 << 6;
                break;

        }
        show();
    }

}
