/*
 * Checks the app's band protocol end to end against a test band under Robolectric. Before each
 * test a user id is saved, a BleInfoCallback is registered and the band is reconnected through the
 * BLE manager. Tests then either write frames built by SettingIssuedUtils through
 * NotifyOrWriteUtils or let the band send data, and drain the main looper. They compare what the
 * callback recorded in heard, what the band stored in settings or messages, and what
 * StepServiceImpl reads back. addCallBack and removeCallBack are static, so the @Before/@After
 * pair keeps one test's callback from hearing another test's frames.
 */
package com.lanremex.hryfine.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.provider.Telephony;

import com.lanremex.hryfine.Constans;
import com.lanremex.hryfine.R;
import com.lanremex.hryfine.ble.bean.AlarmClockBean;
import com.lanremex.hryfine.ble.bean.HeartAutoTestBean;
import com.lanremex.hryfine.ble.bean.SedentaryRemindBean;
import com.lanremex.hryfine.ble.callback.BleInfoCallback;
import com.lanremex.hryfine.ble.enums.DeviceContro;
import com.lanremex.hryfine.ble.enums.SettingSuccess;
import com.lanremex.hryfine.ble.infoutils.BleDataUtils;
import com.lanremex.hryfine.ble.utils.NotifyOrWriteUtils;
import com.lanremex.hryfine.ble.utils.SoundPlayUtil;
import com.lanremex.hryfine.databaseMoudle.step.StepServiceImpl;
import com.lanremex.hryfine.databaseMoudle.util.DateUtils;
import com.lanremex.hryfine.observerModule.DataSyncHelper;
import com.lanremex.hryfine.sharedpreferences.SpUtils;
import com.selviro.blue.BleManage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.band.Band;
@RunWith(RobolectricTestRunner.class)
public class BandProtocolTest {
    /**
     * An ordered log of callback events. Tests compare it as a whole, so an extra event, a missing
     * one or a different order fails the assertion.
     */
    final List<String> heard = new ArrayList<>();
    Application app;
    Band band;

    /**
     * Each override appends one string: the enum name for device control, the setting name plus
     * its success flag for settings, and the list size for alarms. callSettingUpdate records
     * nothing, so it never appears in heard.
     */
    final BleInfoCallback callback = new BleInfoCallback() {
        @Override
        public void callUserUpdate() {
            heard.add("info");
        }

        @Override
        public void callAlarmclock(List<AlarmClockBean> alarms) {
            heard.add("alarms " + alarms.size());
        }

        @Override
        public void callDeviceContro(DeviceContro contro) {
            heard.add(String.valueOf(contro));
        }

        @Override
        public void callSettingSuccess(SettingSuccess setting, boolean isSuccess) {
            heard.add(setting + " " + isSuccess);
        }

        @Override
        public void callSettingUpdate() {
        }
    };

    /** MyApp has started; the stand-in band is connected. */
    @Before
    public void connectTheBand() {
        app = RuntimeEnvironment.getApplication();
        // The user id is saved before the band connects; the step test later reads its data back
        // under "user-1".
        SpUtils.saveData(Constans.SHAREDPREFERENCES_USERID_CODE, "user-1");
        BleDataUtils.addCallBack(callback);
        band = new Band("HryFine Band", "C0:FF:EE:00:00:02");
        // Reconnecting by MAC attaches the app's BLE driver to this band. idle then runs whatever
        // the connection posted to the main looper.
        BleManage.getInstance().getMySingleDriver().reConnectDevice(band.mac);
        idle();
    }

    @After
    public void removeCallback() {
        BleDataUtils.removeCallBack(callback);
    }

    /**
     * Runs only the tasks already due on the main looper, without advancing its clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Formats the date daysAgo days before today with yyyyMMddSmp. For example, day(0) is today
     * and day(3) is three days back.
     */
    private static String day(int daysAgo) {
        return DateUtils.yyyyMMddSmp.format(DateUtils.getTheDayAfterDate(new Date(), -daysAgo));
    }

