// Replaces the WebView cache library: how cached files are used.
package ren.yale.android.cachewebviewlib;

public enum CacheType {
    FORCE
}
