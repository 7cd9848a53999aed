/*
 * Bridges a web game page and the SongShu SDK through one shared instance. active() must run
 * first: it stores the WebView and, only when the SDK is enabled, exposes this object to page
 * script. initSDK() then stores the Activity and registers this object as the SDK's listener. Page
 * calls are handed to that Activity's UI thread, and every SDK result is turned into script by
 * callPage and run in the stored WebView.
 */
package com.yx.sanhai.utils;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sspyx.psdk.SSPPay;
import com.sspyx.psdk.SSPSDK;
import com.sspyx.psdk.SSPSDKListener;
import com.sspyx.psdk.SSPUser;
import com.sspyx.psdk.bean.Payment;
import com.sspyx.psdk.bean.RoleInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page calls the SDK through "SongShuSDK" and hears each callback as onSongShuSDK(name, code[, message]).
 */
public class SongShuSDKHelp implements SSPSDKListener {

    private static final SongShuSDKHelp instance = new SongShuSDKHelp();

    private WebView webView;
    /**
     * When false, initSDK returns at once, so activity stays null and the SDK never gets a
     * listener.
     */
    private boolean isUseSongShuSDK;
    private String gameVersion;
    /**
     * Set only by initSDK; the page methods and onExit use it, so they need initSDK to have run
     * first.
     */
    private Activity activity;
    private boolean isDebug;

    public static SongShuSDKHelp getInstance() {
        return instance;
    }

    public void active(WebView webView, boolean isUseSongShuSDK, String gameVersion) {
        this.webView = webView;
        this.isUseSongShuSDK = isUseSongShuSDK;
        this.gameVersion = gameVersion;
        if (isUseSongShuSDK) {
            // WebView shows an injected object to script only after the next page load, so this
            // must run before the game URL is loaded.
            webView.addJavascriptInterface(this, "SongShuSDK");
        }
    }

    public boolean isActive() {
        return isUseSongShuSDK;
    }

    public void initSDK(Activity activity, boolean isDebug) {
        if (!isActive()) {
            return;
        }
        this.activity = activity;
        this.isDebug = isDebug;
        // Results of this and later SDK calls come back through the listener methods below.
        SSPSDK.getInstance().init(activity, this);
    }

    @Override
    public void onInit(int code) {
        callPage("onInit", code, null);
    }

    @Override
    public void onLogin(int code, String message) {
        callPage("onLogin", code, message);
    }

    @Override
    public void onLogout(int code) {
        callPage("onLogout", code, null);
    }

    @Override
    public void onPay(int code, String message) {
        callPage("onPay", code, message);
    }

    @Override
    public void onExit(int code) {
        callPage("onExit", code, null);
        // Only code 1000 closes the game; any other exit code, such as 1001, is only reported to
        // the page.
        if (code == 1000) {
            activity.finish();
        }
    }

    @Override
    public void onAntiAddiction(int age) {
        // The age travels in the code slot, so the page reads it as the second argument.
        callPage("onAntiAddiction", age, null);
    }

    private void callPage(String name, int code, String message) {
        // For onPay with code 1000 and message "pay success", this builds onSongShuSDK("onPay",
        // 1000, "pay success"); a null message drops the third argument. JSONObject.quote escapes
        // quotes inside the message, so login data such as {"uid":"u1"} arrives as one string
        // argument.
        String js = "onSongShuSDK(\"" + name + "\", " + code + (message == null ? "" : ", " + JSONObject.quote(message)) + ")";
        if (isDebug) {
            Log.d("SongShuSDKHelp", js);
        }
        webView.evaluateJavascript(js, null);
    }

    @JavascriptInterface
    public void login() {
        // JavaScript interface methods run off the main thread, so each SDK call is posted to the
        // Activity's UI thread.
        activity.runOnUiThread(SSPUser.getInstance()::login);
    }

    @JavascriptInterface
    public void logout() {
        activity.runOnUiThread(SSPUser.getInstance()::logout);
    }

    @JavascriptInterface
    public void switchLogin() {
        activity.runOnUiThread(SSPUser.getInstance()::switchLogin);
    }

    @JavascriptInterface
    public void submitExtraData(String roleJson) throws JSONException {
        // Parsing happens on the calling thread, so a missing or mistyped required field throws
        // JSONException to the page and nothing is posted; partyName alone is optional and becomes
        // an empty string when absent.
        JSONObject role = new JSONObject(roleJson);
        RoleInfo roleInfo = new RoleInfo(role.getInt("dataType"), role.getString("roleId"), role.getString("roleName"),
                role.getInt("roleLevel"), role.getString("serverId"), role.getString("serverName"),
                role.getInt("vipLevel"), role.optString("partyName"));
        activity.runOnUiThread(() -> SSPUser.getInstance().submitExtraData(roleInfo));
    }

    @JavascriptInterface
    public void pay(String paymentJson) throws JSONException {
        JSONObject product = new JSONObject(paymentJson);
        // productDesc alone is optional; productPrice and ratio must read as integers.
        Payment payment = new Payment(product.getString("productId"), product.getString("productName"),
                product.optString("productDesc"), product.getInt("productPrice"), product.getString("orderId"),
                product.getInt("ratio"));
        activity.runOnUiThread(() -> SSPPay.getInstance().pay(payment));
    }

    @JavascriptInterface
    public void queryAntiAddiction() {
        activity.runOnUiThread(SSPUser.getInstance()::queryAntiAddiction);
    }

    @JavascriptInterface
    public void exit() {
        activity.runOnUiThread(SSPUser.getInstance()::exit);
    }

    @JavascriptInterface
    public String getGameVersion() {
        return gameVersion;
    }
}
