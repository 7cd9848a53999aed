/*
 * Sets up one shared WebView for the game. initWebView enables script and DOM storage, turns on
 * remote content debugging only when isDebug is true, and routes every resource request through
 * the cache interceptor; a null from the interceptor lets the WebView fetch the resource itself.
 * loadUrl and destoryWebView act on the WebView that initWebView stored, so it must run first.
 */
package com.yx.sanhai.webview;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class MyWebViewHelp {

    private static final MyWebViewHelp instance = new MyWebViewHelp();

    private WebView webView;

    public static MyWebViewHelp getInstance() {
        return instance;
    }

    public MyWebViewHelp initWebView(Activity activity, WebView webView, String gameUrl, boolean isDebug) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        WebView.setWebContentsDebuggingEnabled(isDebug);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return WebViewCacheInterceptorInst.getInstance().interceptRequest(request);
            }
        });
        return this;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    /**
     * Needs the WebView to have a parent view; afterwards the field is null, so initWebView must
     * run again before loadUrl.
     */
    public void destoryWebView() {
        ((ViewGroup) webView.getParent()).removeView(webView);
        webView.destroy();
        webView = null;
    }
}
