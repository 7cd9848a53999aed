// GuoPan SDK stand-in: login result.
package com.flamingo.sdk.access;

public class GPUserResult {

    public int mErrCode;
}
