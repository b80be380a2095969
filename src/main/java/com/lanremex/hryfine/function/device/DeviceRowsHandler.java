/*
 * Drives the band rows of whatever layout root holds; every view lookup is null-checked, so a
 * layout may lack rows. click acts at once for rows that need no band; all other rows need a
 * connection. write records the save key in pending and the command in sent. When the band answers
 * through BleDataUtils, callSettingSuccess saves that command as hex under the key, and show
 * redraws from the saved commands. Dialog results return through handler by request code. The
 * constructor registers this object as a callback, and destroy must run to unregister it.
 */
package com.lanremex.hryfine.function.device;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanremex.hryfine.Constans;
import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.activity.BaseActivity;
import com.lanremex.hryfine.ble.SettingIssuedUtils;
import com.lanremex.hryfine.ble.bean.AlarmClockBean;
import com.lanremex.hryfine.ble.callback.BleInfoCallback;
import com.lanremex.hryfine.ble.enums.DeviceContro;
import com.lanremex.hryfine.ble.enums.SettingSuccess;
import com.lanremex.hryfine.ble.infoutils.BleDataUtils;
import com.lanremex.hryfine.ble.utils.NotifyOrWriteUtils;
import com.lanremex.hryfine.cameraModule.CameraSateReceiver;
import com.lanremex.hryfine.sharedpreferences.DeviceBean;
import com.lanremex.hryfine.sharedpreferences.SharePreferenceDevice;
import com.lanremex.hryfine.sharedpreferences.SpUtils;
import com.lanremex.hryfine.utils.ChooserUtils;
import com.lanremex.hryfine.utils.TimeSelectBean;
import com.selviro.blue.BleManage;
import com.selviro.blue.MySingleDriver;
import com.ys.module.toast.ToastTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ycble.runchinaup.util.BleUtil;

/**
 * The band rows that the Device tab, DeviceSettingActivity and the My tab share: binding a band,
 * its settings written to it (saved, as the sent command's hex, once it says done) and the header
 * with its name and battery.
 */
public class DeviceRowsHandler implements BleInfoCallback {
    /**
     * Request codes handed to ChooserUtils; handleMessage matches them against msg.what.
     */
    private static final int CODE_CHOOSE_BAND = 2001;
    private static final int CODE_ALARM = 2002;
    private static final int CODE_CHOICE = 2003;
    /**
     * Key of the unit choice; it is public, unlike the other keys, which come from Constans.
     */
    public static final String KEY_UNIT = "key_unit";
    /** The rows that write one of a list's values: setting, title, the list, the key it is saved under. */
    private static final Choice LANGUAGE = new Choice(SettingSuccess.SUCCESS_KEY_SETTING_LANGUAGE, R.string.device_language,
            R.array.band_languages, Constans.SHAREDPREFERENCES_KEY_SET_LANGUAGE);
    private static final Choice WEARING_WAY = new Choice(SettingSuccess.SUCCESS_KEY_SETTING_WEARING_WAY, R.string.device_wearing_way,
            R.array.wearing_ways, Constans.SHAREDPREFERENCES_WEARING_WAY);
    private static final Choice UNIT = new Choice(SettingSuccess.SUCCESS_KEY_SETTING_UNIT, R.string.my_unit, R.array.units, KEY_UNIT);
    /**
     * Scan length in milliseconds.
     */
    private static final long SCAN_MILLIS = 5000;
    private final BaseActivity activity;
    private final View root;
    /**
     * Maps each setting to the key its command is saved under once the band answers. A null key
     * saves nothing. A second write of the same setting before an answer overwrites the entry.
     */
    private final Map<SettingSuccess, String> pending = new HashMap<>();
    /**
     * The last command written for each setting; the entry is saved as hex on success and is not
     * cleared afterwards.
     */
    private final Map<SettingSuccess, byte[]> sent = new HashMap<>();
    /**
     * Devices from the last scan, matched by their label when the band is chosen.
     */
    private final List<BluetoothDevice> found = new ArrayList<>();
    /**
     * The Choice whose dialog is open; the CODE_CHOICE result depends on it.
     */
    private Choice choosing;
    /**
     * Set when the camera was started from here, so resume can send the closed state.
     */
    private boolean cameraOpened;
    /**
     * Set when the user asks for the version, so the version toast appears only after that
     * request.
     */
    private boolean versionAsked;

