// SongShu SDK stand-in: the host that loads the channel plugins.
package com.sspyx.psdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.sspyx.psdk.adapter.ActivityAdapter;
import com.sspyx.psdk.adapter.PayAdapter;
import com.sspyx.psdk.plugin.IUser;
import com.sspyx.psdk.plugin.PluginFactory;

public class SSPSDK {

    private static final SSPSDK instance = new SSPSDK();

    private Activity context;
    private SSPSDKListener listener;
    private ActivityAdapter activityAdapter = new ActivityAdapter();

    public static SSPSDK getInstance() {
        return instance;
    }

    public void init(Activity activity, SSPSDKListener listener) {
        this.context = activity;
        this.listener = listener;
        SSPUser.getInstance().plugin = (IUser) newPlugin("USER_PLUGIN");
        SSPPay.getInstance().plugin = (PayAdapter) newPlugin("PAY_PLUGIN");
        activityAdapter.onCreate();
    }

    private Object newPlugin(String key) {
        try {
            return Class.forName(PluginFactory.getInstance().getDevInfo().getProperty(key)).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity getContext() {
        return context;
    }

    public void setActivity(ActivityAdapter activityAdapter) {
        this.activityAdapter = activityAdapter;
    }

    public SSPSDKListener getListener() {
        return listener;
    }

    public String getChannelID() {
        return PluginFactory.getInstance().getDevInfo().getProperty("CHANNEL_ID");
    }

    public void onStart() {
        activityAdapter.onStart();
    }

    public void onPause() {
        activityAdapter.onPause();
    }

    public void onResume() {
        activityAdapter.onResume();
    }

    public void onStop() {
        activityAdapter.onStop();
    }

    public void onRestart() {
        activityAdapter.onRestart();
    }

    public void onDestroy() {
        activityAdapter.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        activityAdapter.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityAdapter.onActivityResult(requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        activityAdapter.onConfigurationChanged(newConfig);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        activityAdapter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
