/*
 * Two dialogs, a time picker and a single-choice list. Neither returns the choice directly; each
 * posts it to the caller's handler.
 */
package com.lanremex.hryfine.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.TimePicker;

import java.util.List;

/**
 * Choice dialogs; the choice comes back to the handler as a message whose what is the caller's
 * code and whose obj is the chosen TimeSelectBean or String.
 */
public class ChooserUtils {

    public static void showDialog(Activity activity, String title, final int code, final Handler handler,
                                  final TimeSelectBean time, boolean is12Hour) {
        // The dialog opens at the given time. is12Hour is negated because the constructor's last
        // argument asks for a 24-hour view.
        TimePickerDialog dialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                // The result keeps the type of the starting time, so one handler can tell apart
                // several pickers that share a message code.
                handler.obtainMessage(code, new TimeSelectBean(time.getType(), hourOfDay, minute)).sendToTarget();
            }
        }, time.getHour(), time.getMinutes(), !is12Hour);
        dialog.setTitle(title);
        dialog.show();
    }

    public static void showSingleDialog(Activity activity, String title, final int code, final Handler handler,
                                        String current, final List<String> items) {
        // indexOf gives -1 when current is null or not among the items, and then no entry starts
        // checked.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(items.toArray(new String[0]), items.indexOf(current), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A tap closes the dialog and sends the entry's text at once, so tapping
                        // the entry already checked still sends a message.
                        dialog.dismiss();
                        handler.obtainMessage(code, items.get(which)).sendToTarget();
                    }
                })
                .show();
    }
}
