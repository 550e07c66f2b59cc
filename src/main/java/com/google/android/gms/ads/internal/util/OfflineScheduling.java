package com.google.android.gms.ads.internal.util;

import android.content.Context;

import worker.OfflineWorkScheduler;

public class OfflineScheduling {

    // Registered by the host when its offline work service is bound; null until then.
    public static OfflineWorkScheduler scheduler;

    /**
     * The context argument is ignored; returns whatever was registered, possibly still null.
     */
    public static OfflineWorkScheduler getScheduler(Context context) {
        return scheduler;
    }
}
