// Stand-in for the YC BLE SDK (not served): the push aider. Once started, it hands the messages the
// phone receives to the callback: each SMS (its sender and text) and each incoming call (the
// caller's number).
package ycble.runchinaup.aider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;

public class PushAiderHelper {
    public static final int TYPE_SMS = 1;
    public static final int TYPE_CALL = 2;
    private static final PushAiderHelper instance = new PushAiderHelper();
    private MsgReceiveCallback callback;
    private Context started;

    public interface MsgReceiveCallback {
        void onMsgReceive(int type, String from, String content);
    }

    public static PushAiderHelper getAiderHelper() {
        return instance;
    }

    public void setMsgReceiveCallback(MsgReceiveCallback callback) {
        this.callback = callback;
    }

    public void start(Context context) {
        if (started == context.getApplicationContext()) {
            return;
        }
        started = context.getApplicationContext();
        IntentFilter filter = new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        started.registerReceiver(receiver, filter);
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (callback == null) {
                return;
            }
            if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) {
                StringBuilder text = new StringBuilder();
                String from = "";
                for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
                    from = message.getOriginatingAddress();
                    text.append(message.getMessageBody());
                }
                callback.onMsgReceive(TYPE_SMS, from, text.toString());
            } else if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
                callback.onMsgReceive(TYPE_CALL, intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER), "");
            }
        }
    };
}
