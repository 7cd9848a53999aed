// GuoPan SDK stand-in: the account's certification.
package com.flamingo.sdk.access;

public class GPQueryCertInfo {

    public boolean mHasCertified;
    public int mAge;
}
