// GuoPan SDK stand-in: role upload result.
package com.flamingo.sdk.access;

public class GPUploadPlayerInfoResult {
}
