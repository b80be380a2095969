/*
 * Drives the app's real start-up and screens in Robolectric: the MyApp application, the welcome
 * splash and where it routes, login, the profile screen, and the debug and test activities.
 * FreshProcess.reset runs before and after each test. The after step also returns to local mode,
 * puts back the ad host read at class load, and clears the ad SDK's singletons and preferences
 * store. Routes are read from the shadow's queue of started activities, with the welcome screen's
 * permission request answered as denied through deny.
 */
package com.lanremex.hryfine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Telephony;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import bird.videoads.ads.AdConfig;
import bird.videoads.ads.AdConfigManager;
import bird.videoads.ads.AdManager;
import bird.videoads.core.utils.SPUtils;
import bird.videoads.lib.BaseApplication;

import com.lanremex.hryfine.base.activity.TestActivity;
import com.lanremex.hryfine.base.title.TitleBar;
import com.lanremex.hryfine.cameraModule.CameraSateReceiver;
import com.lanremex.hryfine.databaseMoudle.step.StepServiceImpl;
import com.lanremex.hryfine.databaseMoudle.util.DateUtils;
import com.lanremex.hryfine.function.home.activity.MainActivity;
import com.lanremex.hryfine.function.login.activity.LoginActivity;
import com.lanremex.hryfine.function.userinfo.activity.UserInfoActivity;
import com.lanremex.hryfine.function.userinfo.dto.UserInfoDTO;
import com.lanremex.hryfine.service.MsgPushService;
import com.lanremex.hryfine.sharedpreferences.LoginInfo;
import com.lanremex.hryfine.sharedpreferences.SharePreferenceLogin;
import com.lanremex.hryfine.sharedpreferences.SharePreferenceUser;
import com.selviro.blue.BleManage;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.ad.AdConfigService;
import stubs.ad.AdLogService;
import testsupport.FreshProcess;
import testsupport.Idle;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {
    static final String NO_AD_HOST = AdConfig.host;

    @Before
    public void freshProcess() throws Exception {
        FreshProcess.reset();
    }

    /**
     * Undoes what the tests change, namely account mode, the ad host, the SDK singletons and the
     * preferences store, so the next test starts in local mode.
     */
    @After
    public void localStartAgain() throws Exception {
        FreshProcess.reset();
        Constans.isNetVersion = false;
        AdConfig.host = NO_AD_HOST;
        AdConfigManager.instance = null;
        AdManager.instance = null;
        SPUtils.sInstance = null;
        BaseApplication.spUtils = null;
    }

    /**
     * The application comes from the manifest, and the cast relies on it being MyApp.
     */
    private static MyApp app() {
        return (MyApp) RuntimeEnvironment.getApplication();
    }

    /** Runs WelcomeActivity with its permissions denied and returns the screen it routes to. */
    private static Intent routeFromWelcome() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        deny(welcome);
        // One second of main-looper time lets the routing that follows the denied answer run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(welcome).getNextStartedActivity();
    }

    /**
     * The welcome screen must already have asked for permissions. This answers that request, with
     * its own request code, as all denied.
     */
    private static void deny(WelcomeActivity welcome) {
        String[] asked = shadowOf(welcome).getLastRequestedPermission().requestedPermissions;
        // There is one denied result for each permission asked, so the two arrays have the same
        // length.
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        welcome.onRequestPermissionsResult(shadowOf(welcome).getLastRequestedPermission().requestCode, asked, denied);
    }

    /** The screens that have been opened since the last call, leaving out permission requests. */
    private static List<String> routes(WelcomeActivity welcome) {
        List<String> routes = new ArrayList<>();
        // Each call takes the started intents off the shadow's queue, so a later call sees only
        // the starts that came after.
        for (Intent next; (next = shadowOf(welcome).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                routes.add(next.getComponent().getClassName());
            }
        }
        return routes;
    }

    @Test
    public void myAppStartsEveryPart() {
        MyApp app = app();
        // MyApp's start must have left a BLE driver in the BleManage singleton.
        assertNotNull(BleManage.getInstance().getMySingleDriver());
        assertTrue(BaseApplication.sApplication == app);
        assertNotNull(app.getNumberTypeface());
        // Only the first started service is read, so MsgPushService must be the first service
        // MyApp starts.
        assertEquals(MsgPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Receivers are matched by an action in their filters, so the receiver classes themselves
        // are not checked.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(r -> r.getIntentFilter().hasAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)));
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(r -> r.getIntentFilter().hasAction(CameraSateReceiver.ACTION_CAMERA_STATE)));
    }

    /**
     * In local mode, with permissions denied, the welcome screen opens home and stores a default
     * profile.
     */
    @Test
    public void localStartSavesTheDefaultProfileAndOpensMain() {
        Intent next = routeFromWelcome();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        UserInfoDTO profile = SharePreferenceUser.readShareMember(app());
        assertEquals("Me", profile.getNickName());
        assertEquals("BOY", profile.getGender());
        assertEquals(Integer.valueOf(170), profile.getHeight());
        assertEquals(Integer.valueOf(50), profile.getWeight());
        // The default birthday is twenty years before today, so the expected text is built from
        // the current date in the same format.
        Calendar twentyYearsBack = Calendar.getInstance();
        twentyYearsBack.add(Calendar.YEAR, -20);
        assertEquals(DateUtils.yyyyMMddSmp.format(twentyYearsBack.getTime()), profile.getBirthday());
    }

    @Test
    public void theSplashRoutesAtMostOnce() throws Exception {
        // Permissions granted, and the ad fails: the 5-second fallback routes no more.
        String[] permissions = app().getPackageManager().getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app()).grantPermissions(permissions);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen finishes once it has routed.
        Idle.until("the route", welcome::isFinishing);
        // Six seconds runs past the 5-second fallback, so any second route it made would show up
        // in routes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Exactly one route home came from the failed ad and the fallback together.
        assertEquals(List.of(MainActivity.class.getName()), routes(welcome));

        // Permissions denied while the ad loads: the ad still shows, and its close routes no more.
        shadowOf(app()).denyPermissions(permissions);
        // A new config service with a published config, and the ad host pointed at it, let this
        // start show a real ad; @After restores the host.
        AdConfigService config = new AdConfigService();
        config.publish("hryfine_app_key", "1", 1, 0, new AdLogService());
        AdConfig.host = config.address();
        WelcomeActivity denied = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        deny(denied);
        ViewGroup ad = denied.findViewById(R.id.welcome_ad_container);
        // The wait ends once the ad is in the welcome layout's container and its countdown shows
        // the fixed label alone, which means the count has run out.
        Idle.until("the ad to close", () -> ad.getChildCount() == 1
                && "跳过".equals(((TextView) ((ViewGroup) ad.getChildAt(0)).getChildAt(0)).getText().toString()));
        // One more second lets the close, and any route it would start, run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The denied permissions and the ad's close led to only one route home between them.
        assertEquals(List.of(MainActivity.class.getName()), routes(denied));

        // Over an open home screen, the splash closes at once and asks for nothing.
        Robolectric.buildActivity(MainActivity.class).setup();
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Six seconds also covers the fallback timer, so a late route would still be caught.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(again.isFinishing());
        // This is null when no permission request was made.
        assertNull(shadowOf(again).getLastRequestedPermission());
        assertEquals(List.of(), routes(again));
    }

    /**
     * In account mode the route depends on the stored login and profile. No login leads to login;
     * a login with a profile holding only a user id leads to the profile screen in mode 0; a
     * completed profile leads home.
     */
    @Test
    public void accountStartRoutesByLoginAndProfile() {
        Constans.isNetVersion = true;
        assertEquals(LoginActivity.class.getName(), routeFromWelcome().getComponent().getClassName());

        SharePreferenceLogin.saveShareMember(app(), new LoginInfo("13800000000", "secret"));
        UserInfoDTO profile = new UserInfoDTO();
        profile.setUsrId("13800000000");
        SharePreferenceUser.saveShareMember(app(), profile);
        Intent next = routeFromWelcome();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default would show that the extra was missing.
        assertEquals(0, next.getIntExtra("intOpsType", -1));

        // Filling in gender, birthday, height and weight turns the same login into a direct route
        // home.
        profile.setGender("GIRL");
        profile.setBirthday("2000-01-02");
        profile.setHeight(160);
        profile.setWeight(48);
        SharePreferenceUser.saveShareMember(app(), profile);
        assertEquals(MainActivity.class.getName(), routeFromWelcome().getComponent().getClassName());
    }

    /**
     * Login stores the credentials and opens the profile screen. Saving the profile stores it with
     * the phone as user id and opens home.
     */
    @Test
    public void loginThenProfileThenHome() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("pw");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("pw", SharePreferenceLogin.readShareMember(app()).getLoginPswd());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());

        // The profile screen is built with the intent that login started, so it gets the extras
        // login put there.
        UserInfoActivity userInfo = Robolectric.buildActivity(UserInfoActivity.class, next).setup().get();
        ((EditText) userInfo.findViewById(R.id.et_birthday)).setText("1990-05-06");
        ((EditText) userInfo.findViewById(R.id.et_height)).setText("181");
        ((EditText) userInfo.findViewById(R.id.et_weight)).setText("75");
        TitleBar title = userInfo.findViewById(R.id.tb_title);
        // The title bar's third child is the action that saves the profile.
        title.getChildAt(2).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(userInfo).getNextStartedActivity().getComponent().getClassName());
        UserInfoDTO saved = SharePreferenceUser.readShareMember(app());
        // The phone typed at login has become the profile's user id.
        assertEquals("13900000000", saved.getUsrId());
        assertEquals(Integer.valueOf(181), saved.getHeight());
        // Saving also finishes the profile screen.
        assertTrue(userInfo.isFinishing());
    }

    @Test
    public void debugActivityFillsTheStepDatabase() {
        // A local start is run first, so that the default profile exists; the step data is stored
        // under its user id.
        routeFromWelcome();
        // Creating DebugActivity is all that is needed, since its start fills the step database.
        Robolectric.buildActivity(DebugActivity.class).setup();
        String userId = SharePreferenceUser.readShareMember(app()).getUsrId();
        StepServiceImpl steps = StepServiceImpl.getInstance();
        // Totals for today and for six days back are read day by day from the minute data.
        assertEquals("3300", steps.totalDataByMinuteData(userId, DateUtils.yyyyMMddSmp.format(new Date())).getSteps());
        assertEquals("12300", steps.totalDataByMinuteData(userId, DateUtils.yyyyMMddSmp.format(DateUtils.getTheDayAfterDate(new Date(), -6))).getSteps());
    }

    @Test
    public void testActivityShowsTheStartBackground() {
        Activity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The first child of android.R.id.content is the view the activity set as its content,
        // here a TextView with the app name.
        TextView content = (TextView) ((android.view.ViewGroup) test.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app().getString(R.string.app_name), content.getText().toString());
    }
}
