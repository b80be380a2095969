/*
 * Edits the sedentary reminder settings on a working copy of BleDataUtils.remindBean and sends
 * them to the device over BLE. init copies the shared values, fills the views, attaches the
 * checkbox listeners and registers for BLE replies. Picker choices return through the handler, and
 * the repeat days return through RepetitionPeriodActivity's result. The title bar's confirm button
 * writes the encoded bean. When the device's reply for this setting reports success, the bytes are
 * stored as hex and the shared bean is replaced with BleDataUtils.restoreSedentaryRemind(), so the
 * shared object is not touched before that.
 */
package com.lanremex.hryfine.function.device;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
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
import com.lanremex.hryfine.ble.bean.SedentaryRemindBean;
import com.lanremex.hryfine.ble.callback.BleInfoCallback;
import com.lanremex.hryfine.ble.enums.DeviceContro;
import com.lanremex.hryfine.ble.enums.SettingSuccess;
import com.lanremex.hryfine.ble.infoutils.BleDataUtils;
import com.lanremex.hryfine.ble.utils.NotifyOrWriteUtils;
import com.lanremex.hryfine.ble.utils.ReportUtils;
import com.lanremex.hryfine.sharedpreferences.SpUtils;
import com.lanremex.hryfine.utils.ChooserUtils;
import com.lanremex.hryfine.utils.StringUtils;
import com.lanremex.hryfine.utils.TimeSelectBean;
import com.ys.module.toast.ToastTool;

import java.util.ArrayList;
import java.util.List;

import ycble.runchinaup.util.BleUtil;

/**
 * 久坐提醒
 */
public class SedentaryRemindSettingActivity extends BaseActivity implements BleInfoCallback {

    @BindView(R.id.cb_no_disturbing)
    CheckBox cb_no_disturbing;
    @BindView(R.id.cb_sedentary_switch)
    CheckBox cb_sedentary_switch;

    @BindView(R.id.tb_title)
    TitleBar tb_title;

    @BindView(R.id.item_tv_sedentary_time)
    TextView item_tv_sedentary_time;
    @BindView(R.id.item_tv_sedentary_start_time)
    TextView item_tv_sedentary_start_time;
    @BindView(R.id.item_tv_sedentary_end_time)
    TextView item_tv_sedentary_end_time;

    /**
     * Options for the interval picker, cleared and refilled each time that picker opens.
     */
    private List<String> itemSedentaryDatas = new ArrayList<>();
    /**
     * The 24 labels "00:00" to "23:00", where each label's index equals its hour. The handler
     * relies on this when it calls indexOf.
     */
    private List<String> itemSedentaryTime = new ArrayList<>();
    /**
     * Passed to ChooserUtils as the message code, so the handler's switch can tell which picker
     * answered.
     */
    private static final int SELECT_SEDENTARY_TIME_CODE = 1002;
    private static final int SELECT_SEDENTARY_START_TIME_CODE = 1003;
    private static final int SELECT_SEDENTARY_END_TIME_CODE = 1004;

    TimeSelectBean startTime;
    TimeSelectBean endTime;

    @BindView(R.id.tv_report_value)
    TextView tv_report_value;

    /**
     * The working copy that this screen edits. It is kept apart from the shared bean, so leaving
     * without a confirmed send leaves the shared bean unchanged.
     */
    SedentaryRemindBean bean = new SedentaryRemindBean();


    @Override
    protected int setLayoutId() {
        return R.layout.activity_sedentary_remind_setting;
    }

