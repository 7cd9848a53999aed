// GuoPan SDK stand-in: the api once ready.
package com.flamingo.sdk.access;

public interface Callback {

    void onCallBack(IGPApi api);
}
