// SongShu SDK stand-in: base of a channel's user plugin.
package com.sspyx.psdk.adapter;

import com.sspyx.psdk.plugin.IUser;

public abstract class UserAdapter implements IUser {

    protected LoginCallBack loginCallBack;

    @Override
    public void login(LoginCallBack callBack) {
        loginCallBack = callBack;
    }
}
