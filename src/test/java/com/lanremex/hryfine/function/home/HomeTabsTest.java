/*
 * Checks MainActivity's tabs with a bound band. Before each test, process state is reset, a
 * profile with a daily aim of 1000 steps and the band are saved, and MainActivity is built and set
 * up; state is reset again after each test. Tests advance the main looper and then read views,
 * started intents, the BLE driver's state, the band's written frames and the report figures
 * computed from the band's step records.
 */
package com.lanremex.hryfine.function.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.ble.SettingIssuedUtils;
import com.lanremex.hryfine.function.home.activity.MainActivity;
import com.lanremex.hryfine.function.home.fragment.ReportFragment;
import com.lanremex.hryfine.function.sport.BeforeStartSportActivity;
import com.lanremex.hryfine.function.userinfo.dto.UserInfoDTO;
import com.lanremex.hryfine.sharedpreferences.DeviceBean;
import com.lanremex.hryfine.sharedpreferences.SharePreferenceDevice;
import com.lanremex.hryfine.sharedpreferences.SharePreferenceUser;
import com.selviro.blue.BleManage;
import com.selviro.blue.enums.DeviceState;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.band.Band;
import testsupport.FreshProcess;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    Band band;
    /**
     * The controller is kept rather than the activity so tests can drive pause, stop, start and
     * resume.
     */
    ActivityController<MainActivity> home;

    @After
    public void leaveNoScreensBehind() throws Exception {
        FreshProcess.reset();
    }

    @Before
    public void boundBandAndProfile() throws Exception {
        FreshProcess.reset();
        UserInfoDTO profile = new UserInfoDTO();
        profile.setUsrId("user-1");
        // The aim of 1000 steps decides which days count as done in the report test.
        profile.setAimStep(1000);
        SharePreferenceUser.saveShareMember(RuntimeEnvironment.getApplication(), profile);
        band = new Band("HryFine Band", "C0:FF:EE:00:00:03");
        SharePreferenceDevice.saveShareDevice(RuntimeEnvironment.getApplication(), new DeviceBean(band.name, band.mac, true));
        home = Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private View view(int id) {
        return home.get().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Returns the day that many days before today with the hour set to 0; minute and second keep
     * the current time.
     */
    private static Calendar daysAgo(int days) {
        Calendar at = Calendar.getInstance();
        at.set(Calendar.HOUR_OF_DAY, 0);
        at.add(Calendar.DAY_OF_MONTH, -days);
        return at;
    }

    @Test
    public void sportTypesMoveTheArrowAndStartOpensTheSportScreen() {
        // Choosing ride moves the arrow under the third cursor and gives the first cursor the
        // plain white background.
        view(R.id.sport_type_ride).performClick();
        idle(10);
        assertEquals(R.mipmap.arrow_transparent, shadowOf(view(R.id.sport_cursor_3).getBackground()).getCreatedFromResId());
        assertEquals(R.color.white_bg_color, shadowOf(view(R.id.sport_cursor_1).getBackground()).getCreatedFromResId());

        view(R.id.sport_fragment_start_btn).performClick();
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(BeforeStartSportActivity.class.getName(), started.getComponent().getClassName());
        BeforeStartSportActivity sport = Robolectric.buildActivity(BeforeStartSportActivity.class, started).setup().get();
        // Continue keeps the sport screen open; cancel then finishes it.
        sport.findViewById(R.id.sport_continueBtn).performClick();
        idle(10);
        assertFalse(sport.isFinishing());
        sport.findViewById(R.id.cancelBtn).performClick();
        assertTrue(sport.isFinishing());
    }

    @Test
    public void theBoundBandConnectsAndComesBackAfterItDrops() {
        // 600 ms let the home screen connect the saved band.
        idle(600);
        assertTrue(band.isConnected());
        // After the band goes away the driver is expected to be reconnecting. Once it comes back,
        // 10 ms are enough to reach CONNECT.
        band.goAway();
        idle(600);
        assertEquals(DeviceState.CONNECTING, BleManage.getInstance().getMySingleDriver().getDeviceState());
        band.comeBack();
        idle(10);
        assertEquals(DeviceState.CONNECT, BleManage.getInstance().getMySingleDriver().getDeviceState());
    }

    @Test
    public void backgroundAndForegroundReachTheBand() {
        idle(600);
        // Going to the background writes setAutoUpdate(false) as the last frame sent to the band;
        // coming back turns auto update on again.
        home.pause().stop();
        idle(10);
        assertFalse(band.autoUpdate);
        assertArrayEquals(SettingIssuedUtils.setAutoUpdate(false), band.written.get(band.written.size() - 1));
        home.start().resume();
        idle(10);
        assertTrue(band.autoUpdate);
    }

    @Test
    public void theReportFillsFromTheBandOnceItConnectsAndFollowsEachRecord() {
        // Records are added for today, yesterday and 20 days back. Only the last one falls outside
        // the seven-day window.
        band.addSteps(daysAgo(0), 1000, 800);
        band.addSteps(daysAgo(1), 999, 0);
        band.addSteps(daysAgo(20), 4000, 3000);
        idle(600);

        view(R.id.tab_report).performClick();
        // Over thirty days: 1000+999+4000 = 5999 steps, and 800+0+3000 = 3800 distance shown as
        // 3.80. 5999/30 = 199.97 is shown as 199, so the average is cut rather than rounded.
        assertEquals("5999", text(R.id.report_thirty_all_step_tv));
        assertEquals("3.80", text(R.id.report_thirty_distance_tv));
        assertEquals("199", text(R.id.report_thirty_average_tv));
        // The seven-day figures leave out the 20-day record, giving 1999 steps and 800 distance
        // shown as 0.80.
        assertEquals("1999", text(R.id.report_seven_step_tv));
        assertEquals("0.80", text(R.id.report_seven_distance_tv));
        assertEquals("the day at exactly the aim counts, the one below does not", "1", text(R.id.report_done_days_tv));

        // A record arriving while connected updates the open report: 1999+2000 = 3999 steps, and
        // 2000 reaches the aim, making two done days.
        band.addSteps(daysAgo(2), 2000, 0);
        idle(10);
        assertEquals("3999", text(R.id.report_seven_step_tv));
        assertEquals("2", text(R.id.report_done_days_tv));
    }

    @Test
    public void zeroDistanceShowsAsZeroPointZero() {
        // Fragment index 1 is taken as the report, and update is called directly with no band
        // data.
        ReportFragment report = (ReportFragment) home.get().getSupportFragmentManager().getFragments().get(1);
        report.update();
        assertEquals("0", text(R.id.report_thirty_all_step_tv));
        // With no distance the text is 0.0, not the two-decimal form used for non-zero values.
        assertEquals("0.0", text(R.id.report_thirty_distance_tv));
        assertEquals("0.0", text(R.id.report_seven_distance_tv));
    }

    @Test
    public void shareWritesThePictureAndOpensTheShareSheet() {
        view(R.id.tab_report).performClick();
        ReportFragment report = (ReportFragment) home.get().getSupportFragmentManager().getFragments().get(1);
        ((android.view.ViewGroup) report.getView().findViewById(R.id.tb_title)).getChildAt(2).performClick();
        // Tapping the report title's right control writes sharePic.jpg under HryFine/ScreenShot in
        // external storage and starts a chooser wrapping an image/jpeg send intent.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "HryFine/ScreenShot/sharePic.jpg").length() > 0);
        Intent share = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
    }
}
