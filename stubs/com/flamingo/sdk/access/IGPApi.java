// GuoPan SDK stand-in: answers at once; nobody is signed in and nothing paid unless a test sets it.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

public class IGPApi {

    public IGPSDKInnerEventObserver innerEventObserver;
    public GPSDKPlayerInfo playerInfo;
    public GPSDKGamePayment payment;

    public String uin;
    public String token;
    public boolean certified;
    public int age;
    public int exitResultCode = 1;
    public boolean paid;

    public void setLogOpen(boolean open) {
    }

    public void onCreate(Activity activity) {
    }

    public void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv observer) {
        GPSDKInitResult result = new GPSDKInitResult();
        result.mInitErrCode = TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) ? 1 : 0;
        observer.onInitFinish(result);
    }

    public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
        innerEventObserver = observer;
    }

    public void login(Context context, IGPUserObsv observer) {
        GPUserResult result = new GPUserResult();
        result.mErrCode = uin == null ? 1 : 0;
        observer.onFinish(result);
    }

    public String getLoginUin() {
        return uin;
    }

    public String getLoginToken() {
        return token;
    }

    public void uploadPlayerInfo(GPSDKPlayerInfo playerInfo, IGPUploadPlayerInfoObsv observer) {
        this.playerInfo = playerInfo;
        observer.onUploadFinish(new GPUploadPlayerInfoResult());
    }

    public void logout() {
        uin = null;
        token = null;
    }

    public void queryCertInfo(IGPQueryCertInfoObsv observer) {
        GPQueryCertResult result = new GPQueryCertResult();
        GPQueryCertInfo certInfo = new GPQueryCertInfo();
        certInfo.mHasCertified = certified;
        certInfo.mAge = age;
        observer.onQueryCertInfoFinish(result, certInfo);
    }

    public void exit(IGPExitObsv observer) {
        GPExitResult result = new GPExitResult();
        result.mResultCode = exitResultCode;
        observer.onExitFinish(result);
    }

    public void buy(GPSDKGamePayment payment, IGPPayObsv observer) {
        this.payment = payment;
        GPPayResult result = new GPPayResult();
        result.mErrCode = paid ? 0 : 1;
        observer.onPayFinish(result);
    }
}
