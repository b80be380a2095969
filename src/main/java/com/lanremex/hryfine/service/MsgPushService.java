package com.lanremex.hryfine.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ycble.runchinaup.aider.PushAiderHelper;

/**
 * Keeps the push aider running, so the phone's messages reach the band.
 */
public class MsgPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAiderHelper.getAiderHelper().start(this);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
