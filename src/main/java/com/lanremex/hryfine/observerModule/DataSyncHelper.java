/*
 * A process-wide listener list. Screens register here, and syncSuccess calls each registered
 * listener with a type code such as TYPE_STEP.
 */
package com.lanremex.hryfine.observerModule;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the screens that data from the band has been stored.
 */
public class DataSyncHelper {
    public static final int TYPE_STEP = 1;
    private static final DataSyncHelper instance = new DataSyncHelper();
    /**
     * Copy-on-write, so a listener may unregister itself inside onDataSyncSuccess without breaking
     * the loop in syncSuccess.
     */
    private final List<DataSyncListener> listeners = new CopyOnWriteArrayList<>();

    public static DataSyncHelper getInstance() {
        return instance;
    }

    public void registerListener(DataSyncListener listener) {
        // Duplicates are ignored, so registering twice still gives one call per sync.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterListener(DataSyncListener listener) {
        listeners.remove(listener);
    }

    public void syncSuccess(int type) {
        for (DataSyncListener listener : listeners) {
            listener.onDataSyncSuccess(type);
        }
    }

    public interface DataSyncListener {
        void onDataSyncSuccess(int type);
    }
}
