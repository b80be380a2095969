// Stand-in for the band, a device: it shows up in a BLE scan with its name and address, accepts a
// GATT connection with the service, write and notify characteristics the app configures, records
// each write and sends notify data. It is attached through Robolectric's Bluetooth shadows, so the
// BLE module's real GATT code runs against it; connecting and going away reach the app through
// the main looper, as from a radio.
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

import java.util.List;
import java.util.UUID;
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
        radio.post(() -> {
            if (inRange && gatt == connection) {
                shadowOf(connection).notifyConnection(mac);
            }
        });
    }

    /** What the band does with a command; the protocol answers here. */
    protected void onCommand(byte[] command) {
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

    public void comeBack() {
        inRange = true;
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
