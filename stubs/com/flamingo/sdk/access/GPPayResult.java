// GuoPan SDK stand-in: purchase result.
package com.flamingo.sdk.access;

public class GPPayResult {

    public int mErrCode;
}
