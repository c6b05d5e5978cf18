package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the OneSignal push SDK: the push service is not part of this build. It registers
 * nothing and sends nothing.
 */
public class OneSignal {
    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }
}
