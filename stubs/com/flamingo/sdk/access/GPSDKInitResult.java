// GuoPan SDK stand-in: init result.
package com.flamingo.sdk.access;

public class GPSDKInitResult {

    public int mInitErrCode;
}
