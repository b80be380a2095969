/*
 * Shows the bound band's settings as the Device tab inside MainActivity, handing its rows to a
 * DeviceRowsHandler built over the fragment's own view. The handler is refreshed both when the
 * fragment resumes and when MainActivity's show and hide reveal it again, and it is released in
 * onDestroy.
 */
package com.lanremex.hryfine.function.home.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.fragment.BaseFragment;
import com.lanremex.hryfine.base.title.TitleBar;
import com.lanremex.hryfine.function.device.DeviceRowsHandler;

/**
 * The Device tab: the bound band and its settings, through the rows it shares with
 * DeviceSettingActivity.
 */
public class DeviceFragment extends BaseFragment {
    TitleBar tb_title;
    TextView tv_device_name;
    ImageView iv_battery;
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
    private DeviceRowsHandler rows;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_device;
    }

    @Override
    protected void init() {
        tb_title.setTitle(R.string.tab_device);
        // The tab sits under MainActivity's bottom bar, so its own title bar is hidden after the
        // title is set.
        tb_title.gone();
        // The handler is built over mView, so it only finds rows inside this fragment's layout.
        rows = new DeviceRowsHandler(mActivity, mView);
    }

    @Override
    public void onResume() {
        super.onResume();
        rows.resume();
    }

    /**
     * MainActivity changes tabs with show and hide, which do not call onResume, so this is where a
     * tab that comes back into view refreshes its rows.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            rows.resume();
        }
    }

    public void click(View view) {
        // Row clicks in this fragment go straight to the shared handler.
        rows.click(view);
    }

    @Override
    public void onDestroy() {
        // The handler is released before super.onDestroy().
        rows.destroy();
        super.onDestroy();
    }
}