    public DeviceRowsHandler(BaseActivity activity, View root) {
        this.activity = activity;
        this.root = root;
        // BleDataUtils keeps this object in a static list until destroy removes it.
        BleDataUtils.addCallBack(this);
        View vibration = root.findViewById(R.id.cb_vibration);
        if (vibration != null) {
            // The vibration check box gets its click listener here and is sent through click like
            // the other rows.
            vibration.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    click(view);
                }
            });
        }
        show();
    }

    public void destroy() {
        BleDataUtils.removeCallBack(this);
    }

    /**
     * Back on the screen: a camera opened from here has closed, and the band's battery is read.
     */
    public void resume() {
        // Tells CameraSateReceiver the camera has closed, so the band leaves camera mode.
        if (cameraOpened) {
            cameraOpened = false;
            activity.sendBroadcast(new Intent(CameraSateReceiver.ACTION_CAMERA_STATE).putExtra(CameraSateReceiver.EXTRA_OPEN, false));
        }
        // The battery answer arrives later through callUserUpdate, which redraws.
        if (activity.isConnect()) {
            NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.readBattery());
        }
        show();
    }

    public void click(View view) {
        // The bound device is read once; only the header row uses it.
        DeviceBean device = SharePreferenceDevice.readShareDevice(activity);
        switch (view.getId()) {
            case R.id.device_info_layout:
                // The header row scans only while no band is bound.
                if (device == null) {
                    scan();
                }
                return;
            case R.id.rl_bandle_device:
            case R.id.btn_scan:
            case R.id.my_scan_device_ll:
                scan();
                return;
            case R.id.tv_unbandle_device:
                // Disconnects first and then clears the bound device, so show draws the unbound
                // header.
                BleManage.getInstance().getMySingleDriver().disConnect(false);
                SharePreferenceDevice.saveShareDevice(activity, null);
                show();
                return;
            case R.id.rl_message_remind:
                // Message reminders are a phone-side flag stored as "0" or "1" and never written
                // to the band.
                SpUtils.saveData(Constans.SHAREDPREFERENCES_KEY_NOTIFY_REMIND, isOn(Constans.SHAREDPREFERENCES_KEY_NOTIFY_REMIND) ? "0" : "1");
                show();
                return;
            case R.id.rl_sedentary_remind:
                activity.showActivity(SedentaryRemindSettingActivity.class);
                return;
            case R.id.rl_heart_rate_switch:
                activity.showActivity(HeartRateTestActivity.class);
                return;
            case R.id.rl_more_setting:
                activity.showActivity(PowerSaveModeActivity.class);
                return;
            default:
                break;
        }
        // The rows below need a connection. show also resets the check box, which a click toggles
        // locally, back to the saved state.
        if (!activity.isConnect()) {
            ToastTool.showNormalShort(activity, R.string.band_not_connected);
            show();
            return;
        }
        switch (view.getId()) {
            case R.id.rl_alarm_remind:
                // Prefills the dialog with the saved alarm's hour and minute (payload bytes 1 and
                // 2), or 07:00 when none is saved.
                byte[] alarm = BleDataUtils.saved(Constans.SHAREDPREFERENCES_ALARM_CLOCK, 4);
                ChooserUtils.showDialog(activity, activity.getString(R.string.tv_alarm_remind), CODE_ALARM, handler,
                        new TimeSelectBean(0, alarm == null ? 7 : alarm[1], alarm == null ? 0 : alarm[2]), false);
                break;
            case R.id.rl_remote_control:
                // The open broadcast goes before the camera starts, so the band enters camera
                // mode; resume sends the closed state.
                cameraOpened = true;
                activity.sendBroadcast(new Intent(CameraSateReceiver.ACTION_CAMERA_STATE).putExtra(CameraSateReceiver.EXTRA_OPEN, true));
                activity.startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
                break;
            case R.id.rl_hand_bright_switch:
                // toggle writes the opposite of the saved state.
                toggle(SettingSuccess.SUCCESS_KEY_SETTING_HAND_BRIGHT, Constans.SHAREDPREFERENCES_KEY_HAND_BRIGHT);
                break;
            case R.id.rl_sleep_monitoring_switch:
                toggle(SettingSuccess.SUCCESS_KEY_SETTING_SLEEP_MONITORING, Constans.SHAREDPREFERENCES_KEY_SLEEP_MONITORING);
                break;
            case R.id.rl_disturb_mode:
                toggle(SettingSuccess.SUCCESS_KEY_SETTING_DISTURB_MODE, Constans.SHAREDPREFERENCES_KEY_DISTURB_MODE);
                break;
            case R.id.cb_vibration:
                toggle(SettingSuccess.SUCCESS_KEY_SETTING_VIBRATION, Constans.SHAREDPREFERENCES_SETTING_DEVICE_BASIS);
                break;
            case R.id.rl_set_find_device:
                // One-shot commands carry a null key, so their answer only closes the dialog and
                // shows a toast.
                write(SettingSuccess.SUCCESS_KEY_SETTING_FIND_DEVICE, null, SettingIssuedUtils.command(SettingSuccess.SUCCESS_KEY_SETTING_FIND_DEVICE));
                break;
            case R.id.rl_setting_restore_factory:
                write(SettingSuccess.SUCCESS_KEY_SETTING_RESTORE_FACTORY, null, SettingIssuedUtils.command(SettingSuccess.SUCCESS_KEY_SETTING_RESTORE_FACTORY));
                break;
            case R.id.rl_setting_system_time:
                // The time sent is the phone's clock at the moment of the click.
                write(SettingSuccess.SUCCESS_KEY_SETTING_SYSTEM_TIME, null, SettingIssuedUtils.setSystemTime(Calendar.getInstance()));
                break;
            case R.id.rl_setting_equipment_update:
                // The version is read without write, so no dialog shows; callUserUpdate shows it
                // in a toast.
                versionAsked = true;
                NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.readVersion());
                break;
            case R.id.rl_setting_language:
                choose(LANGUAGE);
                break;
            case R.id.rl_setting_wearing_way:
                choose(WEARING_WAY);
                break;
            case R.id.rl_unit:
                choose(UNIT);
                break;
            default:
                break;
        }
    }

    private void scan() {
        // The dialog stays up until the scan reports. The list shows name and address joined by
        // two spaces, the same label handler matches.
        activity.dialog.show(activity.getString(R.string.band_scanning));
        BleManage.getInstance().getMyBleScannerDriver().scan(SCAN_MILLIS, devices -> {
            activity.dialog.cancel();
            found.clear();
            found.addAll(devices);
            if (found.isEmpty()) {
                ToastTool.showNormalShort(activity, R.string.band_none_found);
                return;
            }
            List<String> names = new ArrayList<>();
            for (BluetoothDevice device : found) {
                names.add(device.getName() + "  " + device.getAddress());
            }
            ChooserUtils.showSingleDialog(activity, activity.getString(R.string.band_choose), CODE_CHOOSE_BAND, handler, null, names);
        });
    }

    /**
     * True when the key holds "1", as the message flag does, or holds a saved command whose
     * one-byte payload is 1.
     */
    private boolean isOn(String key) {
        byte[] saved = BleDataUtils.saved(key, 1);
        return "1".equals(SpUtils.readData(key)) || saved != null && saved[0] == 1;
    }

    private void toggle(SettingSuccess setting, String key) {
        write(setting, key, SettingIssuedUtils.setSwitch(setting, !isOn(key)));
    }

    /**
     * Preselects the saved index, or the first item when nothing is saved.
     */
    private void choose(Choice choice) {
        choosing = choice;
        byte[] saved = BleDataUtils.saved(choice.key, 1);
        List<String> names = Arrays.asList(activity.getResources().getStringArray(choice.items));
        ChooserUtils.showSingleDialog(activity, activity.getString(choice.title), CODE_CHOICE, handler,
                names.get(saved == null ? 0 : saved[0]), names);
    }

    /**
     * One list row: its setting, title, item array and save key.
     */
    private static final class Choice {
        final SettingSuccess setting;
        final int title;
        final int items;
        final String key;

        Choice(SettingSuccess setting, int title, int items, String key) {
            this.setting = setting;
            this.title = title;
            this.items = items;
            this.key = key;
        }
    }

    /**
     * Writes a setting; once the band says done, its command is saved under key.
     */
    private void write(SettingSuccess setting, String key, byte[] command) {
        pending.put(setting, key);
        sent.put(setting, command);
        activity.dialog.show("");
        NotifyOrWriteUtils.writeData(null, command);
    }

    /**
     * Runs on the main looper and dispatches dialog results by request code.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_CHOOSE_BAND:
                    for (BluetoothDevice device : found) {
                        // Saves the chosen band as bound, drops the current link, registers the
                        // address for reconnect and connects to it.
                        if (msg.obj.equals(device.getName() + "  " + device.getAddress())) {
                            SharePreferenceDevice.saveShareDevice(activity, new DeviceBean(device.getName(), device.getAddress(), true));
                            MySingleDriver driver = BleManage.getInstance().getMySingleDriver();
                            driver.disConnect(false);
                            driver.addReconnect(device.getAddress());
                            driver.reConnectDevice(device.getAddress());
                        }
                    }
                    show();
                    break;
                case CODE_ALARM:
                    TimeSelectBean time = (TimeSelectBean) msg.obj;
                    // The alarm is always written switched on and every day: 127 sets bits 0 to 6.
                    write(SettingSuccess.SUCCESS_KEY_SETTING_ALARM_CLOCK, Constans.SHAREDPREFERENCES_ALARM_CLOCK,
                            SettingIssuedUtils.setAlarmClock(new AlarmClockBean(1, time.getHour(), time.getMinutes(), 127)));
                    break;
                case CODE_CHOICE:
                    // The value written is the chosen name's index in the item array.
                    write(choosing.setting, choosing.key, SettingIssuedUtils.setValue(choosing.setting,
                            Arrays.asList(activity.getResources().getStringArray(choosing.items)).indexOf(msg.obj)));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The header and the rows as the saved settings and the band have them.
     */
    public void show() {
        DeviceBean device = SharePreferenceDevice.readShareDevice(activity);
        setText(R.id.tv_device_name, device == null ? activity.getString(R.string.band_not_bound) : device.getmName());
        setText(R.id.my_device_tv, device == null ? activity.getString(R.string.band_not_bound) : device.getmName());
        ImageView battery = (ImageView) root.findViewById(R.id.iv_battery);
        if (battery != null) {
            battery.setImageResource(R.drawable.battery_level);
            // The level is battery times 100, so 80 gives 8000. It is 0 when not connected or when
            // the battery is still -1.
            battery.setImageLevel(activity.isConnect() && BleDataUtils.battery >= 0 ? BleDataUtils.battery * 100 : 0);
        }
        ImageView band = (ImageView) root.findViewById(R.id.iv_band);
        if (band != null) {
            band.setImageResource(R.mipmap.band);
        }
        byte[] alarm = BleDataUtils.saved(Constans.SHAREDPREFERENCES_ALARM_CLOCK, 4);
        showSwitch(R.id.iv_message_remind, isOn(Constans.SHAREDPREFERENCES_KEY_NOTIFY_REMIND));
        showSwitch(R.id.iv_alarm_remind, alarm != null && alarm[0] == 1);
        // The sedentary and heart-rate switches come from BleDataUtils' beans, not from keys read
        // here.
        showSwitch(R.id.iv_sedentary_remind, BleDataUtils.remindBean.getSwitchCtr() == 1);
        showSwitch(R.id.iv_heart_rate_switch, BleDataUtils.autoBean.getPowerSwitch() == 1);
        showSwitch(R.id.iv_hand_bright_switch, isOn(Constans.SHAREDPREFERENCES_KEY_HAND_BRIGHT));
        showSwitch(R.id.iv_sleep_monitoring_switch, isOn(Constans.SHAREDPREFERENCES_KEY_SLEEP_MONITORING));
        showSwitch(R.id.iv_disturb_mode, isOn(Constans.SHAREDPREFERENCES_KEY_DISTURB_MODE));
        showSwitch(R.id.iv_vibration_switch, isOn(Constans.SHAREDPREFERENCES_SETTING_DEVICE_BASIS));
        CheckBox vibration = (CheckBox) root.findViewById(R.id.cb_vibration);
        if (vibration != null) {
            vibration.setChecked(isOn(Constans.SHAREDPREFERENCES_SETTING_DEVICE_BASIS));
        }
        showChoice(R.id.tv_setting_language2, LANGUAGE);
        showChoice(R.id.tv_setting_wearing_way2, WEARING_WAY);
    }

    private void setText(int id, String text) {
        TextView view = (TextView) root.findViewById(id);
        if (view != null) {
            view.setText(text);
        }
    }

    private void showSwitch(int id, boolean on) {
        ImageView icon = (ImageView) root.findViewById(id);
        if (icon != null) {
            icon.setImageResource(on ? R.mipmap.switch_on : R.mipmap.switch_off);
        }
    }

    private void showChoice(int id, Choice choice) {
        byte[] saved = BleDataUtils.saved(choice.key, 1);
        // The saved payload byte is used as the item index, and item 0 when nothing is saved.
        setText(id, activity.getResources().getStringArray(choice.items)[saved == null ? 0 : saved[0]]);
    }

    @Override
    public void callSettingSuccess(SettingSuccess setting, boolean isSuccess) {
        // Ignores answers to settings not written through this instance.
        if (!pending.containsKey(setting)) {
            return;
        }
        String key = pending.remove(setting);
        activity.dialog.cancel();
        ToastTool.showNormalShort(activity, isSuccess ? R.string.setting_success_text : R.string.setting_fail_text);
        // A failed answer or a null key leaves the stored value unchanged.
        if (isSuccess && key != null) {
            SpUtils.saveData(key, BleUtil.byte2HexStr(sent.get(setting)));
        }
        show();
    }

    @Override
    public void callUserUpdate() {
        // Shows the version once per request, and only once the band has reported a non-empty
        // version.
        if (versionAsked && !BleDataUtils.firmwareVersion.isEmpty()) {
            versionAsked = false;
            ToastTool.showNormalLong(activity, activity.getString(R.string.band_firmware, BleDataUtils.firmwareVersion));
        }
        show();
    }

    @Override
    public void callAlarmclock(List<AlarmClockBean> alarmClockBean) {
    }

    @Override
    public void callDeviceContro(DeviceContro deviceContro) {
    }

    @Override
    public void callSettingUpdate() {
        // Redraws when BleDataUtils reports changed settings.
        show();
    }
}
