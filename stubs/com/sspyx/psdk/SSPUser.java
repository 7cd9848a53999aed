// SongShu SDK stand-in: hands the user calls to the channel plugin.
package com.sspyx.psdk;

import com.sspyx.psdk.bean.RoleInfo;
import com.sspyx.psdk.plugin.IUser;

public class SSPUser {

    private static final SSPUser instance = new SSPUser();

    IUser plugin;
    RoleInfo roleInfo;

    public static SSPUser getInstance() {
        return instance;
    }

    // The platform's server check of the login data always passes here.
    public void login() {
        plugin.login(data -> SSPSDK.getInstance().getListener().onLogin(1000, data));
    }

    public void submitExtraData(RoleInfo roleInfo) {
        this.roleInfo = roleInfo;
        plugin.submitExtraData(roleInfo);
    }

    public void switchLogin() {
        plugin.switchLogin();
    }

    public void logout() {
        plugin.logout();
    }

    public void queryAntiAddiction() {
        plugin.queryAntiAddiction();
    }

    public boolean hasExitUI() {
        return plugin != null && plugin.isSupportMethod("exit");
    }

    public void exit() {
        if (hasExitUI()) {
            plugin.exit();
        } else if (SSPSDK.getInstance().getListener() != null) {
            SSPSDK.getInstance().getListener().onExit(1000);
        }
    }
}
