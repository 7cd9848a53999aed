// Replaces the WebView cache library: the cache's settings.
package ren.yale.android.cachewebviewlib;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

public class WebViewCacheInterceptor {

    public static class Builder {

        final OkHttpClient.Builder http = new OkHttpClient.Builder();
        File cachePath;
        /**
         * Unlike the library, whose default cache size is 100 MB, this size stays 0 unless
         * setCacheSize is called.
         */
        long cacheSize;
        CacheType cacheType;
        CacheExtensionConfig extensionConfig = new CacheExtensionConfig();
        boolean debug;

        public Builder(Context context) {
            cachePath = context.getCacheDir();
        }

        public Builder setCachePath(File cachePath) {
            this.cachePath = cachePath;
            return this;
        }

        public Builder setCacheSize(long cacheSize) {
            this.cacheSize = cacheSize;
            return this;
        }

        public Builder setConnectTimeoutSecond(long seconds) {
            http.connectTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        public Builder setReadTimeoutSecond(long seconds) {
            http.readTimeout(seconds, TimeUnit.SECONDS);
            return this;
        }

        public Builder setCacheType(CacheType cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        public Builder setCacheExtensionConfig(CacheExtensionConfig extensionConfig) {
            this.extensionConfig = extensionConfig;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }
    }
}
