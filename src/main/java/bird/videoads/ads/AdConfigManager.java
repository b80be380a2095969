/*
 * Loads the ad configuration and turns it into a platform choice and placement id for the flash
 * slot. loadConfig reuses the JSON cached in preferences when it was fetched less than a day ago.
 * Otherwise it requests the remote config through NetworkClient, and ConfigResponseHandler calls
 * back into parseConfig. parseConfig fills AdConfig, the adIds and strategies tables and the flash
 * fields, then caches the text and sets configLoaded. showAd runs loadConfig with an
 * AdShowCallback, which reads flashWeight and flashAdId once the config is in place.
 */
package bird.videoads.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import bird.videoads.core.common.SdkAdListener;
import bird.videoads.lib.BaseApplication;

import java.util.Random;

import org.json.JSONObject;

/**
 *广告配置读取类
 */

public class AdConfigManager {
    /**
     * Created lazily by getInstance, and appContext is set only on that first call, so contexts
     * passed later are ignored.
     */
    public static AdConfigManager instance;
    public static Context appContext;


    // 已经读取到配置数据的标识
    public boolean configLoaded = false;

    /**
     * Maps placement names to their per-platform ids. parseAdConfig replaces it as a whole.
     */
    public JSONObject adIds = new JSONObject();

    //广告商的权重配置
    public JSONObject strategies = new JSONObject();

    /**
     * Platform chosen for the flash slot: 0 for none, 1 for adManager, 2 for adMob, as
     * calculateWeight returns it.
     */
    public int flashWeight;  //闪屏


    public String flashAdId;  //闪屏广告位id


    public AdConfigManager() {

    }

    public static AdConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdConfigManager();
            appContext = context.getApplicationContext();
        }
        return instance;
    }

    public interface ConfigCallback {
        /**
         * 配置读取成功
         */
        void onConfigLoaded();

        /**
         * 配置读取失败
         */
        void onConfigFailed();
    }


    // 读取广告配置信息
    public void loadConfig(ConfigCallback callback) {
        if (isConfigLoaded()) {
            if (callback != null) {
                callback.onConfigLoaded();
            }
            return;
        }
        // getLong returns -1 when nothing was saved, so the first run always takes the remote
        // path.
        long updateTime = BaseApplication.spUtils.getLong("update_data_time");
        long nowTime = System.currentTimeMillis() / 1000L;
        // 86400 seconds is one day. A fetch stored at time t and checked at t+86399 still uses the
        // cache.
        boolean isLoadRemote = (nowTime - updateTime) >= 86400L;
        // If the cached text is missing or fails to parse, control falls through to a network
        // request even within the day.
        if (!isLoadRemote && parseConfig(BaseApplication.spUtils.getString("last_app_data"))) {
            if (callback != null) {
                callback.onConfigLoaded();
            }
        } else {
            NetworkClient.request(AdConfig.buildConfigUrl(), new ConfigResponseHandler(this, callback));
        }
    }

    public boolean isConfigLoaded() {
        return configLoaded;
    }


    //解析配置数据
    public final boolean parseConfig(String text) {
        if (text == null || text.equals("")) {
            return false;
        }
        try {
            Log.d("SDK_4023", "init app cfg");
            JSONObject json = new JSONObject(text);
            // The version is recorded before the rest is parsed, and ConfigResponseHandler
            // compares later fetches against it.
            AdConfig.version = json.optString("version");
            // optJSONObject gives null when cfg is absent. The next call then throws, and the
            // catch returns false.
            JSONObject cfg = json.optJSONObject("cfg");

            if (cfg.optInt("debug") == 1)
                SdkLog.setAppDebug(true);

            JSONObject aliyunLog = cfg.optJSONObject("aliyun_log_service");
            if (aliyunLog != null) {
                if (AdConfig.aliyunLog == null) AdConfig.aliyunLog = new AdInfo();
                AdConfig.aliyunLog.accessKeyId = aliyunLog.optString("access_key_id");
                AdConfig.aliyunLog.accessKeySecret = aliyunLog.optString("access_key_secret");
                AdConfig.aliyunLog.endpoint = aliyunLog.optString("endpoint");
                AdConfig.aliyunLog.logTopic = aliyunLog.optString("log_topic");
                AdConfig.aliyunLog.logSource = aliyunLog.optString("log_source");
                AdConfig.aliyunLog.projectName = aliyunLog.optString("project_name");
                LogService.start();
            }

            parseAdConfig(cfg.optJSONObject("ad"));
            // Text is cached only after every step above has succeeded, so the cache path in
            // loadConfig gets JSON that parsed once.
            BaseApplication.spUtils.put("last_app_data", text);
            configLoaded = true;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 根据广告位id和平台获取广告位id，仅平台1返回adManager的id
     */
    public final String getAdManagerId(String adId, int platform) {
        JSONObject keyObj = adIds.optJSONObject(adId);
        if (keyObj == null) {
            Log.e("config: ", "no adId");
            return "";
        }
        switch (platform) {
            case 1:
                return keyObj.optString("adManager");
            default:
                return "";
        }
    }

    //获取权重
    public final int getWeight(String adId) {
        JSONObject strObj = strategies.optJSONObject(adId);
        if (strObj == null) {
            return 0;
        }
        return calculateWeight(strObj.optJSONObject("weight"));
    }

    //按权重随机选择平台
    public final int calculateWeight(JSONObject weightObj) {

        if (weightObj == null) {
            Log.e("config: ", "no weight");
            return 0;
        }
        String adManager = weightObj.optString("adManager");
        String adMob = weightObj.optString("adMob");
        // An empty string counts as weight 0. Non-numeric text throws NumberFormatException to the
        // caller.
        int aM = "".equals(adManager) ? 0 : Integer.parseInt(adManager);
        int aA = "".equals(adMob) ? 0 : Integer.parseInt(adMob);
        if (aM == 0 && aA == 0) {
            Log.i("config: ", "no weight");
            return 0;
        } else {
            Random random = new Random();
            // rand falls in 1..aM+aA, so platform 1 is picked with probability aM/(aM+aA). For
            // example, aM=3 and aA=1 give 1 for rand 1 to 3 and 2 for rand 4.
            int rand = random.nextInt(aM + aA) + 1;
            return rand > aM ? 2 : 1;
        }
    }


    //解析广告配置
    public final void parseAdConfig(JSONObject ds) {
        adIds = ds.optJSONObject("id");
        strategies = ds.optJSONObject("strategy");
        flashWeight = getWeight("flash");
        // flashWeight also serves as the platform for the id lookup, so a choice of 0 or 2 leaves
        // flashAdId empty.
        flashAdId = getAdManagerId("flash", flashWeight);

    }


    // 展示广告
    public void showAd(Activity activity, SdkAdListener listener) {
        // Going through loadConfig ensures a cached or freshly fetched config is in place before
        // AdShowCallback reads flashWeight.
        loadConfig(new AdShowCallback(this, activity, listener));
    }
}
