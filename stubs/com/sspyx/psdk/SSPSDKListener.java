// SongShu SDK stand-in: the game's callbacks from the SDK.
package com.sspyx.psdk;

public interface SSPSDKListener {

    void onInit(int code);

    void onLogin(int code, String message);

    void onLogout(int code);

    void onPay(int code, String message);

    void onExit(int code);

    void onAntiAddiction(int age);
}
