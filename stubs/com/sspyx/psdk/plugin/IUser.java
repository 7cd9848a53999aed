// SongShu SDK stand-in: what a channel's user plugin does.
package com.sspyx.psdk.plugin;

import com.sspyx.psdk.bean.RoleInfo;

public interface IUser {

    void login(LoginCallBack callBack);

    void submitExtraData(RoleInfo roleInfo);

    void switchLogin();

    void logout();

    void queryAntiAddiction();

    void exit();

    boolean isSupportMethod(String methodName);

    interface LoginCallBack {
        void doLoginVerify(String data);
    }
}
