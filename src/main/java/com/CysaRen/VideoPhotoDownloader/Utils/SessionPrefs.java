/*
 * Wraps one private SharedPreferences file holding login session data under the KEY_ names.
 * getInstance keeps the first instance it builds and ignores later contexts. The public
 * constructor can still make separate wrappers over the same file. Getters return fixed defaults
 * for missing keys: false, 0, an empty string, or ApiDefaults.DEFAULT_USER_AGENT. Every write goes
 * through apply.
 */
package com.CysaRen.VideoPhotoDownloader.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.CysaRen.VideoPhotoDownloader.api.ApiDefaults;

public class SessionPrefs {
    /**
     * These names are public and not final, and PREFS_NAME is read only when a wrapper is
     * constructed.
     */
    public static  String PREFS_NAME = "InstaPro";
    public static  String KEY_SESSION_ID = "session_id";
    public static  String KEY_USER_ID = "user_id";
    public static  String KEY_COOKIES = "Cookies";
    public static  String KEY_CSRF= "csrf";
    public static  String KEY_USER_AGENT = "useragent";
    public static  String KEY_IS_LOGGED_IN="IsInstaLogin";
    public static  String KEY_USERNAME="Username";
    public static  String KEY_FULLNAME="Fullname";
    public static  String KEY_PROFILE_IMAGE_URL="ProfileImageUrl";
    public static  String KEY_SHOW_HOW_TO="IsShoHowToInsta";
    public static  String KEY_MULTI_USER_LIST="MultiUserList";

    private static SessionPrefs instance;

    private  SharedPreferences prefs;
    private Context context;

    public SessionPrefs(Context context) {
        this.context=context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SessionPrefs getInstance(Context context){
        if(null == instance){
            instance = new SessionPrefs(context);
        }
        return instance;
    }

    /**
     * Removes every key in the file, login state included.
     */
    public void clear(){
        this.prefs.edit().clear().apply();
    }

    public Boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }


    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }


    public String getString(String key) {
        return prefs.getString(key, "");
    }
    public String getStringOrDefault(String key) {
        return prefs.getString(key, ApiDefaults.DEFAULT_USER_AGENT);
    }

    /**
     * apply updates memory at once and writes to disk later. A null value throws
     * NullPointerException on unboxing, as in putInt.
     */
    public void putBoolean(String key, Boolean value) {
        this.prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key,  Integer value) {
      this.prefs.edit().putInt(key, value).apply();
    }

    /**
     * A null value removes the key, so getString then returns the empty default.
     */
    public  void putString(String key,  String value) {
        this.prefs.edit().putString(key, value).apply();
    }




}
