// GuoPan SDK stand-in: hands out the one stand-in api.
package com.flamingo.sdk.access;

import android.content.Context;

public class GPApiFactory {

    private static IGPApi api;

    public static void getGPApiForMarshmellow(Context context, Callback callback) {
        api = new IGPApi();
        callback.onCallBack(api);
    }

    public static IGPApi getGPApi() {
        return api;
    }
}
