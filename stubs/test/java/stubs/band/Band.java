// Stand-in for the band, a device: it shows up in a BLE scan with its name and address, accepts a
// GATT connection with the service, write and notify characteristics the app configures, records
// each write and sends notify data. It is attached through Robolectric's Bluetooth shadows, so the
// BLE module's real GATT code runs against it; connecting and going away reach the app through
// the main looper, as from a radio, and a connection asked for while it is away completes when it
// comes back. It answers the app's protocol (frames of 0xA5, command, length, payload, checksum):
// each setting with an ack (0 done, 1 refused for a payload it cannot take), battery and firmware
// version on request, its step records when auto update is switched on (and each new record while
// it stays on), its alarms after an alarm is set, and the find-phone event on findPhone().
package stubs.band;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowBluetoothGatt;

public class Band {
    public static final String SERVICE = "6E400001-B5A3-F393-E0A9-E50E24DCCA9F";
    public static final String NOTIFY = "6E400003-B5A3-F393-E0A9-E50E24DCCA9F";
    public static final String WRITE = "6E400002-B5A3-F393-E0A9-E50E24DCCA9F";
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final String name;
    public final String mac;
    public final BluetoothDevice device;
    /** Every command the app wrote, in order. */
    public final List<byte[]> written = new CopyOnWriteArrayList<>();
    private final Handler radio = new Handler(Looper.getMainLooper());
    private volatile boolean inRange = true;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;

