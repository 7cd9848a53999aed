// GuoPan SDK stand-in: exit UI result.
package com.flamingo.sdk.access;

public class GPExitResult {

    public int mResultCode;
}
