/*
 * Receives the remote config response and decides whether it becomes the active config. The body
 * is decoded as UTF-8 and passed through CommonUtils.decodeData. It is accepted only when it
 * carries a non-empty version that differs from AdConfig.version and parseConfig succeeds. The
 * fetch time is then stored, so loadConfig skips the network for a day.
 */
package bird.videoads.ads;

import android.text.TextUtils;

import bird.videoads.lib.BaseApplication;

import java.io.IOException;

import org.json.JSONObject;

public class ConfigResponseHandler implements HttpCallback {
    public final AdConfigManager config;
    public final AdConfigManager.ConfigCallback callback;

    public ConfigResponseHandler(AdConfigManager adConfigManager, AdConfigManager.ConfigCallback configCallback) {
        this.config = adConfigManager;
        this.callback = configCallback;
    }

    @Override
    public void onFailure(HttpRequest request, IOException e) {
        SdkLog.logError(e);
        if(callback!=null) callback.onConfigFailed();

    }

    @Override
    public void onSuccess(HttpResponse response) {
        try {
            String text = new String(response.body, "utf-8");
            text = CommonUtils.decodeData(text, AdConfig.appKey);


            String version = new JSONObject(text).optString("version");

            // A missing or unchanged version, or a parse failure, falls through to onConfigFailed
            // below.
            if (!TextUtils.isEmpty(version) && !version.equals(AdConfig.version) && config.parseConfig(text)) {
                BaseApplication.spUtils.put("update_data_time", System.currentTimeMillis() / 1000L);
                if(callback!=null) callback.onConfigLoaded();
                return;
            }
        } catch (Throwable throwable) {
            // Any error, including a null result from decodeData reaching the JSONObject
            // constructor, ends in onConfigFailed.
            SdkLog.logError("Receive cfg data Error!!!", throwable);
        }
        if(callback!=null) callback.onConfigFailed();
    }
}
