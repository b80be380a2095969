/*
 * Shows the bound band's settings screen by handing its whole window to a DeviceRowsHandler, the
 * same row handler that DeviceFragment and MyFragment build over their own views. init creates the
 * handler once, onResume asks it to refresh, every row click is passed to it, and onDestroy
 * releases it. The activity itself keeps no state beyond that handler.
 */
package com.lanremex.hryfine.function.device;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.activity.BaseActivity;
import com.lanremex.hryfine.base.title.TitleBar;

/**
 * The bound band and its settings, opened from the My tab, through the rows it shares with the
 * Device tab.
 */
public class DeviceSettingActivity extends BaseActivity {
    TitleBar tb_title;
    TextView tv_device_name;
    TextView tv_setting_language2;
    TextView tv_setting_wearing_way2;
    CheckBox cb_vibration;
    RelativeLayout deviceInfoSkinLayout;
    ImageView messageRemindSkinIcon;
    ImageView alarmClockSkinIcon;
    ImageView sedentaryRemindSkinIcon;
    ImageView remoteControlSkinIcon;
    ImageView findDeviceSkinIcon;
    ImageView resetSkinIcon;
    ImageView deviceUpgSkinIcon;
    ImageView languageSkinIcon;
    ImageView wearTypeSkinIcon;
    ImageView syncSysTimeSkinIcon;
    ImageView vibrationSkinIcon;
    ImageView handBrightSkinIcon;
    ImageView sleepMonitorkinIcon;
    ImageView hrAutoMeasureSkinIcon;
    ImageView disturbSkinIcon;
    TextView unbindDeviceSkinTv;
    ImageView mBandImg;
    private DeviceRowsHandler rows;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_device_setting;
    }

    @Override
    protected void init() {
        tb_title.setTitle(R.string.tab_device);
        // The decor view is the window's root, so the handler can look up rows anywhere in this
        // layout.
        rows = new DeviceRowsHandler(this, getWindow().getDecorView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        rows.resume();
    }

    public void click(View view) {
        // Every click on this screen's rows is routed here, whatever row it came from.
        rows.click(view);
    }

    @Override
    protected void onDestroy() {
        // The handler is released before super.onDestroy(), so it is still working with a live
        // activity while it lets go.
        rows.destroy();
        super.onDestroy();
    }
}
