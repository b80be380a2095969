/*
 * Drives a GATT connection to one band at a time. reConnectDevice opens it in CONNECTING; after
 * connection and service discovery, subscribe enables each configured notify channel. The state
 * becomes CONNECT, the only state in which write sends, once no descriptor write is left
 * unconfirmed. GATT callbacks are posted to the main looper and dropped when they come from
 * anything but the current gatt, so a closed connection cannot change state.
 */
package com.selviro.blue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selviro.blue.bean.NotifyUUIDBean;
import com.selviro.blue.enums.DeviceState;
import com.selviro.blue.listener.BleNotifyListener;
import com.selviro.blue.listener.BleStateListener;
import com.selviro.blue.utils.LogBlueUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The connection to one band: connects over GATT, discovers the services, subscribes to the
 * config's notify channels, writes commands to CHA_WRITE and hands notify data on. GATT callbacks
 * are handled on the main thread; listeners hear every state change.
 */
public class MySingleDriver {
    /**
     * The standard Client Characteristic Configuration descriptor; writing the enable value to it
     * asks the band to send notifications.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private final Context context;
    private final BleConfig config;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BleStateListener> stateListeners = new CopyOnWriteArrayList<>();
    private final List<BleNotifyListener> notifyListeners = new CopyOnWriteArrayList<>();
    /**
     * Addresses whose reconnection is announced to listeners as reConnected. setState empties the
     * list on each CONNECT.
     */
    private final List<String> reconnect = new ArrayList<>();
    private DeviceState deviceState = DeviceState.DISCONNECT;
    private BluetoothGatt gatt;
    private String mac;
    /**
     * Descriptor writes issued by subscribe and not yet confirmed; reaching zero completes the
     * connection.
     */
    private int pendingSubscriptions;

    public MySingleDriver(Context context, BleConfig config) {
        this.context = context;
        this.config = config;
    }

