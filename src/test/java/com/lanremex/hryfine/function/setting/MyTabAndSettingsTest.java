/*
 * Drives the My tab of MainActivity and SettingActivity under Robolectric, checking the values
 * they show, what they store and which screens they start. One ApiServer serves the whole class,
 * and before each test the static state is reset, NetConfig.URL_ROOT is pointed at that server and
 * a profile is saved (Ann, step target 5000). Each test first builds an activity into screen,
 * because tap, text and next all act on it. tap and choose advance the paused main looper 10 ms,
 * so work posted by click handlers runs before the assertions. The version check test polls with
 * Idle.until, because its answer comes back from the server asynchronously.
 */
package com.lanremex.hryfine.function.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import com.lanremex.hryfine.R;
import com.lanremex.hryfine.base.activity.BaseActivity;
import com.lanremex.hryfine.base.activity.WebViewActivity;
import com.lanremex.hryfine.function.device.DeviceSettingActivity;
import com.lanremex.hryfine.function.home.activity.MainActivity;
import com.lanremex.hryfine.function.home.fragment.ReportFragment;
import com.lanremex.hryfine.function.login.activity.LoginActivity;
import com.lanremex.hryfine.function.setting.activity.SettingActivity;
import com.lanremex.hryfine.function.userinfo.activity.UserInfoActivity;
import com.lanremex.hryfine.function.userinfo.dto.UserInfoDTO;
import com.lanremex.hryfine.sharedpreferences.DeviceBean;
import com.lanremex.hryfine.sharedpreferences.LoginInfo;
import com.lanremex.hryfine.sharedpreferences.SharePreferenceDevice;
import com.lanremex.hryfine.sharedpreferences.SharePreferenceLogin;
import com.lanremex.hryfine.sharedpreferences.SharePreferenceUser;
import com.selviro.net.NetConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.band.Band;
import stubs.net.ApiServer;
import testsupport.FreshProcess;
import testsupport.Idle;

@RunWith(RobolectricTestRunner.class)
public class MyTabAndSettingsTest {
    static ApiServer server;
    /**
     * The activity the helpers act on; each test must assign it before calling tap, text or next,
     * or they throw a NullPointerException.
     */
    BaseActivity screen;

    @BeforeClass
    public static void apiServer() {
        server = new ApiServer();
    }

    @Before
    public void profile() throws Exception {
        // Clears static collections and listeners that activities of the previous test registered,
        // so the activity built next starts as in a new process.
        FreshProcess.reset();
        // URL_ROOT is a static field, so it is set again before every test rather than left as an
        // earlier test left it.
        NetConfig.URL_ROOT = server.root();
        UserInfoDTO profile = new UserInfoDTO();
        profile.setUsrId("user-1");
        profile.setNickName("Ann");
        profile.setAimStep(5000);
        // This stored profile is what the My tab shows: the first test expects the nickname Ann
        // and the step target 5000.
        SharePreferenceUser.saveShareMember(RuntimeEnvironment.getApplication(), profile);
    }

    @After
    public void leaveNoScreensBehind() throws Exception {
        FreshProcess.reset();
    }

