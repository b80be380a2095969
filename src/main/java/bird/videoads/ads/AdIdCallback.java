/*
 * Receives the advertising ID lookup result, logs it, and stores any non-empty ID in shared
 * preferences under "gp_ad_id".
 */
package bird.videoads.ads;

import android.text.TextUtils;

import bird.videoads.lib.BaseApplication;

public final class AdIdCallback implements AdIdHelper.AdIdListener {

    @Override
    public void onSuccess(String adid) {
        SdkLog.logInfo("[GID] playAdId: " + adid);
        if(!TextUtils.isEmpty(adid)) {
            BaseApplication.spUtils.put("gp_ad_id", adid);
        }
    }
}
