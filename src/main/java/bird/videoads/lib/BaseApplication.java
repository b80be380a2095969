/*
 * Holds process-wide state for the ad SDK: the current Application, a shared preferences helper
 * and a list of activities to finish on exit. A host Application that does not extend this class
 * can call the static onCreate instead. It must run before SDKAgent or AdIdCallback read
 * sApplication or spUtils. It initializes the SDK, reads the app key from manifest metadata, logs
 * it, and starts config loading.
 */
package bird.videoads.lib;

import android.app.Activity;
import android.app.Application;

import bird.videoads.core.utils.SPUtils;
import bird.videoads.ads.AdConfig;
import bird.videoads.ads.AdConfigManager;
import bird.videoads.ads.AppConfig;
import bird.videoads.ads.SdkInitializer;
import bird.videoads.ads.SdkLog;

import java.util.LinkedList;

public class BaseApplication extends Application {

    public static Application sApplication;
    public static SPUtils spUtils;
    public static final LinkedList<Activity> ACTIVITY_LINKED_LIST = new LinkedList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        onCreate(this);
    }

    /**
     * 退出
     */
    public static void exitApp() {
        for (final Activity activity : ACTIVITY_LINKED_LIST) {
            activity.finish();
        }
        System.exit(0);
    }

    public static void onCreate(Application application) {
        sApplication = application;

        // The helper is created only once, so a repeated onCreate call keeps the first instance.
        if (spUtils == null) {
            spUtils = SPUtils.getInstance(sApplication);
        }

        SdkInitializer.initialize(application);

        AdConfig.appKey = AppConfig.getMetaData("APP_KEY");
        SdkLog.logInfo("app appkey==>" + AdConfig.appKey);
        SdkLog.logInfo("app vcode==>" + AppConfig.getVersionCode());
        AdConfigManager.getInstance(application).loadConfig(null);
    }

}
