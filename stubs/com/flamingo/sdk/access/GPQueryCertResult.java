// GuoPan SDK stand-in: certification query result.
package com.flamingo.sdk.access;

public class GPQueryCertResult {

    public int mErrCode;
}