    @Override
    protected void init() {

        //设置标题
        tb_title.setTitle(R.string.tv_sedentary_remind);
        tb_title.setRightBtnText(R.string.text_confirm);
        tb_title.setTitleBg(R.color.home_title_bg_color1);
        tb_title.setRightCallback(new TitleBar.RightCallback() {
            @Override
            public void rightClick(View view) {
                confirm();
            }
        });

        // The values are copied field by field rather than taking the shared object itself, so
        // edits here do not reach BleDataUtils.remindBean.
        bean.setSwitchCtr(BleDataUtils.remindBean.getSwitchCtr());
        bean.setLunchBreak(BleDataUtils.remindBean.getLunchBreak());
        bean.setTime(BleDataUtils.remindBean.getTime());
        bean.setStartTime(BleDataUtils.remindBean.getStartTime());
        bean.setEndTime(BleDataUtils.remindBean.getEndTime());
        bean.setRepeat(BleDataUtils.remindBean.getRepeat());
        bean.setThreshold(BleDataUtils.remindBean.getThreshold());

        // The views are filled before initClick attaches the listeners, so these first setChecked
        // calls do not reach the listeners.
        initShow();

        initClick();

        // Registering here lets callSettingSuccess receive the device's reply; onDestroy removes
        // the callback.
        BleDataUtils.addCallBack(this);

        for (int i = 0; i < 24; i++) {
            // The label at index i is hour i; for example, index 7 is "07:00".
            itemSedentaryTime.add(StringUtils.formatStr("%02d:00", i));
        }
    }

