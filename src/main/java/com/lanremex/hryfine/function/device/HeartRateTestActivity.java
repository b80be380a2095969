/*
 * Edits the band's automatic heart-rate test settings: an on/off switch, a sleep flag, start and
 * end times, and a repeat cycle in minutes. init copies the shared BleDataUtils.autoBean into a
 * local bean. Checkbox listeners and chooser dialogs then change only that local bean, and
 * initShow redraws the views after each change. The title bar's confirm button encodes the local
 * bean and writes it over BLE. The result comes back through callSettingSuccess, registered as a
 * BleInfoCallback in init and removed in onDestroy. On success, the encoded bytes are saved as hex
 * and the shared bean is rebuilt.
 */
package com.lanremex.hryfine.function.device;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.activity.BaseActivity;
import com.lanremex.hryfine.base.title.TitleBar;
import com.lanremex.hryfine.ble.SettingIssuedUtils;
import com.lanremex.hryfine.ble.bean.AlarmClockBean;
import com.lanremex.hryfine.ble.bean.HeartAutoTestBean;
import com.lanremex.hryfine.ble.callback.BleInfoCallback;
import com.lanremex.hryfine.ble.enums.DeviceContro;
import com.lanremex.hryfine.ble.enums.SettingSuccess;
import com.lanremex.hryfine.ble.infoutils.BleDataUtils;
import com.lanremex.hryfine.ble.utils.DateShowUtils;
import com.lanremex.hryfine.ble.utils.NotifyOrWriteUtils;
import com.lanremex.hryfine.sharedpreferences.SpUtils;
import com.lanremex.hryfine.utils.ChooserUtils;
import com.lanremex.hryfine.utils.TimeSelectBean;
import com.ys.module.log.LogUtils;
import com.ys.module.toast.ToastTool;

import java.util.ArrayList;
import java.util.List;

import ycble.runchinaup.util.BleUtil;

public class HeartRateTestActivity extends BaseActivity implements BleInfoCallback {
    /**
     * The request codes must differ from each other. The chooser dialogs return their result as a
     * Message whose what field is one of these codes, and the handler switches on it.
     */
    private static final int SELECT_HEARTRATE_START_TIME_CODE = 1003;
    private static final int SELECT_HEARTRATE_END_TIME_CODE = 1004;
    private static final int SELECT_HEARTRATE_REPATE_CYC_CODE = 1005;
    @BindView(R.id.tb_title)
    TitleBar tb_title;

    @BindView(R.id.cb_heart_test)
    CheckBox cb_heart_test;
    @BindView(R.id.cb_heart_sleep)
    CheckBox cb_heart_sleep;


    @BindView(R.id.tv_hearttest_start_time)
    TextView tv_hearttest_start_time;

    @BindView(R.id.tv_hearttest_end_time)
    TextView tv_hearttest_end_time;
    @BindView(R.id.tv_hearttest_repeat_cyc)
    TextView tv_hearttest_repeat_cyc;

    /**
     * Reused for the cycle chooser and rebuilt on every tap, so it never holds duplicate options.
     */
    private List<String> itemHeartRateDatas = new ArrayList<>();


    @Override
    protected int setLayoutId() {
        return R.layout.activity_heart_rate_test;
    }

    /**
     * The screen's working copy. Changes stay here until a successful confirm, so leaving the
     * screen without confirming leaves the shared bean as it was.
     */
    HeartAutoTestBean autoBean = new HeartAutoTestBean();

    @Override
    protected void init() {
        tb_title.setTitle(R.string.tv_title_heart_test);
        tb_title.setRightBtnText(R.string.text_confirm);
        tb_title.setTitleBg(R.color.home_title_bg_color1);
        tb_title.setRightCallback(new TitleBar.RightCallback() {
            @Override
            public void rightClick(View view) {
                // Nothing is sent and no message is shown when isConnect() is false. The progress
                // dialog is shown only when a write is actually started, and callSettingSuccess
                // dismisses it.
                boolean isCenter = isConnect();
                if (isCenter) {
                    dialog.show("");
                    // The bytes are built from the local bean at tap time, so any edit made before
                    // tapping confirm is included.
                    NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.setHeartAuto(autoBean));
                }
            }
        });

