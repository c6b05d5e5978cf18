package com.CysaRen.VideoPhotoDownloader.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the Stop action of ClipboardService's notification (extra "type" = "stop") and stops
 * the service.
 */
public class ServiceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("stop".equals(intent.getStringExtra("type"))) {
            context.stopService(new Intent(context, ClipboardService.class));
        }
    }
}