    private void initClick() {
        cb_no_disturbing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Stored as 1 or 0 because initShow treats only 1 as checked.
                bean.setLunchBreak(b ? 1 : 0);
            }
        });

        cb_sedentary_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                bean.setSwitchCtr(b ? 1 : 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the shared callback list no longer refers to this destroyed activity.
        BleDataUtils.removeCallBack(this);
    }

    private void initShow() {
        //勿扰
        cb_no_disturbing.setChecked(bean.getLunchBreak() == 1);
        //开关
        cb_sedentary_switch.setChecked(bean.getSwitchCtr() == 1);
        //时间
        item_tv_sedentary_time.setText(bean.getTime() + getString(R.string.minutes_text));
        //开始时间
        item_tv_sedentary_start_time.setText(StringUtils.formatStr("%02d:00", bean.getStartTime()));
        //结束时间
        item_tv_sedentary_end_time.setText(StringUtils.formatStr("%02d:00", bean.getEndTime()));
        // Called last so the repeat text is refreshed whenever the other rows are redrawn.
        initReport();
    }

    private void initReport() {
        // ReportUtils turns the repeat bit mask into the text shown.
        tv_report_value.setText(ReportUtils.getReport(this, bean.getRepeat()));
    }

    private void confirm() {

        // Reads the checkboxes again at send time, so the bean matches what is on screen even
        // without a listener event.
        bean.setLunchBreak(cb_no_disturbing.isChecked() ? 1 : 0);
        bean.setSwitchCtr(cb_sedentary_switch.isChecked() ? 1 : 0);

        // The threshold is fixed at 15 on every send, which replaces the value copied from the
        // shared bean.
        bean.setThreshold(15);

        // When isConnect() is false, nothing is written and no dialog is shown. The dialog opened
        // here is closed in callSettingSuccess.
        if (isConnect()) {
            dialog.show("");
            NotifyOrWriteUtils
                    .writeData(null, SettingIssuedUtils.settingSedentaryRemind(bean));
        }
    }

    @OnClick({R.id.rl_sedentary_time, R.id.rl_sedentary_start_time, R.id.rl_sedentary_end_time, R.id.rl_sedentary_repeat_time})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_sedentary_time:
                // The interval choices run from 45 to 120 minutes in steps of 15, and the current
                // value is passed as the preselected item.
                itemSedentaryDatas.clear();
                itemSedentaryDatas.add("45");
                itemSedentaryDatas.add("60");
                itemSedentaryDatas.add("75");
                itemSedentaryDatas.add("90");
                itemSedentaryDatas.add("105");
                itemSedentaryDatas.add("120");
                ChooserUtils.showSingleDialog(this, getString(R.string.tv_sedentary_time),
                        SELECT_SEDENTARY_TIME_CODE, handler, "" + bean.getTime(), itemSedentaryDatas);
                break;
            case R.id.rl_sedentary_repeat_time:
                // Opens the day picker with request code 1000 and the current mask.
                // onActivityResult checks only the result code 2000.
                showActivityForResult(RepetitionPeriodActivity.class, 1000, bean.getRepeat());
                break;

            case R.id.rl_sedentary_start_time:
                ChooserUtils.showSingleDialog(this, getString(R.string.date_select_text),
                        SELECT_SEDENTARY_START_TIME_CODE, handler,
                        StringUtils.formatStr("%02d:00", bean.getStartTime()), itemSedentaryTime);
                break;

            case R.id.rl_sedentary_end_time:
                ChooserUtils.showSingleDialog(this, getString(R.string.date_select_text),
                        SELECT_SEDENTARY_END_TIME_CODE, handler,
                        StringUtils.formatStr("%02d:00", bean.getEndTime()), itemSedentaryTime);
                break;
        }
    }

    /**
     * Uses the main looper, so picker results update the views on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SELECT_SEDENTARY_TIME_CODE :
                    String time = msg.obj.toString();
                    // The picker's string is parsed to minutes; for example, "75" becomes 75.
                    bean.setTime(Integer.valueOf(time));
                    item_tv_sedentary_time.setText(time + getString(R.string.minutes_text));
                    break;

                case SELECT_SEDENTARY_START_TIME_CODE:
                    // indexOf maps the label back to its hour; for example, "08:00" becomes 8.
                    int startTime = itemSedentaryTime.indexOf(msg.obj);
                    // Start and end must differ. On a clash, the start moves one hour later and 23
                    // wraps to 0; for example, with end 8, picking "08:00" gives start 9.
                    if (startTime == bean.getEndTime()) {
                        ToastTool.showNormalLong(
                                SedentaryRemindSettingActivity.this,
                                getString(R.string.same_start_end_time));
                        startTime = startTime + 1;
                        if (startTime == 24) {
                            startTime = 0;
                        }
                        bean.setStartTime(startTime);
                    } else {
                        bean.setStartTime(startTime);
                    }
                    // initShow redraws every row from the bean, including the corrected hour.
                    initShow();
                    break;

                case SELECT_SEDENTARY_END_TIME_CODE:
                    int endTime = itemSedentaryTime.indexOf(msg.obj);
                    // On a clash, the end moves one hour earlier and 0 wraps to 23; for example,
                    // with start 0, picking "00:00" gives end 23.
                    if (endTime == bean.getStartTime()) {
                        ToastTool.showNormalLong(
                                SedentaryRemindSettingActivity.this,
                                getString(R.string.same_start_end_time));
                        endTime = endTime - 1;
                        if (endTime == -1) {
                            endTime = 23;
                        }
                        bean.setEndTime(endTime);
                    } else {
                        bean.setEndTime(endTime);
                    }
                    initShow();
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RepetitionPeriodActivity sets code 2000 as soon as it opens, so any return with that
        // code carries a mask.
        if (resultCode == 2000) {
            bean.setRepeat(data.getIntExtra("report", 127));
            initReport();
        }
    }

    @Override
    public void callSettingSuccess(final SettingSuccess success, final boolean isSuccess) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replies for other settings are ignored here and leave the dialog open.
                if (success == SettingSuccess.SUCCESS_KEY_SETTING_SEDENTARY_REMIND) {
                    dialog.cancel();
                    if (isSuccess) {
                        // The bean is encoded again, giving the same bytes that confirm wrote, and
                        // they are saved as a hex string.
                        SpUtils.saveData("key_sedentary_remind",
                                BleUtil.byte2HexStr(SettingIssuedUtils.settingSedentaryRemind(bean)));
                        // The shared bean is rebuilt from them, so later edits stay in the
                        // working copy.
                        BleDataUtils.remindBean = BleDataUtils.restoreSedentaryRemind();
                        ToastTool.showNormalShort(SedentaryRemindSettingActivity.this, R.string.setting_success_text);
                    } else {
                        ToastTool.showNormalShort(SedentaryRemindSettingActivity.this, R.string.setting_fail_text);
                    }
                }
            }
        });
    }

    /**
     * This screen uses only setting replies, so the other callbacks are left empty.
     */
    @Override
    public void callDeviceContro(DeviceContro contro) {

    }

    @Override
    public void callUserUpdate() {

    }

    @Override
    public void callSettingUpdate() {

    }

    @Override
    public void callAlarmclock(List<AlarmClockBean> list) {

    }
}
