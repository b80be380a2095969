/*
 * Drives a full cold launch under Robolectric with native graphics. A @BeforeClass method
 * publishes an ad configuration and an app version on local services and exports their addresses
 * as system properties, so they exist before the test method obtains the application. The test
 * then grants every permission the package requests, waits for the ad config, builds the launcher
 * activity and follows the activity it starts next. snapshot renders each stage to a PNG.
 */
package com.lanremex.hryfine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import bird.videoads.ads.AdConfigManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.StandInServer;
import stubs.ad.AdConfigService;
import stubs.ad.AdLogService;
import stubs.band.Band;
import stubs.net.ApiServer;
import testsupport.Idle;

/**
 * The start: the app as a launcher starts it, under Robolectric, with the stand-in servers and band
 * running, until the home screen shows; a PNG of each screen goes to target/screens.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    static Band band;

    @BeforeClass
    public static void standIns() throws Exception {
        AdConfigService config = new AdConfigService();
        AdLogService log = new AdLogService();
        // Publishes an ad configuration for the app key, passing the log service along; the config
        // service's address is then exported under the property that names the ad config host.
        config.publish("hryfine_app_key", "1", 1, 0, log);
        System.setProperty("bird.videoads.config.host", config.address());
        ApiServer api = new ApiServer();
        // Registers a version record for this package on the API server, whose root URL is then
        // exported as a system property.
        api.publishVersion("com.lanremex.hryfine", 2, "1.1");
        System.setProperty("selviro.net.url.root", api.root());
        // The return value is discarded, so the call is made only for what it sets up before any
        // request.
        StandInServer.sslContext();
    }

    @Test
    public void start() throws Exception {
        // The cast throws ClassCastException if the manifest's application class is not MyApp.
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        band = new Band("HryFine Band", "C0:FF:EE:00:00:10");
        // The user allows what the app asks for.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Idle.until waits, under the given label, until the condition holds. The launch waits
        // here so the welcome screen starts with the ad config already loaded.
        Idle.until("the ad config", () -> AdConfigManager.getInstance(app).isConfigLoaded());

        // The package manager's launcher intent is the same intent a launcher would send. It is
        // then passed to WelcomeActivity explicitly.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        snapshot(welcome, "1-welcome");
        // The splash ad counts as shown once the ad container has gained any child view.
        Idle.until("the splash ad", () -> ((android.view.ViewGroup) welcome.findViewById(R.id.welcome_ad_container)).getChildCount() > 0);
        snapshot(welcome, "2-splash-ad");
        // Each poll advances the main looper by 100 ms so delayed main-thread work gets to run.
        // Peek does not consume the started intent, which leaves it for the next step.
        Idle.until("the ad to close", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(welcome).peekNextStartedActivity() != null;
        });
        // getNextStartedActivity consumes the intent. Its component names the activity to build,
        // which is loaded by class name and checked to be an Activity subclass.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // One simulated second lets the home screen's delayed work settle before the picture is
        // taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        snapshot(main, "3-home");
    }

    /**
     * Advances the looper 100 ms, then draws the window's decor view into an ARGB_8888 bitmap of
     * its laid-out size. The result is written as a PNG named after the step under target/screens,
     * relative to the working directory. createBitmap throws if the view has zero width or height.
     */
    static void snapshot(Activity activity, String name) throws IOException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs returns false when the directory already exists. Its result is ignored, so a real
        // failure only surfaces when the stream is opened.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // The quality argument of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + new File(dir, name + ".png").getAbsolutePath());
    }
}
