/*
 * Turns an ad event into a map of short numeric codes and hands it to EventLogger under the
 * "ad_info" token. trackAdEvent normalises the ids and looks up the ad type and event codes in the
 * two static tables. It then logs a summary and calls trackLogEvent, which drops the event when
 * the token is empty. Any exception while building the map is caught and only logged.
 */
package bird.videoads.ads;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdStatistics {
    /**
     * Maps event names to codes; a name not in the table, null included, is sent as "0".
     */
    public static final Map<String, String> eventCodes = new HashMap<>();
    public static final Map<String, String> adTypeCodes = new HashMap<>();

    static {
        adTypeCodes.put("icon", "1");
        adTypeCodes.put("banner", "2");
        adTypeCodes.put("interstitial", "3");
        adTypeCodes.put("native", "4");
        adTypeCodes.put("video", "5");
        adTypeCodes.put("offer", "6");
        adTypeCodes.put("more", "7");
        adTypeCodes.put("push", "8");
        adTypeCodes.put("selfnative", "9");
        adTypeCodes.put("gift", "10");
        adTypeCodes.put("flash", "11");
        adTypeCodes.put("feed", "12");
        eventCodes.put("show", "1");
        eventCodes.put("click", "2");
        eventCodes.put("install", "3");
        eventCodes.put("close", "4");
        eventCodes.put("init", "5");
        eventCodes.put("load", "6");
        eventCodes.put("fetched", "7");
        eventCodes.put("failed", "8");
    }

    public static void trackAdEvent(String adType, String eventType, String adId, String page, String platformCode, String layer) {
        try {
            // Empty input or a literal "null" in any case becomes "0": for example "NULL" and ""
            // both send "0", while "abc" passes unchanged.
            String _adid = TextUtils.isEmpty(adId) ? "0" : adId;
            String _adid2 = _adid.toLowerCase().equals("null") ? "0" : _adid;
            String _page = TextUtils.isEmpty(page) ? "0" : page;
            String _page2 = _page.toLowerCase().equals("null") ? "0" : _page;
            String _layer = TextUtils.isEmpty(layer) ? "0" : layer;
            String _layer2 = _layer.toLowerCase().equals("null") ? "0" : _layer;
            ConcurrentHashMap<String, String> adInfo = new ConcurrentHashMap<>();
            // ConcurrentHashMap refuses null values, so a null platformCode throws here and the
            // catch below drops the event with an error log.
            adInfo.put("_platform", platformCode);
            adInfo.put("_page", _page2);
            adInfo.put("_adid", _adid2);
            adInfo.put("_layer", _layer2);
            // For example, adType "flash" maps to "11" and eventType "load" maps to "6".
            if (adTypeCodes.containsKey(adType)) {
                adInfo.put("_adtype", adTypeCodes.get(adType));
            } else {
                adInfo.put("_adtype", "0");
            }
            if (eventCodes.containsKey(eventType)) {
                adInfo.put("_etype", eventCodes.get(eventType));
            } else {
                adInfo.put("_etype", "0");
            }
            SdkLog.logInfo("Statistics adEvent => _platform: " + adInfo.get("_platform") + ";  _adtype: " + adInfo.get("_adtype") + ";  _etype: " + adInfo.get("_etype"));
            trackLogEvent("ad_info", adInfo, true);
        } catch (Exception e) {
            SdkLog.logError("Statistics trackAdEvent error");
        }
    }

    /**
     * instantUpload is passed through unchanged to EventLogger.logEvent.
     */
    public static void trackLogEvent(@NonNull String token, @Nullable ConcurrentHashMap<String, String> adInfo, boolean instantUpload) {
        if (TextUtils.isEmpty(token)) {
            SdkLog.logInfo("Statistics trackLogEvent => fail token is null ");
        } else {
            EventLogger.getInstance().logEvent(token, adInfo, instantUpload);
        }
    }
}
