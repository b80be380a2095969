/*
 * Edits the band's power-save settings in one seven-value array. The array is filled from saved
 * bytes when init runs and changed by taps and time pickers. show() redraws the screen after each
 * change. Confirm sends command(), built from the array, only while the band is connected and
 * opens a progress dialog. callSettingSuccess, registered with BleDataUtils in init and removed in
 * onDestroy, closes that dialog, saves the command as hex on success and shows a toast either way.
 */
package com.lanremex.hryfine.function.device;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.activity.BaseActivity;
import com.lanremex.hryfine.base.title.TitleBar;
import com.lanremex.hryfine.ble.SettingIssuedUtils;
import com.lanremex.hryfine.ble.bean.AlarmClockBean;
import com.lanremex.hryfine.ble.callback.BleInfoCallback;
import com.lanremex.hryfine.ble.enums.DeviceContro;
import com.lanremex.hryfine.ble.enums.SettingSuccess;
import com.lanremex.hryfine.ble.infoutils.BleDataUtils;
import com.lanremex.hryfine.ble.utils.DateShowUtils;
import com.lanremex.hryfine.ble.utils.NotifyOrWriteUtils;
import com.lanremex.hryfine.sharedpreferences.SpUtils;
import com.lanremex.hryfine.utils.ChooserUtils;
import com.lanremex.hryfine.utils.TimeSelectBean;
import com.ys.module.toast.ToastTool;

import java.util.List;

import ycble.runchinaup.util.BleUtil;

/**
 * The band's power-save mode: on/off, its hours, shake and bright screen; edited here, written to
 * the band on confirm and saved once the band says done.
 */
public class PowerSaveModeActivity extends BaseActivity implements BleInfoCallback {
    /**
     * The preference key holds the last command the band accepted, stored as a hex string.
     */
    private static final String KEY_POWER_SAVE = "key_power_save";
    /**
     * The two request codes come back as msg.what, so the handler can tell which picker answered.
     */
    private static final int SELECT_START_TIME_CODE = 1003;
    private static final int SELECT_END_TIME_CODE = 1004;
    TitleBar tb_title;
    TextView tv_power_save_start_time;
    TextView tv_power_save_end_time;
    /** switch, start hour, start minute, end hour, end minute, shake, bright screen */
    private final int[] setting = {0, 22, 0, 7, 0, 1, 0};

    @Override
    protected int setLayoutId() {
        return R.layout.activity_power_save_mode;
    }

    @Override
    protected void init() {
        tb_title.setTitle(R.string.power_save_title);
        tb_title.setRightBtnText(R.string.text_confirm);
        tb_title.setTitleBg(R.color.home_title_bg_color1);
        tb_title.setRightCallback(new TitleBar.RightCallback() {
            @Override
            public void rightClick(View view) {
                // Without a connection nothing is sent and no dialog opens, so callSettingSuccess
                // has no dialog to close.
                if (isConnect()) {
                    dialog.show("");
                    NotifyOrWriteUtils.writeData(null, command());
                }
            }
        });
        // Asks for as many saved bytes as the array has values, and gets null when there is
        // nothing to load.
        byte[] saved = BleDataUtils.saved(KEY_POWER_SAVE, setting.length);
        // The null check is part of the loop condition, so with nothing saved the defaults stay as
        // they are.
        for (int i = 0; saved != null && i < setting.length; i++) {
            setting[i] = saved[i];
        }
        BleDataUtils.addCallBack(this);
        show();
    }

    private byte[] command() {
        // The array order matches the parameter order: switch, start time, end time, shake,
        // bright.
        return SettingIssuedUtils.setPowerSave(setting[0], setting[1], setting[2], setting[3], setting[4], setting[5], setting[6]);
    }

    private void show() {
        // Each time is shown from its hour and minute pair, for example indexes 1 and 2 with 22
        // and 0 for the default start.
        tv_power_save_start_time.setText(DateShowUtils.show24Time(this, setting[1], setting[2]));
        tv_power_save_end_time.setText(DateShowUtils.show24Time(this, setting[3], setting[4]));
        ((ImageView) findViewById(R.id.iv_power_save)).setImageResource(setting[0] == 1 ? R.mipmap.switch_on : R.mipmap.switch_off);
        ((ImageView) findViewById(R.id.iv_power_shake)).setImageResource(setting[5] == 1 ? R.mipmap.switch_on : R.mipmap.switch_off);
        ((ImageView) findViewById(R.id.iv_power_bright)).setImageResource(setting[6] == 1 ? R.mipmap.switch_on : R.mipmap.switch_off);
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_power_save:
                // XOR with 1 flips 0 to 1 and 1 to 0, so each tap toggles the switch.
                setting[0] ^= 1;
                break;
            case R.id.rl_power_equipment_shake:
                setting[5] ^= 1;
                break;
            case R.id.rl_power_hand_bright_screen:
                setting[6] ^= 1;
                break;
            case R.id.rl_power_start_time:
                // The picker opens at the current start time and posts its choice to handler with
                // this request code.
                ChooserUtils.showDialog(this, getString(R.string.date_select_text), SELECT_START_TIME_CODE, handler,
                        new TimeSelectBean(0, setting[1], setting[2]), false);
                break;
            case R.id.rl_power_end_time:
                ChooserUtils.showDialog(this, getString(R.string.date_select_text), SELECT_END_TIME_CODE, handler,
                        new TimeSelectBean(0, setting[3], setting[4]), false);
                break;
        }
        // Runs after every branch, so the screen matches the array before anything is sent to the
        // band.
        show();
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            TimeSelectBean time = (TimeSelectBean) msg.obj;
            // Any code other than the start code writes the end slots, for example a picked 6:30
            // end time sets setting[3]=6 and setting[4]=30.
            int at = msg.what == SELECT_START_TIME_CODE ? 1 : 3;
            setting[at] = time.getHour();
            setting[at + 1] = time.getMinutes();
            show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BleDataUtils.removeCallBack(this);
    }

    @Override
    public void callSettingSuccess(SettingSuccess settingSuccess, boolean isSuccess) {
        // Replies for other settings are ignored, so this screen only reacts to its own write.
        if (settingSuccess == SettingSuccess.SUCCESS_KEY_SETTING_POWER_SAVE) {
            dialog.cancel();
            if (isSuccess) {
                // command() is built again from the array as it is now, and that result is what
                // gets stored.
                SpUtils.saveData(KEY_POWER_SAVE, BleUtil.byte2HexStr(command()));
            }
            ToastTool.showNormalShort(this, isSuccess ? R.string.setting_success_text : R.string.setting_fail_text);
        }
    }

    @Override
    public void callUserUpdate() {
    }

    @Override
    public void callAlarmclock(List<AlarmClockBean> alarmClockBean) {
    }

    @Override
    public void callDeviceContro(DeviceContro deviceContro) {
    }

    @Override
    public void callSettingUpdate() {
    }
}
