/*
 * Shares a picture file with other apps through the system chooser.
 */
package com.lanremex.hryfine.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.lanremex.hryfine.R;

import java.io.File;

public class ShareUtils {

    /**
     * Hands the picture to the system's share sheet, through the app's file provider.
     */
    public void showShare(Context context, String path) {
        // getUriForFile throws unless a provider is declared with the authority package name plus
        // .fileprovider and its paths cover this file. The read grant lets the receiving app open
        // the content URI.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/jpeg")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path)));
        context.startActivity(Intent.createChooser(send, context.getString(R.string.text_health_report)));
    }
}
