// SongShu SDK stand-in: hands a payment to the channel pay plugin.
package com.sspyx.psdk;

import com.sspyx.psdk.adapter.PayAdapter;
import com.sspyx.psdk.bean.Payment;

public class SSPPay {

    private static final SSPPay instance = new SSPPay();

    PayAdapter plugin;

    public static SSPPay getInstance() {
        return instance;
    }

    public void pay(Payment payment) {
        plugin.pay(SSPUser.getInstance().roleInfo, payment);
    }
}