    public Band(String name, String mac) {
        this.name = name;
        this.mac = mac;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        ScanResult advertisement = new ScanResult(device, null, -50, System.nanoTime());
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(advertisement);
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement);
        }
    }

    private void accept(BluetoothGatt connection) {
        gatt = connection;
        ShadowBluetoothGatt shadow = shadowOf(connection);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(SERVICE), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.fromString(WRITE),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(UUID.fromString(NOTIFY),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        app = shadow.getGattCallback();
        shadow.setGattCallback(new Link());
        answer(connection);
    }

    private void answer(BluetoothGatt connection) {
        radio.post(() -> {
            if (inRange && gatt == connection) {
                shadowOf(connection).notifyConnection(mac);
            }
        });
    }

    /** Payload length of each setting command, -1 for no setting; 0x11 (a message) takes any. */
    private static final int[] SETTING_LENGTH = {-1, 6, -1, 7, 7, 4, 1, 1, 1, 1, 0, 0, 1, 1, 1, 7, 1, 1};
    public static final int LANGUAGES = 4;
    /** The last payload the band took for each setting command. */
    public final Map<Integer, byte[]> settings = new ConcurrentHashMap<>();
    public final List<String> messages = new CopyOnWriteArrayList<>();
    public volatile int battery = 80;
    public volatile String firmware = "V1.0.3";
    public volatile boolean autoUpdate;
    private final List<byte[]> stepRecords = new CopyOnWriteArrayList<>();

    /** Counts steps and metres for the minute at; sent at once while auto update is on. */
    public void addSteps(Calendar at, int steps, int distance) {
        byte[] record = {(byte) (at.get(Calendar.YEAR) - 2000), (byte) (at.get(Calendar.MONTH) + 1),
                (byte) at.get(Calendar.DAY_OF_MONTH), (byte) at.get(Calendar.HOUR_OF_DAY), (byte) at.get(Calendar.MINUTE),
                (byte) (steps >> 8), (byte) steps, (byte) (distance >> 8), (byte) distance};
        stepRecords.add(record);
        if (autoUpdate) {
            send(frame(0x30, record));
        }
    }

    /** The wearer asks the band to find the phone. */
    public void findPhone() {
        send(frame(0x31, new byte[] {1}));
    }

    protected void onCommand(byte[] command) {
        int length = command.length - 4;
        int sum = 0;
        for (int i = 1; i < command.length - 1; i++) {
            sum += command[i] & 0xff;
        }
        if (length < 0 || (command[0] & 0xff) != 0xA5 || (command[2] & 0xff) != length || (byte) sum != command[command.length - 1]) {
            return;
        }
        int cmd = command[1] & 0xff;
        int[] p = new int[length];
        for (int i = 0; i < length; i++) {
            p[i] = command[3 + i] & 0xff;
        }
        if (cmd == 0x02 && length == 1) {
            autoUpdate = p[0] == 1;
            for (int i = 0; autoUpdate && i < stepRecords.size(); i += 20) {
                ByteArrayOutputStream records = new ByteArrayOutputStream();
                for (byte[] record : stepRecords.subList(i, Math.min(i + 20, stepRecords.size()))) {
                    records.write(record, 0, record.length);
                }
                send(frame(0x30, records.toByteArray()));
            }
        } else if (cmd == 0x20) {
            send(frame(0x20, new byte[] {(byte) battery}));
        } else if (cmd == 0x21) {
            send(frame(0x21, firmware.getBytes(StandardCharsets.UTF_8)));
        } else if (cmd < SETTING_LENGTH.length && SETTING_LENGTH[cmd] >= 0) {
            boolean ok = takes(cmd, p);
            if (ok) {
                settings.put(cmd, Arrays.copyOfRange(command, 3, command.length - 1));
            }
            if (ok && cmd == 0x11) {
                messages.add(new String(command, 4, length - 1, StandardCharsets.UTF_8));
            }
            send(frame(cmd, new byte[] {(byte) (ok ? 0 : 1)}));
            if (ok && cmd == 0x05) {
                send(frame(0x32, settings.get(0x05)));
            }
        }
    }

    private static boolean takes(int cmd, int[] p) {
        if (cmd == 0x11 ? p.length < 1 : p.length != SETTING_LENGTH[cmd]) {
            return false;
        }
        switch (cmd) {
            case 0x01: return p[1] >= 1 && p[1] <= 12 && p[2] >= 1 && p[2] <= 31 && time(p[3], p[4]) && p[5] < 60;
            case 0x03: return time(p[2], p[3]) && time(p[4], p[5]) && p[6] > 0;
            case 0x04: return p[3] < 24 && p[4] < 24 && p[5] < 128 && p[2] > 0;
            case 0x05: return time(p[1], p[2]) && p[3] < 128;
            case 0x0C: return p[0] < LANGUAGES;
            case 0x0F: return time(p[1], p[2]) && time(p[3], p[4]);
            case 0x0A: case 0x0B: case 0x11: return true;
            default: return p[0] <= 1;
        }
    }

    private static boolean time(int hour, int minute) {
        return hour < 24 && minute < 60;
    }

    private static byte[] frame(int cmd, byte[] payload) {
        byte[] frame = new byte[payload.length + 4];
        frame[0] = (byte) 0xA5;
        frame[1] = (byte) cmd;
        frame[2] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        int sum = 0;
        for (int i = 1; i < frame.length - 1; i++) {
            sum += frame[i] & 0xff;
        }
        frame[frame.length - 1] = (byte) sum;
        return frame;
    }

    /** Sends data to the app on the notify characteristic. */
    public void send(byte[] data) {
        if (gatt != null && shadowOf(gatt).isConnected()) {
            notify.setValue(data);
            app.onCharacteristicChanged(gatt, notify);
        }
    }

    public boolean isConnected() {
        return gatt != null && shadowOf(gatt).isConnected();
    }

    /** Out of range: the link drops and no connection is taken until it comes back. */
    public void goAway() {
        inRange = false;
        if (isConnected()) {
            shadowOf(gatt).notifyDisconnection(mac);
        }
    }

    /** Back in range: a connection the app asked for meanwhile completes, as the radio would. */
    public void comeBack() {
        inRange = true;
        if (gatt != null && !isConnected() && !shadowOf(gatt).isClosed()) {
            answer(gatt);
        }
    }

    /** Passes the GATT callbacks to the app and hands each write to the band. */
    private class Link extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] command = characteristic.getValue().clone();
            written.add(command);
            app.onCharacteristicWrite(g, characteristic, status);
            radio.post(() -> onCommand(command));
        }
    }
}
