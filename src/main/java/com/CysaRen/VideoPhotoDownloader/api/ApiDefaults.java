package com.CysaRen.VideoPhotoDownloader.api;

import android.content.Context;

import com.CysaRen.VideoPhotoDownloader.Utils.SessionPrefs;

/**
 * The cookie and user agent that the Instagram requests carry, read from the saved login session.
 */
public class ApiDefaults {
    /**
     * Sent until a login has saved the WebView's own user agent.
     */
    public static final String DEFAULT_USER_AGENT = "Mozilla/5.0 (Linux; Android 13; Pixel 7) AppleWebKit/537.36 "
            + "(KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36";

    public static String getUserAgent(Context context) {
        return SessionPrefs.getInstance(context).getStringOrDefault(SessionPrefs.KEY_USER_AGENT);
    }

    /**
     * The session's cookie string, or "" before any login.
     */
    public static String getCookie(Context context) {
        return SessionPrefs.getInstance(context).getString(SessionPrefs.KEY_COOKIES);
    }
}
