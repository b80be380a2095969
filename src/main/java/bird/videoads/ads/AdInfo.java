package bird.videoads.ads;

/**
 * Plain holder for ad description strings. Every field stays null until it is set.
 */
public class AdInfo {
    public String adSlot;
    public String adType;
    public String appId;
    public String name;
    public String platform;
    public String version;
}
