/*
 * Exercises the device screens through their views. Before each test, process state is reset, a
 * profile for "user-1" is saved and a test band is created; most tests then bind the band and open
 * MainActivity on its device tab. Helpers tap a view and advance the main looper a little, so band
 * writes, acks and UI updates are handled. The tests then read the band's stored settings, icons,
 * texts, toasts, saved preferences and started intents. The dialog helpers act on the most recent
 * dialog Robolectric recorded, so they must follow the tap that opens it.
 */
package com.lanremex.hryfine.function.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanremex.hryfine.Constans;
import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.activity.BaseActivity;
import com.lanremex.hryfine.ble.infoutils.BleDataUtils;
import com.lanremex.hryfine.function.home.activity.MainActivity;
import com.lanremex.hryfine.function.userinfo.dto.UserInfoDTO;
import com.lanremex.hryfine.sharedpreferences.DeviceBean;
import com.lanremex.hryfine.sharedpreferences.SharePreferenceDevice;
import com.lanremex.hryfine.sharedpreferences.SharePreferenceUser;
import com.lanremex.hryfine.sharedpreferences.SpUtils;
import com.selviro.blue.BleManage;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.band.Band;
import testsupport.FreshProcess;

@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {
    Band band;
    /**
     * The activity the helpers act on. Tests reassign it when they open another screen, and tap,
     * icon and text then read from that one.
     */
    BaseActivity screen;

    @After
    public void leaveNoScreensBehind() throws Exception {
        // Resetting after each test as well as before keeps what one test left open out of the
        // next.
        FreshProcess.reset();
    }

    @Before
    public void profileAndBand() throws Exception {
        FreshProcess.reset();
        UserInfoDTO profile = new UserInfoDTO();
        profile.setUsrId("user-1");
        SharePreferenceUser.saveShareMember(RuntimeEnvironment.getApplication(), profile);
        band = new Band("HryFine Band", "C0:FF:EE:00:00:04");
    }

    private void bindAndOpenHome() {
        // The device is saved as bound before MainActivity is built, and 600 ms of looper time let
        // the home screen connect it before the device tab is opened.
        SharePreferenceDevice.saveShareDevice(RuntimeEnvironment.getApplication(), new DeviceBean(band.name, band.mac, true));
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(600);
        screen.findViewById(R.id.tab_device).performClick();
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
        // 10 ms are enough in these tests for the write, the band's ack and the UI update to land
        // before the assertions.
        idle(10);
    }

    private int icon(int id) {
        // Returns the resource id the ImageView's drawable was created from, so a switch state can
        // be compared with R.mipmap ids.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void choose(int item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clicks the list item at index item in the latest AlertDialog.
        shadowOf(dialog).clickOnItem(item);
        idle(10);
    }

    private static void pickTime(int hour, int minute) {
        // The latest dialog must be a TimePickerDialog or the cast fails. The time is set and then
        // confirmed with the positive button.
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
    }

    @Test
    public void switchRowsAreWrittenAckedSavedAndShown() {
        bindAndOpenHome();
        // The first tap switches the row on: {1} is stored under 0x06 and a success toast shows.
        // The second tap stores {0}, so each tap toggles.
        tap(R.id.rl_hand_bright_switch);
        assertArrayEquals(new byte[] {1}, band.settings.get(0x06));
        assertEquals(R.mipmap.switch_on, icon(R.id.iv_hand_bright_switch));
        assertEquals("Setting succeeded", ShadowToast.getTextOfLatestToast());
        tap(R.id.rl_hand_bright_switch);
        assertArrayEquals(new byte[] {0}, band.settings.get(0x06));
        assertEquals(R.mipmap.switch_off, icon(R.id.iv_hand_bright_switch));
        tap(R.id.rl_sleep_monitoring_switch);
        // Three more switches in a row; each is expected to store {1} under its own command.
        tap(R.id.rl_disturb_mode);
        tap(R.id.cb_vibration);
        assertArrayEquals(new byte[] {1}, band.settings.get(0x07));
        assertArrayEquals(new byte[] {1}, band.settings.get(0x08));
        assertArrayEquals(new byte[] {1}, band.settings.get(0x09));
        assertEquals(R.mipmap.switch_on, icon(R.id.iv_vibration_switch));
        // Only the first eight characters of the saved value are compared, so anything after them
        // is not checked.
        assertEquals("A5080101", SpUtils.readData(Constans.SHAREDPREFERENCES_KEY_DISTURB_MODE).substring(0, 8));

        // This row only saves "1" under the key that BandProtocolTest uses to gate SMS forwarding.
        tap(R.id.rl_message_remind);
        assertEquals("1", SpUtils.readData(Constans.SHAREDPREFERENCES_KEY_NOTIFY_REMIND));
        assertEquals(R.mipmap.switch_on, icon(R.id.iv_message_remind));

        tap(R.id.rl_set_find_device);
        tap(R.id.rl_setting_restore_factory);
        tap(R.id.rl_setting_system_time);
        // These three rows are checked only for having written under their commands, not for their
        // payloads.
        assertTrue(band.settings.containsKey(0x0A) && band.settings.containsKey(0x0B) && band.settings.containsKey(0x01));
        tap(R.id.rl_setting_equipment_update);
        // The firmware update row answers with a toast showing the firmware version.
        assertEquals("Firmware V1.0.3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choiceRowsAndTheAlarmAreWrittenAndShown() {
        bindAndOpenHome();
        tap(R.id.rl_setting_language);
        // Index 2 of the language list is stored as {2} and shown as Deutsch, so the chosen index
        // reaches the band unchanged.
        choose(2);
        assertArrayEquals(new byte[] {2}, band.settings.get(0x0C));
        assertEquals("Deutsch", text(R.id.tv_setting_language2));
        tap(R.id.rl_setting_wearing_way);
        choose(1);
        // For the wearing way only the shown text is checked.
        assertEquals("Right hand", text(R.id.tv_setting_wearing_way2));

        tap(R.id.rl_alarm_remind);
        // Picking 6:30 writes the alarm with 6 and 30 in its payload and turns the alarm switch
        // on. The saved hex is compared on its first 14 characters.
        pickTime(6, 30);
        assertArrayEquals(new byte[] {1, 6, 30, 127}, band.settings.get(0x05));
        assertEquals(R.mipmap.switch_on, icon(R.id.iv_alarm_remind));
        assertEquals("A5050401061E7F", SpUtils.readData(Constans.SHAREDPREFERENCES_ALARM_CLOCK).substring(0, 14));

        tap(R.id.rl_remote_control);
        // The remote control row opens the camera capture intent and writes {1} under 0x10.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(screen).getNextStartedActivity().getAction());
        assertArrayEquals(new byte[] {1}, band.settings.get(0x10));
    }

    @Test
    public void scanningListsTheBandAndBindingConnectsItUnbindingForgetsIt() {
        // No device is saved in this test, so the device tab starts with the unbound text.
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        screen.findViewById(R.id.tab_device).performClick();
        assertEquals("No band bound", text(R.id.tv_device_name));
        tap(R.id.btn_scan);
        // Five seconds of looper time let the scan run and list the band before item 0 is chosen.
        idle(5000);
        choose(0);
        assertEquals(band.mac, SharePreferenceDevice.readShareDevice(screen).getmMac());
        assertTrue(band.isConnected());
        assertEquals("HryFine Band", text(R.id.tv_device_name));

        // Unbinding clears the saved device, disconnects the band and restores the unbound text.
        tap(R.id.tv_unbandle_device);
        assertNull(SharePreferenceDevice.readShareDevice(screen));
        assertFalse(band.isConnected());
        assertEquals("No band bound", text(R.id.tv_device_name));
    }

    @Test
    public void deviceSettingActivitySharesTheRows() {
        bindAndOpenHome();
        // The band stays bound from the home screen while screen is replaced, so the helpers now
        // act on DeviceSettingActivity.
        screen = Robolectric.buildActivity(DeviceSettingActivity.class).setup().get();
        idle(10);
        assertEquals(R.mipmap.band, icon(R.id.iv_band));
        tap(R.id.rl_sleep_monitoring_switch);
        assertArrayEquals(new byte[] {1}, band.settings.get(0x07));
        assertEquals(R.mipmap.switch_on, icon(R.id.iv_sleep_monitoring_switch));
        tap(R.id.rl_heart_rate_switch);
        // The heart rate row opens HeartRateTestActivity instead of writing a setting.
        assertEquals(HeartRateTestActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void heartRateTestConfirmsToTheBandAndMovesAnEqualStart() {
        bindAndOpenHome();
        screen = Robolectric.buildActivity(HeartRateTestActivity.class).setup().get();
        tap(R.id.rl_hearttest_start_time);
        // 22:00 equals the end time, so the start is moved one minute to 22:01 and a warning toast
        // shows.
        pickTime(22, 0);
        assertEquals("22:01", text(R.id.tv_hearttest_start_time));
        assertEquals("Start and end time cannot be the same", ShadowToast.getTextOfLatestToast());
        tap(R.id.cb_heart_test);
        ((ViewGroupTitle) () -> screen).right().performClick();
        // After the title bar's confirm, the band stores this payload under 0x03.
        // BleDataUtils.autoBean has its switch on, and the frame is saved as hex under
        // key_heart_auto.
        idle(10);
        assertArrayEquals(new byte[] {1, 0, 22, 1, 22, 0, 60}, band.settings.get(0x03));
        assertEquals("Setting succeeded", ShadowToast.getTextOfLatestToast());
        assertEquals(1, BleDataUtils.autoBean.getPowerSwitch());
        assertEquals("A503070100160116003C", SpUtils.readData("key_heart_auto").substring(0, 20));
    }

    @Test
    public void sedentaryReminderTakesItsRepeatDaysAndConfirms() {
        bindAndOpenHome();
        screen = Robolectric.buildActivity(SedentaryRemindSettingActivity.class).setup().get();
        tap(R.id.rl_sedentary_repeat_time);
        // The repeat row starts RepetitionPeriodActivity for a result, carrying the current days
        // in the extra value, 127 here.
        Intent days = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(127, days.getIntExtra("value", 0));
        // The period screen is built from that same intent, so it starts from 127.
        RepetitionPeriodActivity period = Robolectric.buildActivity(RepetitionPeriodActivity.class, days).setup().get();
        period.findViewById(R.id.rl_time_sunday).performClick();
        idle(10);
        period.findViewById(R.id.rl_time_saturday).performClick();
        idle(10);
        // Tapping Sunday and Saturday clears both days. Sunday is no longer activated, and the
        // period screen has already set result code 2000.
        assertFalse(period.findViewById(R.id.rl_time_sunday).isActivated());
        assertEquals(2000, shadowOf(period).getResultCode());
        // Robolectric does not route results between activities, so the period screen's result is
        // handed back by hand.
        shadowOf(screen).receiveResult(days, shadowOf(period).getResultCode(), shadowOf(period).getResultIntent());
        assertEquals("Mon Tue Wed Thu Fri", text(R.id.tv_report_value));

        ((ViewGroupTitle) () -> screen).right().performClick();
        idle(10);
        // Byte 5 of the stored payload carries the repeat value, which is 62 after the two days
        // are removed from 127.
        assertEquals(62, band.settings.get(0x04)[5]);
        assertEquals("Setting succeeded", ShadowToast.getTextOfLatestToast());
        assertEquals(62, BleDataUtils.remindBean.getRepeat());
        tap(R.id.cb_sedentary_switch);
        assertEquals("an unconfirmed edit stays on the screen", 0, BleDataUtils.remindBean.getSwitchCtr());
    }

    @Test
    public void powerSaveConfirmsToTheBandAndSendsNothingWhileDisconnected() {
        bindAndOpenHome();
        screen = Robolectric.buildActivity(PowerSaveModeActivity.class).setup().get();
        tap(R.id.rl_power_save);
        assertEquals(R.mipmap.switch_on, icon(R.id.iv_power_save));
        ((ViewGroupTitle) () -> screen).right().performClick();
        idle(10);
        // Turning power save on and confirming stores this payload under 0x0F.
        assertArrayEquals(new byte[] {1, 22, 0, 7, 0, 1, 0}, band.settings.get(0x0F));

        // Once the driver is disconnected, another edit and confirm must leave the count of frames
        // the band has received unchanged.
        BleManage.getInstance().getMySingleDriver().disConnect(false);
        int writes = band.written.size();
        tap(R.id.rl_power_equipment_shake);
        ((ViewGroupTitle) () -> screen).right().performClick();
        idle(10);
        assertEquals(writes, band.written.size());
    }

    /** The title bar's right control of a screen. */
    interface ViewGroupTitle {
        BaseActivity screen();

        /**
         * Returns the third child of tb_title. A lambda supplying screen makes this lookup work
         * for any activity, and getChildAt returns null if the bar has fewer children.
         */
        default View right() {
            return ((android.view.ViewGroup) screen().findViewById(R.id.tb_title)).getChildAt(2);
        }
    }
}
