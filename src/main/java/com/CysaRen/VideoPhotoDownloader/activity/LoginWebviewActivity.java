package com.CysaRen.VideoPhotoDownloader.activity;

import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.CysaRen.VideoPhotoDownloader.Utils.SessionPrefs;

/**
 * Instagram's login page in a WebView. Once the page's cookies hold a session id, the session is
 * kept in SessionPrefs, so that later requests carry it, and the screen closes.
 */
public class LoginWebviewActivity extends BaseActivity {
    static final String LOGIN_URL = "https://www.instagram.com/accounts/login/";

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                saveSession(CookieManager.getInstance().getCookie(url));
            }
        });
        webView.loadUrl(LOGIN_URL);
    }

    private void saveSession(String cookies) {
        String sessionId = cookieValue(cookies, "sessionid");
        if (sessionId == null || sessionId.isEmpty()) {
            return;
        }
        SessionPrefs prefs = SessionPrefs.getInstance(this);
        prefs.putString(SessionPrefs.KEY_COOKIES, cookies);
        prefs.putString(SessionPrefs.KEY_SESSION_ID, sessionId);
        prefs.putString(SessionPrefs.KEY_USER_ID, cookieValue(cookies, "ds_user_id"));
        prefs.putString(SessionPrefs.KEY_CSRF, cookieValue(cookies, "csrftoken"));
        prefs.putString(SessionPrefs.KEY_USER_AGENT, webView.getSettings().getUserAgentString());
        prefs.putBoolean(SessionPrefs.KEY_IS_LOGGED_IN, true);
        finish();
    }

    /**
     * The value of one cookie in a "name=value; name2=value2" string, or null when it is absent.
     */
    static String cookieValue(String cookies, String name) {
        if (cookies == null) {
            return null;
        }
        for (String cookie : cookies.split(";")) {
            String[] parts = cookie.trim().split("=", 2);
            if (parts.length == 2 && parts[0].equals(name)) {
                return parts[1];
            }
        }
        return null;
    }
}
