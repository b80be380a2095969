/*
 * Holds the static settings the config loader shares: the request host, the app key, the country
 * and language last sent, the version of the parsed config and the log-service settings in
 * aliyunLog. buildConfigUrl reads the country and language afresh each time it builds a URL.
 */
package bird.videoads.ads;

public class AdConfig {


    // The setting bird.videoads.config.host points the config requests at another host.
    public static String host = System.getProperty("bird.videoads.config.host", "config.adhost.example" + ":" + 9061);
    public static String country = "";
    public static String language = "en";
    public static String appKey = "";
    public static String version;


    public static AdInfo aliyunLog = new AdInfo();


    // 根据配置域名，国家，语言，apikey 和当前时间，生成用于获取配置信息的URL
    public static String buildConfigUrl() {
        country = CommonUtils.getGeoCountry();
        language = CommonUtils.getLanguage();

        String path = "v3/1";
        String reqUrl = "https://" + host + "/" + path + "/" + appKey + "/" + country + "/" + language +
                "?t=" + getTimeSalt();
        return reqUrl;
    }

    public static long getTimeSalt() {
        // The remainder keeps the query value in 0 to 9999; at 123456789 ms it is 6789.
        return System.currentTimeMillis() % 10000L;
    }

}
