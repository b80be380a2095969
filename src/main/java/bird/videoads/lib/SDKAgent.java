/*
 * Public entry points for splash ads. loadSplash passes the activity and listener to the config
 * manager's showAd, and showSplash hands the parent view and display seconds to the ad controller.
 * loadSplash reads BaseApplication.sApplication, so BaseApplication.onCreate must have run first.
 */
package bird.videoads.lib;

import android.app.Activity;
import android.view.ViewGroup;

import bird.videoads.core.common.SdkAdListener;
import bird.videoads.ads.AdConfigManager;
import bird.videoads.ads.AdController;
import bird.videoads.ads.SdkLog;

/**
 * 对外接口
 */
public class SDKAgent {

    /**
     * 加载闪屏数据
     *
     * @param activity
     * @param listener
     */
    public static void loadSplash(Activity activity, SdkAdListener listener) {
        SdkLog.logMethodCall("setAdListener");
        AdConfigManager.getInstance(BaseApplication.sApplication).showAd(activity, listener);
    }

    /**
     * 加载数据后显示开屏
     * @param activity
     * @param parent
     */
    public static void showSplash(Activity activity, ViewGroup parent, int displaySec) {
        SdkLog.logMethodCall("showSplash");
        AdController.getInstance().show(activity, parent, displaySec);
    }

    /**
     * Has an empty body, so calling it does nothing.
     */
    public static void onCreate(Activity activity) {
    }



}