    @Test
    public void settingsAreAnsweredWithTheirSuccess() {
        HeartAutoTestBean heart = new HeartAutoTestBean();
        heart.setPowerSwitch(1);
        // Only the first write's return value is asserted; the other two rely on their acks
        // appearing in heard.
        assertTrue(NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.setHeartAuto(heart)));
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.settingSedentaryRemind(new SedentaryRemindBean()));
        // The expected list has this write answered false, so a failed ack must still reach the
        // callback, with isSuccess false.
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.setValue(SettingSuccess.SUCCESS_KEY_SETTING_LANGUAGE, Band.LANGUAGES));
        idle();
        // heard must list the acks in the same order as the writes.
        assertEquals(List.of("SUCCESS_KEY_SETTING_SET_HEART_AUTO true", "SUCCESS_KEY_SETTING_SEDENTARY_REMIND true",
                "SUCCESS_KEY_SETTING_LANGUAGE false"), heard);
        // band.settings keeps the payload stored per command. Writing heart auto with only the
        // power switch set is expected to store exactly these bytes.
        assertArrayEquals(new byte[] {1, 0, 8, 0, 22, 0, 60}, band.settings.get(0x03));
    }

    @Test
    public void stepDataFromTheBandIsStoredAndSynced() {
        List<Integer> synced = new ArrayList<>();
        DataSyncHelper.DataSyncListener listener = synced::add;
        DataSyncHelper.getInstance().registerListener(listener);
        Calendar at = Calendar.getInstance();
        // Only the hour of day is set; minute and second keep the current time.
        at.set(Calendar.HOUR_OF_DAY, 0);
        // Records are added for today, one day back and four days back. The two values are steps
        // then distance, as the later getSteps and getDistance checks show.
        band.addSteps(at, 1200, 800);
        at.add(Calendar.DAY_OF_MONTH, -1);
        band.addSteps(at, 300, 200);
        at.add(Calendar.DAY_OF_MONTH, -3);
        band.addSteps(at, 5000, 4000);

        // Once auto update is on, all three stored records are expected to arrive and trigger a
        // single TYPE_STEP sync.
        NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.setAutoUpdate(true));
        idle();
        assertEquals(List.of(DataSyncHelper.TYPE_STEP), synced);
        StepServiceImpl steps = StepServiceImpl.getInstance();
        // avgData returns summed totals over the range. From day(3) to today only two records
        // count: 1200+300 = 1500 steps and 800+200 = 1000 distance. Widening to day(4) adds 5000
        // and 4000, giving 6500 and 5000. An unknown user gets "0" strings rather than null.
        assertArrayEquals(new String[] {"1500", "1000"}, steps.avgData("user-1", day(3), day(0)));
        assertArrayEquals(new String[] {"6500", "5000"}, steps.avgData("user-1", day(4), day(0)));
        assertArrayEquals(new String[] {"0", "0"}, steps.avgData("someone-else", day(4), day(0)));
        assertEquals("1200", steps.totalDataByMinuteData("user-1", day(0)).getSteps());
        // A day with no record yields null, not a zero total.
        assertNull(steps.totalDataByMinuteData("user-1", day(2)));

        // A later count reaches the app while auto update stays on; the same minute replaces.
        at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 0);
        // This lands on the same midnight minute as the first record. The later 1250/830 must
        // replace 1200/800 rather than add to it, so the distance reads 830.
        band.addSteps(at, 1250, 830);
        idle();
        // A second sync event shows a pushed record is handled while auto update stays on.
        assertEquals(2, synced.size());
        assertEquals("830", steps.totalDataByMinuteData("user-1", day(0)).getDistance());
        // Unregistering keeps this listener from collecting events in later tests.
        DataSyncHelper.getInstance().unRegisterListener(listener);
    }

    @Test
    public void findPhonePlaysTheSound() throws Exception {
        band.findPhone();
        idle();
        // soundPool is a private static field, so it is read by reflection with a null receiver.
        // Its shadow records which resource ids were played.
        Field pool = SoundPlayUtil.class.getDeclaredField("soundPool");
        pool.setAccessible(true);
        assertTrue(shadowOf((SoundPool) pool.get(null)).wasResourcePlayed(R.raw.find_phone));
        // Only the FIND_PHONE device control is heard; playing the sound adds no callback entry.
        assertEquals(List.of("FIND_PHONE"), heard);
    }

    @Test
    public void messagesReachTheBandOnlyWhileRemindersAreOn() {
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // A raw 3GPP PDU goes in the pdus extra, the form an SMS_RECEIVED broadcast carries. hex
        // turns the text into its bytes.
        sms.putExtra("pdus", new Object[] {hex("07911326040000F0040B911346610089F60000208062917314480CC8F71D14969741F977FD07")});
        sms.putExtra("format", "3gpp");
        app.sendBroadcast(sms);
        idle();
        // With the reminder key unset, the message must not be forwarded to the band.
        assertTrue(band.messages.isEmpty());

        // Saving the string "1" under this key switches reminders on.
        SpUtils.saveData(Constans.SHAREDPREFERENCES_KEY_NOTIFY_REMIND, "1");
        app.sendBroadcast(sms);
        idle();
        // The same broadcast now reaches the band in the form asserted, and the band's ack comes
        // back as a message setting success.
        assertEquals(List.of("+31641600986: How are you?"), band.messages);
        assertEquals(List.of("SUCCESS_KEY_SETTING_MESSAGE true"), heard);
    }

    @Test
    public void shortBrokenAndUnknownFramesAreDropped() {
        // Two bytes are too short to be a frame.
        BleDataUtils.parse(new byte[] {(byte) 0xA5, 0x03});
        byte[] ack = SettingIssuedUtils.frame(0x03, 0);
        // Changing the last byte turns an otherwise valid frame into a broken one.
        ack[ack.length - 1]++;
        BleDataUtils.parse(ack);
        // A frame for command 0x7E is expected to be dropped as unknown.
        BleDataUtils.parse(SettingIssuedUtils.frame(0x7E, 0));
        BleDataUtils.parse(SettingIssuedUtils.frame(0x03, 0));
        // Of the four inputs, only the intact 0x03 frame produces an event.
        assertEquals(List.of("SUCCESS_KEY_SETTING_SET_HEART_AUTO true"), heard);
    }

    /**
     * Parses two hex digits per byte. An odd trailing digit is dropped because length/2 rounds
     * down, and a non-hex digit throws NumberFormatException. Values above 7F wrap to negative
     * through the cast; F0, for example, becomes -16.
     */
    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
