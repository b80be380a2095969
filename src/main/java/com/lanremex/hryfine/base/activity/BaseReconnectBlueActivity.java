/*
 * Keeps a saved, bound BLE device connected for as long as a subclass activity is alive. Startup,
 * resume, screen and clock broadcasts, Bluetooth turning on, a disconnect and an app status change
 * each post the same delayed RECONNECT_DEVICE message. mHandler then runs reConnectDevice, which
 * acts only while Bluetooth is on and the device is not yet connected. The isBtOpen flag, changed
 * by adapter broadcasts, gates both steps. init registers the listener and receiver that onDestroy
 * later removes, so it must run before the other callbacks.
 */
package com.lanremex.hryfine.base.activity;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;

import com.lanremex.hryfine.appstatus.AppStatusHelper;
import com.lanremex.hryfine.ble.SettingIssuedUtils;
import com.lanremex.hryfine.ble.utils.NotifyOrWriteUtils;
import com.lanremex.hryfine.sharedpreferences.DeviceBean;
import com.lanremex.hryfine.sharedpreferences.SharePreferenceDevice;
import com.ys.module.log.LogUtils;
import com.selviro.blue.BleManage;
import com.selviro.blue.enums.DeviceState;
import com.selviro.blue.listener.BleStateListener;

/**
 * 需要主动重连页面的基类
 */

public abstract class BaseReconnectBlueActivity extends BaseActivity implements BleStateListener, AppStatusHelper.AppStatusListener {
    /**
     * Message code for a reconnect attempt; every trigger posts it with a 500 ms delay.
     */
    private final int RECONNECT_DEVICE = 100;
    /**
     * Starts true so the first attempt queued by init can proceed; only the adapter STATE_ON and
     * STATE_OFF broadcasts change it.
     */
    private boolean isBtOpen = true;

    /**
     * Static, so one value is shared by every instance; it is the flag written to the device as
     * the auto-update setting.
     */
    public static boolean isNeedSync = true;

    @Override
    protected void init() {
        BleManage.getInstance().getMySingleDriver().addBleStateListener(this);
        initReceiver();
        // The first attempt runs 500 ms after init, once the state listener and the receiver above
        // are registered.
        mHandler.sendEmptyMessageDelayed(RECONNECT_DEVICE,500);
    }


