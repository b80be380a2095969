package com.lanremex.hryfine.ble.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.lanremex.hryfine.R;

/**
 * The sound the phone plays when the band looks for it.
 */
public class SoundPlayUtil {
    private static SoundPool soundPool;
    private static int soundId;

    public static void init(Context context) {
        soundPool = new SoundPool.Builder().setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build())
                .build();
        soundId = soundPool.load(context, R.raw.find_phone, 1);
    }

    /**
     * Plays the sound three times.
     */
    public static void play() {
        if (soundPool != null) {
            soundPool.play(soundId, 1f, 1f, 1, 2, 1f);
        }
    }
}
