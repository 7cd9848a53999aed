// GuoPan SDK stand-in: exit UI choice.
package com.flamingo.sdk.access;

public interface IGPExitObsv {

    void onExitFinish(GPExitResult result);
}
