/*
 * Robolectric tests that launch MainActivity and drive it through the SongShu bridge found on its
 * WebView, with IGPApi answering each call at once. launch() runs before each test and is called
 * again when a test changes flags, meta-data or settings, re-creating the activity and re-reading
 * the bridge and the api. Results are checked against the last script the WebView evaluated.
 */
package com.yx.sanhai;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.view.*;
import android.webkit.*;

import com.flamingo.sdk.access.*;
import com.sspyx.psdk.*;
import com.sspyx.psdk.adapter.ActivityAdapter;
import com.sspyx.psdk.plugin.PluginFactory;
import com.sun.net.httpserver.HttpServer;
import com.yx.sanhai.utils.SongShuSDKHelp;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.lang.reflect.*;
import java.net.InetSocketAddress;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final String GAME_URL = "https://game-web.example/androidsongshu/1.0.1/web-mobile/index.html?time=";
    /**
     * org.json accepts the unquoted keys and values here; %d fills in dataType.
     */
    static final String ROLE = "{dataType:%d, roleId:r1, roleName:Ann, roleLevel:12, serverId:s1, serverName:S1, vipLevel:3, partyName:P}";

    /**
     * Taken when the test object is built, before launch, so the timestamp in the loaded URL must
     * be at least this.
     */
    final long startedAt = System.currentTimeMillis();
    ActivityController<MainActivity> controller;
    MainActivity activity;
    WebView webView;
    SongShuSDKHelp page;
    IGPApi api;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        webView = activity.findViewById(R.id.webview);
        // Null when the SDK is turned off, since then no interface is added.
        page = (SongShuSDKHelp) shadowOf(webView).getJavascriptInterface("SongShuSDK");
        api = GPApiFactory.getGPApi();
    }

    // ' stands for " in the arguments that the page heard last, which it then forgets.
    void assertHeard(String arguments) {
        assertEquals("onSongShuSDK(" + arguments.replace('\'', '"') + ")", shadowOf(webView).getLastEvaluatedJavascript());
        // Evaluating null clears that record, so a later check cannot match this call again.
        webView.evaluateJavascript(null, null);
    }

    @Test
    public void launchAsksPermissionsLoadsTheGameAndStartsTheSDK() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(10008, request.requestCode);
        assertEquals("[android.permission.READ_PHONE_STATE, android.permission.WRITE_EXTERNAL_STORAGE]",
                Arrays.toString(request.requestedPermissions));
        String url = shadowOf(webView).getLastLoadedUrl();
        // Long.parseLong throws if anything but digits follows the prefix.
        assertTrue(url.startsWith(GAME_URL) && Long.parseLong(url.substring(GAME_URL.length())) >= startedAt);
        assertHeard("'onInit', 1000");
        assertEquals("1.0.1", page.getGameVersion());
        // Without the debug flag only the WebView sits in the layout; the debug test reads a
        // second child.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.mainLayout)).getChildCount());
    }

    @Test
    public void debugBuildAddsAButtonThatReloadsTheGame() {
        // Set before the second launch so the re-created activity sees a debuggable app.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        launch();
        String url = shadowOf(webView).getLastLoadedUrl();
        // Loading a blank page between proves the click reloads the game URL rather than leaving
        // the last one in place.
        webView.loadUrl("about:blank");
        ((ViewGroup) activity.findViewById(R.id.mainLayout)).getChildAt(1).performClick();
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void cacheableRequestsAreFetchedOnceThenServedFromDisk() throws Exception {
        // Port 0 lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        String[] paths = {"/a.json", "/b.png", "/a.json", "/b.png"};
        for (int i = 0; i < paths.length; i++) {
            // Stopping the server before the third request means requests 3 and 4 can only come
            // from disk; since each body echoes its path, request 3 must still read "/a.json".
            if (i == 2) {
                server.stop(0);
            }
            assertEquals(paths[i], new String(request(base + paths[i]).getData().readAllBytes(), UTF_8));
        }
        assertTrue(new File(activity.getCacheDir(), "cache_path_name").list().length > 0);
        // The interceptor declines a .php request with null, handing it back to the WebView, even
        // with the server stopped.
        assertNull(request(base + "/c.php"));
    }

    WebResourceResponse request(String url) {
        // getUrl answers with the URL and any other method with "GET", which is meant for
        // getMethod.
        Object request = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : "GET");
        return shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, (WebResourceRequest) request);
    }

    @Test
    public void lifecycleReachesTheSDKAndDestroyTearsDownTheWebView() {
        List<String> calls = new ArrayList<>();
        // Swapped in after launch, so onCreate is not recorded; only the later lifecycle calls
        // are.
        SSPSDK.getInstance().setActivity(new ActivityAdapter() {
            public void onStart() { calls.add("start"); }
            public void onPause() { calls.add("pause"); }
            public void onResume() { calls.add("resume"); }
            public void onStop() { calls.add("stop"); }
            public void onRestart() { calls.add("restart"); }
            public void onDestroy() { calls.add("destroy"); }
        });
        // restart() runs onStart after onRestart, which is why "start" follows "restart" in the
        // expected order.
        controller.pause().resume().pause().stop().restart().stop().destroy();
        assertEquals("pause resume pause stop restart start stop destroy", String.join(" ", calls));
        assertTrue(shadowOf(webView).wasDestroyCalled());
        assertNull(webView.getParent());
    }

    @Test
    public void backKeyRunsTheChannelExitWhichClosesTheGameOnlyForCodeOne() {
        // A result code other than 1 reaches the page as 1001 and leaves the activity running.
        api.exitResultCode = 6;
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertHeard("'onExit', 1001");
        assertFalse(activity.isFinishing());
        // Result code 1 becomes onExit 1000, which finishes the activity.
        api.exitResultCode = 1;
        page.exit();
        assertHeard("'onExit', 1000");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutTheSDKTheBackKeyFinishes() throws Exception {
        // as in a fresh process, with no plugin loaded
        Field plugin = SSPUser.class.getDeclaredField("plugin");
        plugin.setAccessible(true);
        // With no user plugin, hasExitUI is false for this run.
        plugin.set(SSPUser.getInstance(), null);
        // useSongShuSDK false makes active skip the interface and initSDK return early.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.yx.sanhai")
                .applicationInfo.metaData.putBoolean("useSongShuSDK", false);
        launch();
        assertNull(page);
        // The SDK never received this activity because init did not run.
        assertNotSame(activity, SSPSDK.getInstance().getContext());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void initFailsWithoutAnAppKey() {
        // getDevInfo returns the cached Properties object, so editing it in place reaches init; it
        // is restored right after launch so later tests keep the key.
        Properties devInfo = PluginFactory.getInstance().getDevInfo();
        String appKey = devInfo.getProperty("APP_KEY");
        devInfo.setProperty("APP_KEY", "");
        launch();
        devInfo.setProperty("APP_KEY", appKey);
        // An empty APP_KEY makes the init result an error, which the page hears as 1001.
        assertHeard("'onInit', 1001");
    }

    @Test
    public void loginFailsWithoutAnAccountAndIsVerifiedWithOne() {
        page.login();
        // With no account the login result is an error, reported as 1001 with "login fail".
        assertHeard("'onLogin', 1001, 'login fail'");
        api.uin = "u1";
        api.token = "t1";
        page.login();
        // After the ' to " swap the page must hear onSongShuSDK("onLogin", 1000, "{\"uid\":\"u1\",
        // \"token\":\"t1\"}"), the login data quoted by callPage.
        assertHeard("'onLogin', 1000, '{\\'uid\\':\\'u1\\', \\'token\\':\\'t1\\'}'");
    }

    @Test
    public void roleUploadMapsDataTypesAndCarriesTheRole() throws Exception {
        // dataType 1 to 4 map in order to upload types 102, 100, 101 and 103.
        int[] uploadTypes = {102, 100, 101, 103};
        for (int dataType = 1; dataType <= 4; dataType++) {
            page.submitExtraData(String.format(ROLE, dataType));
            assertEquals(uploadTypes[dataType - 1], api.playerInfo.mType);
        }
        GPSDKPlayerInfo info = api.playerInfo;
        // The level and VIP level arrive as strings, and the balance stays 0.0 because the role
        // carries none.
        assertEquals("12 r1 Ann s1 S1 0.0 3 P", String.join(" ", info.mGameLevel, info.mPlayerId, info.mPlayerNickName,
                info.mServerId, info.mServerName, info.mBalance + "", info.mGameVipLevel, info.mPartyName));
    }

    @Test
    public void logoutSwitchAndTheSDKsOwnLogoutReportLogout() {
        // The page's logout, a switch of account and the SDK's own logout event each report
        // onLogout 1000.
        for (Runnable logout : new Runnable[]{page::logout, page::switchLogin, api.innerEventObserver::onSdkLogout}) {
            logout.run();
            assertHeard("'onLogout', 1000");
        }
    }

    @Test
    public void antiAddictionGivesTheAgeOnlyWhenCertified() {
        // The age is 18, but uncertified accounts report age 0.
        api.age = 18;
        page.queryAntiAddiction();
        assertHeard("'onAntiAddiction', 0");
        api.certified = true;
        page.queryAntiAddiction();
        assertHeard("'onAntiAddiction', 18");
    }

    @Test
    public void payConvertsThePriceAndReportsTheResult() throws Exception {
        page.submitExtraData(String.format(ROLE, 1));
        // productPrice 650 is in fen and productDesc is empty.
        String payment = "{productId:p1, productName:Gems, productDesc:'', productPrice:650, orderId:o1, ratio:10}";
        page.pay(payment);
        assertHeard("'onPay', 1001, 'pay fail'");
        GPSDKGamePayment sent = api.payment;
        // 650 fen reaches the payment as 6.5 yuan, the product name becomes the description, and
        // the player id r1 comes from the role submitted above, which is why this test submits a
        // role first.
        assertEquals("6.5 Gems 1001 r1", sent.mItemPrice + " " + sent.mPaymentDes + " " + sent.mReserved + " " + sent.mPlayerId);
        api.paid = true;
        page.pay(payment);
        assertHeard("'onPay', 1000, 'pay success'");
    }
}
