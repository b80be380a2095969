/*
 * Runs the ad SDK's splash path end to end in Robolectric against the test's config and log
 * services, and checks its helpers one by one. Before each test, freshProcess clears the SDK's
 * static singletons and cached version so that the SDK acts as on a first start, then publishes
 * the default config again. The splash tests call BaseApplication.onCreate, wait for the config,
 * then call SDKAgent.loadSplash with a recording listener. The shared calls list keeps, in order,
 * what that listener heard, and the asserts compare against it.
 */
package bird.videoads.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import bird.videoads.core.common.SdkAdListener;
import bird.videoads.core.utils.SPUtils;
import bird.videoads.lib.BaseApplication;
import bird.videoads.lib.SDKAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import stubs.ad.AdConfigService;
import stubs.ad.AdLogService;
import testsupport.Idle;

/**
 * The plain Application class is used, so no app-level start-up runs and each test starts the SDK
 * itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashAdTest {
    static final String APP_KEY = "hryfine_app_key";
    /**
     * These are created once per class and shared by every test, so their counters build up across
     * tests; this is why the first test counts from a snapshot.
     */
    static AdConfigService configService;
    static AdLogService logService;

    /**
     * A thread-safe list, so SDK callbacks can append to it while the test's wait conditions read
     * it.
     */
    final List<String> calls = new CopyOnWriteArrayList<>();
    Application app;

    @BeforeClass
    public static void startStandIns() {
        configService = new AdConfigService();
        logService = new AdLogService();
        System.setProperty("bird.videoads.config.host", configService.address());
    }

    @Before
    public void freshProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // SPUtils.sInstance is cleared before getInstance is asked for the store, so
        // BaseApplication.spUtils does not keep the store the last test left.
        SPUtils.sInstance = null;
        BaseApplication.spUtils = SPUtils.getInstance(app);
        // Dropping the manager singletons, the cached config version and the log-service flag
        // makes the next getInstance and onCreate act as on a first start.
        AdConfigManager.instance = null;
        AdManager.instance = null;
        AdConfig.version = null;
        LogService.started = false;
        AdConfig.host = configService.address();
        stubs.StandInServer.sslContext();
        configService.publish(APP_KEY, "7", 1, 0, logService);
    }

    /**
     * The listener shows the splash from inside onAdLoadSucceed, so a successful load leads
     * straight to the countdown in the given container.
     */
    SdkAdListener recorder(final Activity activity, final ViewGroup container) {
        return new SdkAdListener() {
            @Override
            public void onAdLoadSucceed() {
                calls.add("loaded");
                SDKAgent.showSplash(activity, container, 5);
            }

            @Override
            public void onAdError(String errorMessage, Exception e) {
                calls.add("error " + errorMessage);
            }

            @Override
            public void onAdClosed() {
                calls.add("closed");
            }
        };
    }

    /**
     * True when any event the log service has received carries the given _etype value.
     */
    private boolean logged(String etype) {
        for (Map<String, Object> event : logService.events) {
            if (etype.equals(event.get("_etype"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void splashShowsCountsDownClosesAndIsLogged() {
        // The request counter includes earlier tests' fetches, so the later check counts from this
        // snapshot.
        int before = configService.requests.get();
        BaseApplication.onCreate(app);
        Idle.until("config", () -> AdConfigManager.getInstance(app).isConfigLoaded());
        Idle.until("advertising id", () -> !BaseApplication.spUtils.getString("gp_ad_id").isEmpty());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        SDKAgent.loadSplash(activity, recorder(activity, container));
        Idle.until("ad shown", () -> container.getChildCount() == 1 && calls.contains("loaded"));
        // The countdown is the first child of the single view that the splash adds to the
        // container.
        TextView countdown = (TextView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        // A mid-count label is a digit from 1 to 4, then "s", a bar and the fixed label; the last
        // label, asserted below, is the fixed label alone.
        Idle.until("countdown", () -> countdown.getText().toString().matches("[1-4]s\\|跳过"));
        Idle.until("closed by the countdown", () -> calls.contains("closed"));
        assertEquals("跳过", countdown.getText().toString());
        assertEquals(List.of("loaded", "closed"), calls);

        Idle.until("events logged", () -> logged("6") && logged("7") && logged("1") && logged("4"));
        assertEquals(0, logService.refused);
        // Only one fetch was made, and the time kept in update_data_time has been set.
        assertEquals(before + 1, configService.requests.get());
        assertTrue(BaseApplication.spUtils.getLong("update_data_time") > 0);

        // A second start within a day takes the cached config.
        AdConfigManager.instance = null;
        // Only the manager is dropped, so the config and its time stored in the preferences remain
        // to serve this start.
        BaseApplication.onCreate(app);
        // No wait is needed here: the cached config is loaded within onCreate, with no new server
        // request.
        assertTrue(AdConfigManager.getInstance(app).isConfigLoaded());
        assertEquals(before + 1, configService.requests.get());
    }

    @Test
    public void aClickOnTheCountdownClosesAtOnce() {
        BaseApplication.onCreate(app);
        Idle.until("config", () -> AdConfigManager.getInstance(app).isConfigLoaded());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        SDKAgent.loadSplash(activity, recorder(activity, container));
        Idle.until("ad shown", () -> container.getChildCount() == 1);
        View countdown = ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        countdown.performClick();
        assertEquals(List.of("loaded", "closed"), calls);
        countdown.performClick();
        assertEquals("closing twice tells the listener once", List.of("loaded", "closed"), calls);
    }

    /**
     * A splash may be loaded with a null listener. The load must still finish, which shows as
     * AdManager holding a native ad.
     */
    @Test
    public void aSplashLoadedWithNoListenerLoadsQuietly() {
        BaseApplication.onCreate(app);
        Idle.until("config", () -> AdConfigManager.getInstance(app).isConfigLoaded());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKAgent.loadSplash(activity, null);
        Idle.until("the ad", () -> AdManager.getInstance().nativeAd != null);
    }

    @Test
    public void configsThatEndWithoutAnAd() {
        // The SDK is started by hand instead of through onCreate, so the application and app key
        // are set directly.
        BaseApplication.sApplication = app;
        AdConfig.appKey = APP_KEY;
        SdkInitializer.initialize(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // A weight that picks platform 2 loads nothing and tells the listener.
        configService.publish(APP_KEY, "8", 0, 5, logService);
        AdConfigManager.getInstance(app).showAd(activity, recorder(activity, null));
        Idle.until("the answer", () -> !calls.isEmpty());
        // The weights 0 and 5 give 2, as calculateWeight does in weightsPickThePlatform, and they
        // leave flashAdId empty.
        assertEquals(2, AdConfigManager.getInstance(app).flashWeight);
        assertEquals("", AdConfigManager.getInstance(app).flashAdId);
        assertEquals(List.of("error no platform"), calls);
        assertNull(AdManager.getInstance().adLoader);

        // The same version again is a failure, and so is a config that does not decode.
        AdConfigManager.instance = null;
        // A fresh manager fetches again while AdConfig.version still holds the version just
        // loaded, so the repeat ends in onConfigFailed.
        AdConfigManager.getInstance(app).loadConfig(failureRecorder());
        Idle.until("unchanged version", () -> calls.contains("failed"));
        configService.publishRaw(APP_KEY, "{broken");
        // With the version cleared, the broken config can fail only because it does not decode,
        // not because its version repeats.
        AdConfig.version = null;
        calls.clear();
        AdConfigManager.getInstance(app).loadConfig(failureRecorder());
        Idle.until("broken config", () -> calls.contains("failed"));
        assertFalse(AdConfigManager.getInstance(app).isConfigLoaded());
    }

    private AdConfigManager.ConfigCallback failureRecorder() {
        // update_data_time is zeroed each time a callback is made, so the loadConfig it is handed
        // does not find the recent fetch time that lets a start use the cached config.
        BaseApplication.spUtils.put("update_data_time", 0L);
        return new AdConfigManager.ConfigCallback() {
            @Override
            public void onConfigLoaded() {
                calls.add("loaded");
            }

            @Override
            public void onConfigFailed() {
                calls.add("failed");
            }
        };
    }

    @Test
    public void deferredStorageKeepsDataByToken() {
        SdkInitializer.initialize(app);
        assertEquals(0, TaskDispatcher.post("token", new ArrayList<>(List.of("a", "b"))));
        Idle.until("stored", () -> TaskDispatcher.getHandler().contains("token"));
        assertEquals(List.of("a", "b"), TaskDispatcher.invokeHandler("token"));
        TaskDispatcher.clearEntry("token");
        assertNull(TaskDispatcher.invokeHandler("token"));
    }

    @Test
    public void decodeDataUndoesTheXorAndBase64() {
        // The data is encoded by hand, with Base64 flag 2 (NO_WRAP) and then xorWithKey, so
        // decodeData must undo both steps in reverse order.
        String encoded = CommonUtils.xorWithKey(android.util.Base64.encodeToString("{\"version\":\"3\"}".getBytes(), 2), "key");
        assertEquals("{\"version\":\"3\"}", CommonUtils.decodeData(encoded, "key"));
        // Input that is not such an encoding gives null.
        assertNull(CommonUtils.decodeData("-1", "key"));
    }

    /**
     * A config that lacks a version, a cfg part or a non-empty ad id is refused. Nothing is marked
     * loaded, and nothing is cached under last_app_data.
     */
    @Test
    public void parseConfigRejectsMissingParts() {
        AdConfigManager manager = new AdConfigManager();
        assertFalse(manager.parseConfig(""));
        assertFalse(manager.parseConfig("{\"version\":\"1\"}"));
        assertFalse(manager.parseConfig("{\"version\":\"1\",\"cfg\":{\"ad\":{\"id\":{}}}}"));
        assertFalse(manager.isConfigLoaded());
        assertEquals("", BaseApplication.spUtils.getString("last_app_data"));
    }

    /**
     * calculateWeight picks a platform from the weights in the JSON. An adManager weight of 3
     * alone gives 1; adManager at 0 with adMob at 3 gives 2; no weights, or a null object, gives
     * 0.
     */
    @Test
    public void weightsPickThePlatform() throws Exception {
        AdConfigManager manager = new AdConfigManager();
        assertEquals(1, manager.calculateWeight(new JSONObject("{\"adManager\":\"3\"}")));
        assertEquals(2, manager.calculateWeight(new JSONObject("{\"adManager\":\"0\",\"adMob\":\"3\"}")));
        assertEquals(0, manager.calculateWeight(new JSONObject("{}")));
        assertEquals(0, manager.calculateWeight(null));
    }

    @Test
    public void trackAdEventCodesTheEvent() throws Exception {
        SdkInitializer.initialize(app);
        AdStatistics.trackAdEvent("flash", "show", "NULL", "", "adManager", null);
        AdStatistics.trackAdEvent("unknown", "odd", "id", "main", "adManager", "");
        // The log service has not started, so both events are kept under their token.
        Idle.until("both kept", () -> TaskDispatcher.getHandler().contains("ad_info")
                && ((List<?>) TaskDispatcher.invokeHandler("ad_info")).size() == 2);
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> kept = (List<Map<String, Object>>) TaskDispatcher.invokeHandler("ad_info");
        // The flash show event is coded as _adtype 11 and _etype 1, and the "NULL", empty and null
        // arguments come out as "0". __time__ is copied from the kept event because it depends on
        // when the call was made.
        assertEquals(Map.of("_token", "ad_info", "_platform", "adManager", "_page", "0", "_adid", "0", "_layer", "0",
                "_adtype", "11", "_etype", "1", "__time__", kept.get(0).get("__time__")), kept.get(0));
        // The unknown names fall back to "0" for both codes.
        assertEquals("0", kept.get(1).get("_adtype"));
        assertEquals("0", kept.get(1).get("_etype"));
    }
}
