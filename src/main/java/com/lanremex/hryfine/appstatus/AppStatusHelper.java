/*
 * Process-wide singleton that keeps a set of listeners and passes one boolean to each of them when
 * notify() is called.
 */
package com.lanremex.hryfine.appstatus;

import java.util.HashSet;

public class AppStatusHelper {

    private  static AppStatusHelper  instance =new AppStatusHelper();

    public static AppStatusHelper getInstance(){
        return instance;
    }

    /**
     * Because this is a HashSet, registering the same listener twice keeps a single entry, and the
     * call order is unspecified.
     */
    private HashSet<AppStatusListener> set =new HashSet<>();


    public void registerAppStatusListener(AppStatusListener listener){
        set.add(listener);
    }

    public void notify(boolean back){
        for (AppStatusListener appStatusListener:set){
            appStatusListener.onStatusChange(back);
        }
    }


    public interface  AppStatusListener{
        void onStatusChange(boolean b);
    }
}