        // Listeners are attached before initShow. The setChecked calls there therefore fire them,
        // but they only write back the same 1/0 value just read.
        initClick();

        // Registered before any write can happen, so the reply to a confirm is never missed.
        BleDataUtils.addCallBack(this);


        // Copies field by field so that edits on this screen never change the shared bean
        // directly.
        autoBean.setPowerSwitch(BleDataUtils.autoBean.getPowerSwitch());
        autoBean.setHeartSleep(BleDataUtils.autoBean.getHeartSleep());
        autoBean.setStartHour(BleDataUtils.autoBean.getStartHour());
        autoBean.setStartMinute(BleDataUtils.autoBean.getStartMinute());
        autoBean.setEndHour(BleDataUtils.autoBean.getEndHour());
        autoBean.setEndMinute(BleDataUtils.autoBean.getEndMinute());
        autoBean.setCycle(BleDataUtils.autoBean.getCycle());

        initShow();
    }

    private void initClick() {

        cb_heart_test.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Stored as 1 or 0, to match the == 1 test in initShow.
                autoBean.setPowerSwitch(b ? 1 : 0);
            }
        });


        cb_heart_sleep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                autoBean.setHeartSleep(b ? 1 : 0);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the shared dispatcher stops calling a destroyed screen.
        BleDataUtils.removeCallBack(this);
    }

    /**
     * Redraws every view from the local bean. Any switch value other than 1 shows as unchecked.
     */
    private void initShow() {
        cb_heart_test.setChecked(autoBean.getPowerSwitch() == 1);

        cb_heart_sleep.setChecked(autoBean.getHeartSleep() == 1);

        tv_hearttest_start_time.setText(DateShowUtils.show24Time(this, autoBean.getStartHour(), autoBean.getStartMinute()));
        tv_hearttest_end_time.setText(DateShowUtils.show24Time(this, autoBean.getEndHour(), autoBean.getEndMinute()));

        // Shows the cycle number followed by the minutes string, for example 90 followed by that
        // text.
        tv_hearttest_repeat_cyc.setText(autoBean.getCycle() + getString(R.string.minutes_text));
    }


    @OnClick({R.id.rl_heart_test, R.id.rl_hearttest_start_time, R.id.rl_hearttest_end_time, R.id.rl_hearttest_repeat_cyc})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_hearttest_start_time:
                // The chooser opens at the current start time. Its choice arrives in the handler
                // under SELECT_HEARTRATE_START_TIME_CODE.
                ChooserUtils.showDialog(HeartRateTestActivity.this, getString(R.string.date_select_text), SELECT_HEARTRATE_START_TIME_CODE, handler, new TimeSelectBean(0, autoBean.getStartHour(), autoBean.getStartMinute()), false);
                break;
            case R.id.rl_hearttest_end_time:
                ChooserUtils.showDialog(HeartRateTestActivity.this, getString(R.string.date_select_text), SELECT_HEARTRATE_END_TIME_CODE, handler, new TimeSelectBean(0, autoBean.getEndHour(), autoBean.getEndMinute()), false);
                break;
            case R.id.rl_hearttest_repeat_cyc:
                // The only cycle choices are 60, 90 and 120. The current cycle is passed as a
                // string so the chooser can match it against these options.
                itemHeartRateDatas.clear();
                itemHeartRateDatas.add("60");
                itemHeartRateDatas.add("90");
                itemHeartRateDatas.add("120");
                ChooserUtils.showSingleDialog(HeartRateTestActivity.this, getString(R.string.date_select_text), SELECT_HEARTRATE_REPATE_CYC_CODE, handler, "" + autoBean.getCycle(), itemHeartRateDatas);
                break;
        }
    }


    /**
     * Created in a field initializer, so it uses the looper of the thread that builds the
     * activity, normally the UI thread, and initShow runs there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SELECT_HEARTRATE_START_TIME_CODE:
                    TimeSelectBean timeSelectBean = (TimeSelectBean) msg.obj;
                    // A start time equal to the end time is moved one minute later. For example,
                    // 10:15 becomes 10:16, and 23:59 becomes hour 24, which wraps to 00:00.
                    if ((timeSelectBean.getHour() == autoBean.getEndHour()) && (timeSelectBean.getMinutes() == autoBean.getEndMinute())) {
                        ToastTool.showNormalLong(HeartRateTestActivity.this, getString(R.string.same_start_end_time));
                        if (timeSelectBean.getMinutes() == 59) {
                            int hour = timeSelectBean.getHour();
                            hour += 1;
                            autoBean.setStartHour(hour == 24 ? 0 : hour);
                            autoBean.setStartMinute(0);
                        } else {
                            autoBean.setStartHour(timeSelectBean.getHour());
                            autoBean.setStartMinute(timeSelectBean.getMinutes() + 1);
                        }
                    } else {
                        autoBean.setStartHour(timeSelectBean.getHour());
                        autoBean.setStartMinute(timeSelectBean.getMinutes());
                    }
                    initShow();

                    break;
                case SELECT_HEARTRATE_END_TIME_CODE:
                    TimeSelectBean timeSelectBean1 = (TimeSelectBean) msg.obj;

                    // An end time equal to the start time is moved one minute earlier. For
                    // example, 8:30 becomes 8:29, and 00:00 becomes hour -1, which wraps to 23:59.
                    if ((timeSelectBean1.getHour() == autoBean.getStartHour()) && (timeSelectBean1.getMinutes() == autoBean.getStartMinute())) {
                        ToastTool.showNormalLong(HeartRateTestActivity.this, getString(R.string.same_start_end_time));
                        if (timeSelectBean1.getMinutes() == 0) {
                            int hour = timeSelectBean1.getHour();
                            hour -= 1;
                            autoBean.setEndHour(hour == -1 ? 23 : hour);
                            autoBean.setEndMinute(59);
                        } else {
                            autoBean.setEndHour(timeSelectBean1.getHour());
                            autoBean.setEndMinute(timeSelectBean1.getMinutes() - 1);
                        }
                    } else {
                        autoBean.setEndHour(timeSelectBean1.getHour());
                        autoBean.setEndMinute(timeSelectBean1.getMinutes());
                    }

                    initShow();
                    break;
                case SELECT_HEARTRATE_REPATE_CYC_CODE:
                    // The chooser returns one of the list strings, for example "90", which is
                    // parsed to 90. A non-numeric string would throw here.
                    String mins = msg.obj.toString();
                    autoBean.setCycle(Integer.valueOf(mins));
                    initShow();
                    break;
            }

        }
    };

    /**
     * This screen ignores user, alarm, device-control and setting-update callbacks.
     */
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
    public void callSettingSuccess(SettingSuccess settingSuccess, boolean isSuccess) {
        // The BLE result may arrive on another thread, so dialog and toast work is posted to the
        // UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the heart-auto result is handled. Results for other settings leave the
                // progress dialog open.
                if (settingSuccess == SettingSuccess.SUCCESS_KEY_SETTING_SET_HEART_AUTO) {
                    dialog.cancel();
                    if (isSuccess) {
                        LogUtils.e("设置成功" + isSuccess);
                        ToastTool.showNormalShort(HeartRateTestActivity.this, R.string.setting_success_text);
                        // The hex saved is re-encoded from the local bean, matching the bytes sent
                        // if it was not edited while the write was pending.
                        SpUtils.saveData("key_heart_auto", BleUtil.byte2HexStr(SettingIssuedUtils.setHeartAuto(autoBean)));
                        // The shared bean is rebuilt from them, so later edits stay in this
                        // screen's bean.
                        BleDataUtils.autoBean = BleDataUtils.restoreHeartAuto();
                        initShow();
                    } else {
                        // On failure the shared bean is left as it was, and the local edits remain
                        // on screen so the user can confirm again.
                        ToastTool.showNormalShort(HeartRateTestActivity.this, R.string.setting_fail_text);
                    }
                }
            }
        });
    }

    @Override
    public void callSettingUpdate() {

    }
}
