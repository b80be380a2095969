/*
 * Sets up the app's process-wide services in onCreate in a fixed order. The order runs through the
 * BLE SDK, database, push helper and its message callback, camera-state receiver, lifecycle
 * listener, MobSDK, log switches, crash reporting, BLE manager, sound playback and push service.
 * The video-ad SDK comes last, through BaseApplication.onCreate, followed by a number font loaded
 * from assets. A static instance is set in the constructor and again in onCreate, so
 * getApplication can return it from anywhere. Screen size is read from resource display metrics on
 * first use and cached. isDebug controls both log output and the BLE close-file setting.
 */
package com.lanremex.hryfine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;

import bird.videoads.lib.BaseApplication;

import com.lanremex.hryfine.appstatus.ActivityLifecycleListener;
import com.lanremex.hryfine.ble.MsgPushHelper;
import com.lanremex.hryfine.ble.utils.NotifyOrWriteUtils;
import com.lanremex.hryfine.ble.utils.SoundPlayUtil;
import com.lanremex.hryfine.cameraModule.CameraSateReceiver;
import com.lanremex.hryfine.databaseMoudle.DbCfgUtil;
import com.lanremex.hryfine.function.home.activity.MainActivity;
import com.lanremex.hryfine.service.MsgPushService;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.ys.module.log.LogUtils;
import com.ys.module.utils.ActivityCollectorUtils;
import com.selviro.blue.BleConfig;
import com.selviro.blue.BleManage;
import com.selviro.blue.app.BaseBlueApplication;
import com.selviro.blue.bean.NotifyUUIDBean;
import com.selviro.blue.utils.LogBlueUtils;
import com.selviro.net.log.LogNetUtils;

import java.util.ArrayList;
import java.util.List;

import ycble.runchinaup.aider.PushAiderHelper;
import ycble.runchinaup.core.ycBleSDK;

public class MyApp extends BaseBlueApplication {
    private DisplayMetrics displayMetrics = null;
    private static MyApp instance = null;
    private boolean isDebug = true;
    private Typeface numberTypeface;

    public MyApp() {
        super();
        instance = this;
    }

    /**
     * When no instance exists yet, this constructs a MyApp directly, which Android has neither
     * attached to a context nor run onCreate on.
     */
    public static MyApp getApplication() {
        if (instance == null) {
            instance = new MyApp();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        ycBleSDK.initSDK(instance);//初始化配置
        DbCfgUtil.getDbCfgUtil().init(this);
        PushAiderHelper.getAiderHelper().start(this);
        PushAiderHelper.getAiderHelper().setMsgReceiveCallback(MsgPushHelper.getMsgPushHelper());
        CameraSateReceiver cameraSateReceiver = new CameraSateReceiver();
        cameraSateReceiver.initSelf();
        // initSelf runs before registration, and the intent filter comes from the receiver class
        // itself.
        registerReceiver(cameraSateReceiver, CameraSateReceiver.createIntentFilter());
        registerActivityLifecycleCallbacks(new ActivityLifecycleListener());

        MobSDK.init(this);

        // Sets the three logging modules' switches from isDebug, which is true here, so logging is
        // turned on.
        closeLog();
        // The last argument is the crash reporter's debug-mode flag, passed as false.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        initBle();
        SoundPlayUtil.init(this);
        // MsgPushService is started only when ActivityCollectorUtils reports no MainActivity in
        // existence.
        if (!ActivityCollectorUtils.isActivityExist(MainActivity.class)) {

            startService(new Intent(this, MsgPushService.class));
        }
        // Runs after the app's own setup and stores this Application as
        // BaseApplication.sApplication, which SDKAgent later reads.
        BaseApplication.onCreate(this);

        //字体文件
        numberTypeface = Typeface.createFromAsset(getAssets(), "BebasNeue.otf");

    }


    private void initBle() {
        BleConfig config = new BleConfig();

        //设备读取和写入的UUID需要与硬件配合
        config.SERVICE_UUID1 = "6E400001-B5A3-F393-E0A9-E50E24DCCA9F";
        config.CHA_NOTIFY = "6E400003-B5A3-F393-E0A9-E50E24DCCA9F";
        config.CHA_WRITE = "6E400002-B5A3-F393-E0A9-E50E24DCCA9F";
        // With isDebug true, setCloseFile receives false.
        config.setCloseFile(!isDebug);

        List<NotifyUUIDBean> notifys = new ArrayList<>();
        // Subscribes to notifications on the same service and notify characteristic configured
        // above.
        notifys.add(new NotifyUUIDBean("6E400001-B5A3-F393-E0A9-E50E24DCCA9F", "6E400003-B5A3-F393-E0A9-E50E24DCCA9F"));
        config.setNotifyList(notifys);//订阅自定义通道
        BleManage.getInstance().init(this, config);
        // Called after BleManage is initialized with the config.
        NotifyOrWriteUtils.listen();
    }


    private void closeLog() {
        LogUtils.setLog(isDebug);
        LogNetUtils.setLog(isDebug);
        LogBlueUtils.setLog(isDebug, "BLE:");
    }


    public String getFilesDirPath() {
        String filesPath = getFilesDir().getAbsolutePath();
        return filesPath;
    }

    public String getCacheDirPath() {
        String cachePath = getCacheDir().getAbsolutePath();
        return cachePath;
    }

    // 获取手机屏幕的高
    public int getScreenHeight() {
        // The first call fetches the metrics and keeps them in the field; setDisplayMetrics can
        // replace them later.
        if (displayMetrics == null)
            setDisplayMetrics(getResources().getDisplayMetrics());
        return displayMetrics.heightPixels;
    }

    // 获取手机屏幕的宽
    public int getScreenWidth() {
        if (displayMetrics == null)
            setDisplayMetrics(getResources().getDisplayMetrics());
        return displayMetrics.widthPixels;
    }

    public void setDisplayMetrics(DisplayMetrics displayMetrics) {
        this.displayMetrics = displayMetrics;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // be loaded during startup.
        MultiDex.install(this);
    }

    /**
     * Returns null until onCreate has loaded the font from assets.
     */
    public Typeface getNumberTypeface() {
        return numberTypeface;
    }
}
