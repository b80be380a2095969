/*
 * Exercises the BLE driver of BleManage against a simulated Band: scanning, connecting, writing,
 * receiving notifications, disconnecting and reconnecting. Before each test, the singleton is
 * initialised with the Band's service, notify and write UUIDs, and listeners are attached that
 * record each state event as text in heard and each notification payload in received. Tests act on
 * the driver or the band, then idle the main looper so the queued callbacks run, and finally
 * compare the recorded events and the driver's state.
 */
package com.selviro.blue;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.selviro.blue.bean.NotifyUUIDBean;
import com.selviro.blue.enums.DeviceState;
import com.selviro.blue.listener.BleStateListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import stubs.band.Band;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleModuleTest {
    /**
     * Each listener event as text, "STATE mac", "reconnecting mac" or "notify mac", so a test can
     * compare the exact order.
     */
    final List<String> heard = new ArrayList<>();
    /**
     * Notification payloads, in the order they arrived.
     */
    final List<byte[]> received = new ArrayList<>();
    Application app;
    Band band;
    MySingleDriver driver;

    @Before
    public void initAsMyApp() {
        app = RuntimeEnvironment.getApplication();
        BleConfig config = new BleConfig();
        // The config names the characteristics the Band stub exposes; the notify list holds the
        // pair the "notify" event confirms after connecting.
        config.SERVICE_UUID1 = Band.SERVICE;
        config.CHA_NOTIFY = Band.NOTIFY;
        config.CHA_WRITE = Band.WRITE;
        List<NotifyUUIDBean> notifys = new ArrayList<>();
        notifys.add(new NotifyUUIDBean(Band.SERVICE, Band.NOTIFY));
        config.setNotifyList(notifys);
        // BleManage is a single instance, so it is initialised again before every test, before the
        // driver is fetched from it.
        BleManage.getInstance().init(app, config);
        driver = BleManage.getInstance().getMySingleDriver();
        driver.addBleStateListener(new BleStateListener() {
            @Override
            public void deviceStateChange(String macAddress, DeviceState state) {
                heard.add(state + " " + macAddress);
            }

            @Override
            public void reConnected(String macAddress) {
                heard.add("reconnecting " + macAddress);
            }

            @Override
            public void onNotifySuccess(String macAddress) {
                heard.add("notify " + macAddress);
            }
        });
        driver.addBleNotifyListener((mac, uuid, data) -> received.add(data));
        band = new Band("HryFine Band", "C0:FF:EE:00:00:01");
    }

    private void idle() {
        // Runs every task already due on the main looper without moving its clock, so only
        // callbacks posted without a delay run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aScanFindsTheBand() {
        List<BluetoothDevice> found = new ArrayList<>();
        MyBleScannerDriver scanner = BleManage.getInstance().getMyBleScannerDriver();
        // Scans for 5000 ms; the callback receives the found devices as one collection.
        scanner.scan(5000, found::addAll);
        assertTrue(scanner.isScanner());
        // Moving the clock the full 5 s ends the scan, so isScanner turns false and the results
        // have been delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(scanner.isScanner());
        assertEquals(1, found.size());
        assertEquals("HryFine Band", found.get(0).getName());
        assertEquals(band.mac, found.get(0).getAddress());
    }

    @Test
    public void connectWriteNotifyAndDisconnect() {
        driver.reConnectDevice(band.mac);
        idle();
        // A connect gives exactly three events, in order: CONNECTING, then CONNECT, then notify
        // once notifications are enabled.
        assertEquals(List.of("CONNECTING " + band.mac, "CONNECT " + band.mac, "notify " + band.mac), heard);
        // getDeviceState gives the enum; DeviceState.getDeviceState turns it into display text
        // using the app's resources.
        assertEquals("Connected", DeviceState.getDeviceState(app, driver.getDeviceState()));

        // write returns true when the bytes are sent, and the band records each write in order.
        assertTrue(driver.write(new byte[] {1, 2, 3}));
        assertArrayEquals(new byte[] {1, 2, 3}, band.written.get(0));
        band.send(new byte[] {9, 8});
        idle();
        assertArrayEquals(new byte[] {9, 8}, received.get(0));

        driver.disConnect(false);
        idle();
        assertEquals("DISCONNECT " + band.mac, heard.get(heard.size() - 1));
        assertFalse(band.isConnected());
        // While disconnected, write returns false and never reaches the band, so written still
        // holds only the first entry.
        assertFalse("no write while disconnected", driver.write(new byte[] {4}));
        assertEquals(1, band.written.size());
    }

    @Test
    public void aDroppedBandComesBackThroughTheReconnectList() {
        driver.reConnectDevice(band.mac);
        idle();
        // goAway drops the link from the band's side; the driver sees this as a DISCONNECT, with
        // no call on its side.
        band.goAway();
        idle();
        assertEquals(DeviceState.DISCONNECT, driver.getDeviceState());
        assertEquals("DISCONNECT " + band.mac, heard.get(heard.size() - 1));

        // Out of range the connection stays pending.
        driver.addReconnect(band.mac);
        // With the mac on the reconnect list, connecting to an absent band stays CONNECTING
        // instead of failing, and the list keeps the mac.
        driver.reConnectDevice(band.mac);
        idle();
        assertEquals(DeviceState.CONNECTING, driver.getDeviceState());
        assertEquals(List.of(band.mac), driver.getReconnect());

        // When the band returns, the driver fires reConnected, reaches CONNECT and empties its
        // reconnect list.
        band.comeBack();
        idle();
        assertTrue(heard.contains("reconnecting " + band.mac));
        assertEquals(DeviceState.CONNECT, driver.getDeviceState());
        assertTrue("the reconnect list is emptied on CONNECT", driver.getReconnect().isEmpty());
    }
}