    public void addBleStateListener(BleStateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeBleStateListener(BleStateListener listener) {
        stateListeners.remove(listener);
    }

    public void addBleNotifyListener(BleNotifyListener listener) {
        if (!notifyListeners.contains(listener)) {
            notifyListeners.add(listener);
        }
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }

    /**
     * The address of the band connected or being connected, or of the last one.
     */
    public String getMac() {
        return mac;
    }

    /**
     * The bands to bring back when they drop; emptied once a band is connected.
     */
    public List<String> getReconnect() {
        return reconnect;
    }

    public void addReconnect(String macAddress) {
        if (!reconnect.contains(macAddress)) {
            reconnect.add(macAddress);
        }
    }

    public void reConnectDevice(String macAddress) {
        // Already connecting or connected to this address means there is nothing to do. A
        // different address drops the current connection without a DISCONNECT event and goes
        // straight to CONNECTING. For example, when connected to A and asked for B, listeners next
        // see B CONNECTING.
        if (deviceState != DeviceState.DISCONNECT && macAddress.equals(mac)) {
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            LogBlueUtils.e("bluetooth is off, no connection to " + macAddress);
            return;
        }
        closeGatt();
        // reConnected is sent before the CONNECTING change, and only for addresses still in the
        // list.
        if (reconnect.contains(macAddress)) {
            for (BleStateListener listener : stateListeners) {
                listener.reConnected(macAddress);
            }
        }
        mac = macAddress;
        setState(DeviceState.CONNECTING);
        // autoConnect false makes a direct attempt. The gatt is stored so the callbacks below can
        // tell whether they belong to the current connection.
        gatt = adapter.getRemoteDevice(macAddress).connectGatt(context, false, gattCallback);
    }

    /**
     * Ends the connection; false also forgets the reconnect list.
     */
    public void disConnect(boolean keepReconnect) {
        if (!keepReconnect) {
            reconnect.clear();
        }
        closeGatt();
        // The state check keeps a second disConnect from repeating the DISCONNECT event.
        if (deviceState != DeviceState.DISCONNECT) {
            setState(DeviceState.DISCONNECT);
        }
    }

    /**
     * Writes a command to the band; false while no band is connected.
     */
    public boolean write(byte[] data) {
        // CONNECT is set only after notifications are on, so a band still connecting or
        // subscribing also refuses commands.
        if (deviceState != DeviceState.CONNECT || gatt == null) {
            LogBlueUtils.e("not connected, command dropped");
            return false;
        }
        BluetoothGattService service = gatt.getService(UUID.fromString(config.SERVICE_UUID1));
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(UUID.fromString(config.CHA_WRITE));
        if (characteristic == null) {
            return false;
        }
        characteristic.setValue(data);
        // True here means the write was started, not that the band received it.
        return gatt.writeCharacteristic(characteristic);
    }

    private void closeGatt() {
        if (gatt != null) {
            BluetoothGatt old = gatt;
            // gatt is cleared before the old connection is shut, so callbacks still arriving from
            // it fail the g == gatt checks and are ignored.
            gatt = null;
            old.disconnect();
            old.close();
        }
    }

    private void setState(DeviceState state) {
        deviceState = state;
        LogBlueUtils.e(mac + " " + state);
        if (state == DeviceState.CONNECT) {
            reconnect.clear();
        }
        for (BleStateListener listener : stateListeners) {
            listener.deviceStateChange(mac, state);
        }
    }

    private void subscribe(BluetoothGatt connected) {
        pendingSubscriptions = 0;
        for (NotifyUUIDBean bean : config.getNotifyList()) {
            BluetoothGattService service = connected.getService(UUID.fromString(bean.getService()));
            BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(UUID.fromString(bean.getNotify()));
            // A channel that is missing or cannot be enabled ends the connection but keeps the
            // reconnect list. Descriptor writes already started are then ignored, since gatt no
            // longer matches.
            if (characteristic == null || !connected.setCharacteristicNotification(characteristic, true)) {
                LogBlueUtils.e("notify channel missing " + bean.getNotify());
                disConnect(true);
                return;
            }
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
            // Each channel with a descriptor adds one awaited confirmation. For example, two
            // channels with descriptors leave 2, and the second onDescriptorWrite brings it to 0.
            if (descriptor != null) {
                pendingSubscriptions++;
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                connected.writeDescriptor(descriptor);
            }
        }
        // With no descriptors to wait for, including an empty notify list, the connection
        // completes at once.
        if (pendingSubscriptions == 0) {
            subscribed();
        }
    }

    private void subscribed() {
        // CONNECT is set before onNotifySuccess, so listeners told of success can already write.
        setState(DeviceState.CONNECT);
        for (BleStateListener listener : stateListeners) {
            listener.onNotifySuccess(mac);
        }
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, int status, final int newState) {
            // Callbacks arrive on a Bluetooth binder thread; posting to the main looper keeps
            // every state change on one thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g != gatt) {
                        return;
                    }
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        // Being connected is not enough: the state stays CONNECTING until
                        // discovery and subscription finish.
                        g.discoverServices();
                    } else {
                        // Any other state, such as a drop, closes this connection and reports
                        // DISCONNECT. Nothing here reconnects on its own.
                        gatt = null;
                        g.close();
                        setState(DeviceState.DISCONNECT);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt) {
                        subscribe(g);
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Counts down one confirmation for each descriptor write of the current
                    // connection.
                    if (g == gatt && --pendingSubscriptions == 0) {
                        subscribed();
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            final String uuid = characteristic.getUuid().toString();
            // The value is read and copied on the callback thread, because the next notification
            // can replace the characteristic's value before the posted task runs.
            final byte[] data = characteristic.getValue().clone();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (BleNotifyListener listener : notifyListeners) {
                        listener.onNotify(mac, uuid, data);
                    }
                }
            });
        }
    };
}