    private static void idle(int millis) {
        // The main looper is paused under Robolectric; this moves its clock forward and runs every
        // task due by then, including delayed posts inside the window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
        // 10 ms lets work posted by the click handler run before the caller asserts; anything
        // delayed longer needs its own idle.
        idle(10);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private Intent next() {
        // Removes and returns the next Intent the screen passed to startActivity, so each call
        // consumes one, and null comes back when none is left.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void choose(int item) {
        // Clicks the list item at the given index in the most recently shown AlertDialog, so the
        // tap that opens the dialog must come first.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        idle(10);
    }

    @Test
    public void myTabRowsChangeTheProfileTheBandAndOpenTheirScreens() {
        Band band = new Band("HryFine Band", "C0:FF:EE:00:00:05");
        // The band is stored as the current device before MainActivity starts, so the My tab can
        // show its name.
        SharePreferenceDevice.saveShareDevice(RuntimeEnvironment.getApplication(), new DeviceBean(band.name, band.mac, true));
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets tasks that MainActivity posts on startup with delays of up to 600 ms run before the
        // tab is tapped.
        idle(600);
        tap(R.id.tab_my);
        assertEquals("Ann", text(R.id.tv_nick_name));
        assertEquals("5000", text(R.id.item_tv_step_target));
        assertEquals("HryFine Band", text(R.id.my_device_tv));

        // The step target decides the Report tab's done days.
        Calendar today = Calendar.getInstance();
        band.addSteps(today, 4500, 3000);
        idle(10);
        // With the 5000 target, the steps added above give no done day; once the target drops to
        // 4000, one day counts.
        assertEquals("0", text(R.id.report_done_days_tv));
        tap(R.id.rl_step_target);
        // Item 0 of the step target dialog is 4000. The choice is both shown in the row and saved
        // into the stored profile.
        choose(0);
        assertEquals("4000", text(R.id.item_tv_step_target));
        assertEquals(Integer.valueOf(4000), SharePreferenceUser.readShareMember(screen).getAimStep());
        ((ReportFragment) screen.getSupportFragmentManager().getFragments().get(1)).update();
        assertEquals("1", text(R.id.report_done_days_tv));

        tap(R.id.rl_unit);
        choose(1);
        // The stub band records the bytes written for each setting key, so this checks that the
        // unit choice (item 1) reached the band as the single byte 1.
        assertArrayEquals(new byte[] {1}, band.settings.get(0x0E));

        tap(R.id.rl_switch_theme);
        choose(1);
        tap(R.id.rl_about_setting);
        // Built from the Intent that the about-setting row started, so it is created after the
        // theme choice (item 1) and shows the green title bar.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next()).setup().get();
        assertEquals(settings.getColor(R.color.bg_title_color_green),
                ((ColorDrawable) settings.findViewById(R.id.tb_title).getBackground()).getColor());

        // The remaining rows only start activities; the test checks the target class of each
        // started Intent.
        tap(R.id.rl_device_state);
        assertEquals(DeviceSettingActivity.class.getName(), next().getComponent().getClassName());
        tap(R.id.edit_user_info_layout);
        assertEquals(UserInfoActivity.class.getName(), next().getComponent().getClassName());
        tap(R.id.my_notification_rl);
        // The notifications row opens the system notification-listener settings, not an app
        // screen, so it is checked by its action.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", next().getAction());
    }

    @Test
    public void theWebPagesOpenWithTheirText() throws Exception {
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(R.id.tab_my);
        tap(R.id.rl_user_manual);
        // Both rows open WebViewActivity, and the Intent decides which bundled asset page the
        // WebView loads.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next()).setup().get();
        assertEquals("file:///android_asset/manual.html", shadowOf((WebView) page.findViewById(R.id.wb_content)).getLastLoadedUrl());
        // The shadow WebView only records the URL it was given, so the manual's text is checked by
        // reading the asset itself.
        try (InputStream manual = page.getAssets().open("manual.html")) {
            assertTrue(new String(manual.readAllBytes(), StandardCharsets.UTF_8).contains("tap Scan"));
        }
        tap(R.id.rl_about_us);
        page = Robolectric.buildActivity(WebViewActivity.class, next()).setup().get();
        assertEquals("file:///android_asset/about.html", shadowOf((WebView) page.findViewById(R.id.wb_content)).getLastLoadedUrl());
    }

    @Test
    public void settingsChangeTheLoginClearTheCacheAndLogOut() throws Exception {
        // A stored login must exist, so the password change has something to update and the logout
        // has something to clear.
        SharePreferenceLogin.saveShareMember(RuntimeEnvironment.getApplication(), new LoginInfo("13800000000", "old"));
        screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.0", text(R.id.tv_vesion_name));
        tap(R.id.rl_alter_pswd);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("new-password");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        assertEquals("new-password", SharePreferenceLogin.readShareMember(screen).getLoginPswd());

        // Writes 4096 characters, so the cache holds a non-empty file for the clear to remove.
        try (FileWriter cached = new FileWriter(new File(screen.getCacheDir(), "cached.bin"))) {
            cached.write(new char[4096]);
        }
        tap(R.id.rl_clear_cache);
        // Clearing leaves the cache directory empty, and the size label is recomputed to "0.0 KB".
        assertEquals(0, screen.getCacheDir().listFiles().length);
        assertEquals("0.0 KB", text(R.id.tv_cache_size));

        tap(R.id.btn_logout);
        // Logout deletes the stored login, so reading it back gives null, and then starts
        // LoginActivity.
        assertEquals(null, SharePreferenceLogin.readShareMember(screen));
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void theVersionCheckShowsANewerVersionOrSaysItIsCurrent() {
        // versionCode 2 is above the app's own, so the check reports a newer version; the later 1
        // is not.
        server.publishVersion("com.lanremex.hryfine", 2, "1.1");
        screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View newVersion = screen.findViewById(R.id.setting_new_app_version_img);
        // The marker stays hidden after startup, even though the server already offers a newer
        // version.
        assertEquals(View.GONE, newVersion.getVisibility());
        tap(R.id.rl_vesion);
        // The answer arrives asynchronously from the server, so the main looper is polled until
        // the marker changes, rather than idled a fixed time.
        Idle.until("the answer", () -> newVersion.getVisibility() == View.VISIBLE);
        assertNotNull("the marker shows a picture", ((ImageView) newVersion).getDrawable());
        assertEquals("Version 1.1 is out", ShadowToast.getTextOfLatestToast());

        // Republishing versionCode 1 turns the same row into the current-version case, and the
        // marker is hidden again.
        server.publishVersion("com.lanremex.hryfine", 1, "1.0");
        tap(R.id.rl_vesion);
        Idle.until("the second answer", () -> newVersion.getVisibility() == View.GONE);
        assertEquals("This is the newest version", ShadowToast.getTextOfLatestToast());
    }
}