    @SuppressLint("HandlerLeak")
    protected Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RECONNECT_DEVICE:
                    // isBtOpen is checked again here because Bluetooth may have been switched off
                    // during the 500 ms delay.
                    if (isBtOpen) {
                        reConnectDevice();
                    }
                    break;
                default:
            }
        }
    };


    /**
     * 自动重连设备
     */
    private void reConnectDevice() {
        LogUtils.e("BaseReconnectBlueActivity == reConnectDevice");
        DeviceBean deviceBean = SharePreferenceDevice.readShareDevice(this);

        // Any running scan is stopped first, even when no reconnect follows.
        if (BleManage.getInstance().getMyBleScannerDriver().isScanner()) {
            BleManage.getInstance().getMyBleScannerDriver().stop();
        }

        // Acts only for a saved device that is bound and not in CONNECT state while Bluetooth is
        // on; a null bean, as when nothing is saved, does nothing.
        if (deviceBean != null && deviceBean.isBandle() && BleManage.getInstance().getMySingleDriver().getDeviceState() != DeviceState.CONNECT && isBtOpen) {
            // The MAC goes into the driver's reconnect list, which deviceStateChange clears once
            // CONNECT is reported.
            BleManage.getInstance().getMySingleDriver().addReconnect(deviceBean.getmMac());
            BleManage.getInstance().getMySingleDriver().reConnectDevice(deviceBean.getmMac());
            LogUtils.e("BaseReconnectBlueActivity 设备信息：" + deviceBean.getmMac());
        }
    }

    /**
     * 订阅广播
     */
    private void initReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.selviro.ble.RECONNECT_SCANNER_STATE_CHANGLE");
        myIntentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        myIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // ACTION_TIME_TICK arrives once a minute while the receiver is registered, so it gives a
        // retry about every minute.
        myIntentFilter.addAction(Intent.ACTION_TIME_TICK);
        myIntentFilter.addAction(Intent.ACTION_SCREEN_ON);
        myIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(myReceiver, myIntentFilter);
    }

    BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case Intent.ACTION_TIME_TICK:
                    LogUtils.e("myReceiver: ACTION_TIME_TICK");
                    mHandler.sendEmptyMessageDelayed(RECONNECT_DEVICE,500);
                    break;
                case Intent.ACTION_SCREEN_ON:
                    LogUtils.e("myReceiver: ACTION_SCREEN_ON");
                    mHandler.sendEmptyMessageDelayed(RECONNECT_DEVICE,500);
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    LogUtils.e("myReceiver: ACTION_SCREEN_OFF");
                    mHandler.sendEmptyMessageDelayed(RECONNECT_DEVICE,500);
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // A missing extra reads as BluetoothAdapter.ERROR, which matches no case and
                    // leaves isBtOpen unchanged.
                    int blueState = intent.getIntExtra(
                            BluetoothAdapter.EXTRA_STATE,
                            BluetoothAdapter.ERROR);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_TURNING_ON:
                            break;
                        case BluetoothAdapter.STATE_ON:
                            isBtOpen = true;
                            mHandler.sendEmptyMessageDelayed(RECONNECT_DEVICE,500);
                            break;
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            // Clearing the flag makes queued attempts do nothing until STATE_ON
                            // sets it again.
                            isBtOpen = false;
                            BleManage.getInstance().getMySingleDriver().disConnect(false);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onStatusChange(boolean isMainActive) {
        LogUtils.e("app main status change == " + isMainActive);
        // Stored before the branch so that a later onNotifySuccess also writes the new value.
        BaseReconnectBlueActivity.isNeedSync = isMainActive;
            // When connected, the setting is sent at once; otherwise a reconnect is queued and the
            // value goes out on the next notify success.
            if (BleManage.getInstance().getMySingleDriver().getDeviceState() == DeviceState.CONNECT) {
                NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.setAutoUpdate(isNeedSync));
            } else {
                mHandler.sendEmptyMessageDelayed(RECONNECT_DEVICE, 500);
            }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground queues one more attempt.
        mHandler.sendEmptyMessageDelayed(RECONNECT_DEVICE, 500);
    }

    @Override
    public void deviceStateChange(String macAddress, DeviceState state) {
        LogUtils.e("设备状态" + DeviceState.getDeviceState(BaseReconnectBlueActivity.this, state) + toString());
        if (state == DeviceState.CONNECT) {
            // Once connected, pending reconnect entries are cleared; a DISCONNECT instead queues a
            // new attempt after 500 ms.
            BleManage.getInstance().getMySingleDriver().getReconnect().clear();
        }else if(state==DeviceState.DISCONNECT){
                mHandler.sendEmptyMessageDelayed(RECONNECT_DEVICE, 500);
        }
    }

    @Override
    public void reConnected(String macAddress) {
        LogUtils.e("设备重连开始" + BleManage.getInstance().getMySingleDriver().getReconnect().size() + toString());
    }

    @Override
    public void onNotifySuccess(String macAddress) {
        // Sends the current isNeedSync once notifications are set up, so the device gets the
        // setting after every connection.
        NotifyOrWriteUtils.writeData(macAddress, SettingIssuedUtils.setAutoUpdate(isNeedSync));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e("onDestroy:scanLeDevice(false)");
        // The listener is removed and the reconnect list cleared before disConnect, so this
        // instance queues no new attempt because of it. removeCallbacksAndMessages(null) then
        // drops attempts already queued, and the receiver is unregistered last.
        BleManage.getInstance().getMySingleDriver().removeBleStateListener(this);
        BleManage.getInstance().getMySingleDriver().getReconnect().clear();
        BleManage.getInstance().getMySingleDriver().disConnect(false);
        mHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(myReceiver);
    }
}
