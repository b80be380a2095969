package bird.videoads.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns events into RequestParams entries. Events for instant upload go to the log service as
 * soon as it is started; the others, and those logged before it starts, are kept under their token
 * through TaskDispatcher and go along with the next upload.
 */
public class EventLogger {
    public static final EventLogger instance = new EventLogger();
    public final Set<String> keptTokens = ConcurrentHashMap.newKeySet();

    public static EventLogger getInstance() {
        return instance;
    }

    public void logEvent(final String token, ConcurrentHashMap<String, String> adInfo, final boolean instantUpload) {
        final RequestParams params = new RequestParams();
        params.put("_token", token);
        if (adInfo != null) {
            for (Map.Entry<String, String> entry : adInfo.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        }
        // All reads and writes of the kept events run in order on the dispatcher's thread.
        TaskDispatcher.execute(new Runnable() {
            @Override
            public void run() {
                ArrayList<HashMap<String, Object>> events = kept(token);
                events.add(new HashMap<>(params.getParams()));
                if (instantUpload && LogService.started) {
                    upload(token, events);
                } else {
                    keptTokens.add(token);
                    TaskDispatcher.getHandler().put(token, events);
                }
            }
        });
    }

    /**
     * Uploads what is kept for every token; runs when the log service starts.
     */
    public void flush() {
        TaskDispatcher.execute(new Runnable() {
            @Override
            public void run() {
                for (String token : keptTokens) {
                    upload(token, kept(token));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public ArrayList<HashMap<String, Object>> kept(String token) {
        Object kept = TaskDispatcher.invokeHandler(token);
        return kept == null ? new ArrayList<HashMap<String, Object>>() : (ArrayList<HashMap<String, Object>>) kept;
    }

    public void upload(String token, ArrayList<HashMap<String, Object>> events) {
        if (events.isEmpty()) {
            return;
        }
        if (LogService.upload(events)) {
            TaskDispatcher.clearEntry(token);
            keptTokens.remove(token);
        } else {
            keptTokens.add(token);
            TaskDispatcher.getHandler().put(token, events);
        }
    }
}
