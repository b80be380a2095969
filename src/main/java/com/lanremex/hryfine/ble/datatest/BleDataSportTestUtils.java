/*
 * Feeds made-up step data through the same path the band's data takes. For each of seven days,
 * counting back from today, it builds three 9-byte step records. It wraps them with
 * SettingIssuedUtils.frame and hands the frame to BleDataUtils.parse, which stores the records and
 * reports a step sync.
 */
package com.lanremex.hryfine.ble.datatest;

import com.lanremex.hryfine.ble.SettingIssuedUtils;
import com.lanremex.hryfine.ble.infoutils.BleDataUtils;

import java.util.Calendar;

/**
 * Debug data: step frames as the band sends them, for today and the six days before, run through
 * the app's own parser and store.
 */
public class BleDataSportTestUtils {

    public static void debugStepData() {
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 7; i++) {
            byte[] payload = new byte[9 * 3];
            for (int hour = 0; hour < 3; hour++) {
                // Steps grow with each day back and each record; for example i 1 and hour 2 give
                // 1700 steps and 1190 metres.
                int steps = 1000 + 500 * i + 100 * hour;
                int distance = steps * 7 / 10;
                int at = 9 * hour;
                // Year since 2000 and a one-based month, the way saveSteps reads them back; byte
                // at+4, the minute, stays 0.
                payload[at] = (byte) (day.get(Calendar.YEAR) - 2000);
                payload[at + 1] = (byte) (day.get(Calendar.MONTH) + 1);
                payload[at + 2] = (byte) day.get(Calendar.DAY_OF_MONTH);
                // The three records fall at 08:00, 12:00 and 16:00.
                payload[at + 3] = (byte) (8 + 4 * hour);
                // Big-endian, so 1700 is written as 6 and 164.
                payload[at + 5] = (byte) (steps >> 8);
                payload[at + 6] = (byte) steps;
                payload[at + 7] = (byte) (distance >> 8);
                payload[at + 8] = (byte) distance;
            }
            BleDataUtils.parse(SettingIssuedUtils.frame(SettingIssuedUtils.CMD_STEP, payload));
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
    }
}
