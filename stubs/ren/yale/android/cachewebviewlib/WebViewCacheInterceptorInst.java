// Replaces the WebView cache library: serves cacheable GETs from okhttp's size-bounded disk cache.
package ren.yale.android.cachewebviewlib;

import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WebViewCacheInterceptorInst {

    private static final WebViewCacheInterceptorInst instance = new WebViewCacheInterceptorInst();

    private WebViewCacheInterceptor.Builder builder;
    private OkHttpClient client;

    public static WebViewCacheInterceptorInst getInstance() {
        return instance;
    }

    public void init(WebViewCacheInterceptor.Builder builder) {
        this.builder = builder;
        client = builder.http.cache(new Cache(builder.cachePath, builder.cacheSize)).build();
    }

    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (client == null || !"GET".equals(request.getMethod())
                || !builder.extensionConfig.canCache(MimeTypeMap.getFileExtensionFromUrl(url))) {
            return null;
        }
        try {
            Response response = null;
            if (builder.cacheType == CacheType.FORCE) {
                response = client.newCall(new Request.Builder().url(url).cacheControl(CacheControl.FORCE_CACHE).build()).execute();
            }
            if (response == null || response.code() == 504) {
                response = client.newCall(new Request.Builder().url(url).build()).execute();
            }
            if (builder.debug) {
                Log.d("WebViewCacheInterceptor", url + " " + response);
            }
            if (!response.isSuccessful()) {
                response.close();
                return null;
            }
            MediaType type = response.body().contentType();
            byte[] bytes = response.body().bytes();
            return new WebResourceResponse(type == null ? null : type.type() + "/" + type.subtype(),
                    type == null || type.charset() == null ? null : type.charset().name(), new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
    }
}
