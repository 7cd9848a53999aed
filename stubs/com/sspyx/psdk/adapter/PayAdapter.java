// SongShu SDK stand-in: base of a channel's pay plugin.
package com.sspyx.psdk.adapter;

import com.sspyx.psdk.bean.Payment;
import com.sspyx.psdk.bean.RoleInfo;

public abstract class PayAdapter {

    public void pay(RoleInfo roleInfo, Payment payment) {
        payByChannel(roleInfo, payment);
    }

    protected abstract void payByChannel(RoleInfo roleInfo, Payment payment);

    public abstract boolean isSupportMethod(String methodName);
}
