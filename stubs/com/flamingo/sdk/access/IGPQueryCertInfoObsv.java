// GuoPan SDK stand-in: certification query.
package com.flamingo.sdk.access;

public interface IGPQueryCertInfoObsv {

    void onQueryCertInfoFinish(GPQueryCertResult result, GPQueryCertInfo certInfo);
}
