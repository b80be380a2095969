/*
 * One shared instance receives phone messages through PushAiderHelper's callback. When the
 * reminder setting reads "1", it frames each message with SettingIssuedUtils.pushMessage and
 * writes it to the band through NotifyOrWriteUtils.
 */
package com.lanremex.hryfine.ble;

import com.lanremex.hryfine.Constans;
import com.lanremex.hryfine.ble.utils.NotifyOrWriteUtils;
import com.lanremex.hryfine.sharedpreferences.SpUtils;

import ycble.runchinaup.aider.PushAiderHelper;

/**
 * Forwards the messages the phone receives to the band while message reminders are on ("1" under
 * Constans.SHAREDPREFERENCES_KEY_NOTIFY_REMIND).
 */
public class MsgPushHelper implements PushAiderHelper.MsgReceiveCallback {
    private static final MsgPushHelper instance = new MsgPushHelper();

    public static MsgPushHelper getMsgPushHelper() {
        return instance;
    }

    @Override
    public void onMsgReceive(int type, String from, String content) {
        if ("1".equals(SpUtils.readData(Constans.SHAREDPREFERENCES_KEY_NOTIFY_REMIND))) {
            // The text is "from: content", or just from when content is empty; for example, sender
            // "Bank" with "hi" gives "Bank: hi". pushMessage cuts it to 120 UTF-8 bytes.
            NotifyOrWriteUtils.writeData(null, SettingIssuedUtils.pushMessage(type, content.isEmpty() ? from : from + ": " + content));
        }
    }
}
