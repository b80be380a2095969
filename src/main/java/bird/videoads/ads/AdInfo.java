package bird.videoads.ads;

/**
 * Plain holder for the log service settings. Every field stays null until it is set.
 */
public class AdInfo {
    public String accessKeySecret;
    public String endpoint;
    public String accessKeyId;
    public String projectName;
    public String logTopic;
    public String logSource;
}
