/*
 * Hosts the game page in a WebView and connects the activity's lifecycle to SSPSDK. onCreate
 * requests any missing runtime permissions, reads the version and SDK flag from manifest
 * meta-data, builds a timestamped URL and configures the response cache. It then loads the page
 * and hands the WebView, flag and version to SongShuSDKHelp before initialising the SDK. Every
 * later lifecycle, result and configuration callback forwards to SSPSDK only while SongShuSDKHelp
 * reports it active, so the class runs with or without the SDK. Debug builds also get a reload
 * button on the layout.
 */
package com.yx.sanhai;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sspyx.center.widget.NormalDialog;
import com.sspyx.psdk.SSPSDK;
import com.sspyx.psdk.SSPUser;
import com.yx.sanhai.utils.CommonUtils;
import com.yx.sanhai.utils.SongShuSDKHelp;
import com.yx.sanhai.webview.MyWebViewHelp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;
import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

public class MainActivity extends Activity {

    /**
     * Taken from the layout and handed to MyWebViewHelp; onDestroy clears it after the helper has
     * destroyed it.
     */
    private WebView webView;
    private ConstraintLayout mainLayout;
    /**
     * Only initGameUrl sets this, so the debug reload button reloads the URL built at creation,
     * with its original timestamp.
     */
    private String gameUrl;
    /**
     * isDebug comes from CommonUtils.isApkInDebug and controls both the test button and the cache
     * library's debug mode. isUseSongShuSDK comes from manifest meta-data and is passed to
     * SongShuSDKHelp.active.
     */
    private boolean isDebug,isUseSongShuSDK;
    /**
     * This default survives only when the meta-data lookup throws. If the key is missing,
     * Bundle.getString returns null and that null replaces the default.
     */
    private String gameVersion = "1.0.0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //---动态申请权限s
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Collects only the permissions not yet granted, so one request asks for both, one or
            // none of them. The answer arrives in onRequestPermissionsResult.
            List<String> needApplyPerm = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                needApplyPerm.add(Manifest.permission.READ_PHONE_STATE);
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                needApplyPerm.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (needApplyPerm.size() > 0) {
                requestPermissions(needApplyPerm.toArray(new String[needApplyPerm.size()]), 10008);
            }
        }
        //---动态申请权限e

        isDebug = CommonUtils.isApkInDebug(this);

        // isDebug is already set at this point, and the order of the calls below matters.
        // initCache and initTestBtn read isDebug, initAndLoadWebview needs gameUrl, and active
        // needs the meta-data values.
        initPropery();//不可变参数初始化，只执行一次

        initGameUrl();//每次打开动画地址都要刷新时间戳

        // The shared interceptor is initialised before the page is first loaded.
        initCache();

        initAndLoadWebview();

        // Placed after initAndLoadWebview because active needs the WebView to exist and the
        // meta-data to have been read.
        SongShuSDKHelp.getInstance().active(webView,isUseSongShuSDK,gameVersion);

        SongShuSDKHelp.getInstance().initSDK(this, isDebug);

        initTestBtn();
    }

    public void initPropery() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);

            // If the lookup throws, gameVersion stays "1.0.0" and isUseSongShuSDK stays false. A
            // missing key gives null or false respectively.
            gameVersion = appInfo.metaData.getString("gameVersion");
            isUseSongShuSDK = appInfo.metaData.getBoolean("useSongShuSDK");

            Log.d("initPropery", "gameVersion : " + gameVersion +" isUseSongShuSDK : "+isUseSongShuSDK);


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void initGameUrl() {
        // Appending the current time in milliseconds gives the query string a different value each
        // time the activity is created.
        gameUrl = "https://game-web.example/androidsongshu/1.0.1/web-mobile/index.html?time=" + System.currentTimeMillis();
    }

    public void initCache() {
        WebViewCacheInterceptor.Builder builder = new WebViewCacheInterceptor.Builder(this);

        CacheExtensionConfig cc = new CacheExtensionConfig();
        cc.addExtension("json").addExtension("mp3");

        // Caches up to 200 * 1024 * 1024 = 209,715,200 bytes under the app's cache directory, with
        // 20-second connect and read timeouts. CacheType.FORCE and the added json and mp3
        // extensions control what the interceptor stores.
        builder.setCachePath(new File(getCacheDir(), "cache_path_name"))
                .setCacheSize(200 * 1024 * 1024)
                .setConnectTimeoutSecond(20)
                .setReadTimeoutSecond(20)
                .setCacheType(CacheType.FORCE)
                .setCacheExtensionConfig(cc)
                .setDebug(isDebug);

        // The builder's settings take effect only once they are passed to the singleton
        // interceptor here.
        WebViewCacheInterceptorInst.getInstance().init(builder);
    }

    public void initTestBtn() {
        // Release builds get no button, and mainLayout stays null.
        if (isDebug) {
            mainLayout = findViewById(R.id.mainLayout);
            Button testBtn = new Button(this);
            testBtn.setText("刷新");
            testBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reloads through the helper with the existing gameUrl; initGameUrl is not
                    // called again.
                    MyWebViewHelp.getInstance().loadUrl(gameUrl);
                }
            });
            mainLayout.addView(testBtn);
        }
    }

    public WebView initAndLoadWebview() {
        webView = findViewById(R.id.webview);
        // initWebView returns the helper itself, so loadUrl can be chained onto it. The page
        // starts loading before the SDK is activated.
        MyWebViewHelp.getInstance()
                .initWebView(this, webView, gameUrl, isDebug)
                .loadUrl(gameUrl);
        return webView;
    }

    //---SDK的SSPSDK.getInstance().on开头的函数s
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every callback below follows the same pattern: the platform call runs first, and the SDK
        // is told only while it is active.
        if (SongShuSDKHelp.getInstance().isActive()) {
            SSPSDK.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (SongShuSDKHelp.getInstance().isActive()) {
            SSPSDK.getInstance().onStart();
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        if (SongShuSDKHelp.getInstance().isActive()) {
            SSPSDK.getInstance().onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (SongShuSDKHelp.getInstance().isActive()) {
            SSPSDK.getInstance().onResume();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (SongShuSDKHelp.getInstance().isActive()) {
            SSPSDK.getInstance().onNewIntent(intent);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (SongShuSDKHelp.getInstance().isActive()) {
            SSPSDK.getInstance().onStop();
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is torn down before the SDK's onDestroy and before super.onDestroy. This is
        // the only callback where super runs last.
        MyWebViewHelp.getInstance().destoryWebView();
        webView = null;

        if (SongShuSDKHelp.getInstance().isActive()) {
            SSPSDK.getInstance().onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (SongShuSDKHelp.getInstance().isActive()) {
            SSPSDK.getInstance().onRestart();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (SongShuSDKHelp.getInstance().isActive()) {
            SSPSDK.getInstance().onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Adds nothing to the bundle; onCreate rebuilds the fields.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Also receives the answer to the permission request made in onCreate, and forwards it to
        // the SDK only when the SDK is active.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (SongShuSDKHelp.getInstance().isActive()) {
            SSPSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 添加点击tip处理函数
     * 尽可能避免游戏内有弹框重叠确认框的，可以实现自己游戏的退出对话框
     */
    @Override
    public void onBackPressed() {
        // Without the active SDK the back key keeps its default. Otherwise the SDK's own exit UI
        // is used when it exists, else a confirm dialog in which only "是的" calls exit.
        if (!SongShuSDKHelp.getInstance().isActive()) {
            super.onBackPressed();
        } else if (SSPUser.getInstance().hasExitUI()) {
            SSPUser.getInstance().exit();
        } else {
            NormalDialog dialog = new NormalDialog(this, "退出游戏？", "不", null, "是的", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SSPUser.getInstance().exit();
                }
            });
            dialog.show();
        }
    }

    /**
     * 用于拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the SDK is active, the back key is handled here and reported as consumed by
        // returning true; the exit path mirrors onBackPressed. Other keys, or an inactive SDK, get
        // the default handling.
        if (SongShuSDKHelp.getInstance().isActive()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (SSPUser.getInstance().hasExitUI()) {
                    SSPUser.getInstance().exit();
                } else {
                    // Builds the same dialog as onBackPressed.
                    NormalDialog dialog = new NormalDialog(this, "退出游戏？", "不", null, "是的", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SSPUser.getInstance().exit();
                        }
                    });
                    dialog.show();
                }
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    public void initX5() {
    }
}
//---SDK的SSPSDK.getInstance().on开头的函数e
