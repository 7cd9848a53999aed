/*
 * Converts the framework's payment request into the channel SDK's buy call and reports the outcome
 * through the SSPSDK listener. Role and payment data are copied field by field into a single
 * payment object. The asynchronous result becomes 1000 on success and 1001 on failure.
 */
package com.zenlara.guopan;

import android.text.TextUtils;

import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.IGPPayObsv;
import com.sspyx.psdk.SSPSDK;
import com.sspyx.psdk.adapter.PayAdapter;
import com.sspyx.psdk.bean.Payment;
import com.sspyx.psdk.bean.RoleInfo;

public class GPPay extends PayAdapter {

    @Override
    protected void payByChannel(RoleInfo roleInfo, Payment payment) {

        GPSDKGamePayment payParam = new GPSDKGamePayment();
        payParam.mItemName = payment.getProductName();
        // TextUtils.isEmpty is true for both null and "", so a missing description falls back to
        // the product name.
        if (TextUtils.isEmpty(payment.getProductDesc())){
            payParam.mPaymentDes = payment.getProductName();
        }else {
            payParam.mPaymentDes = payment.getProductDesc();
        }
        // The price is divided by 100 before it is sent, so 650 becomes 6.5.
        payParam.mItemPrice = payment.getProductPrice()/100f;
        // The purchase is sent as one item, with the original price equal to the current price.
        payParam.mItemOrigPrice = payment.getProductPrice()/100f;
        payParam.mItemId = payment.getProductId();
        payParam.mItemCount = 1;
        payParam.mSerialNumber = payment.getOrderId();
        payParam.mReserved = SSPSDK.getInstance().getChannelID()+"";//透传参数
        payParam.mCurrentActivity = SSPSDK.getInstance().getContext();
        payParam.mPlayerId = roleInfo.getRoleId();
        payParam.mPlayerNickName = roleInfo.getRoleName();
        payParam.mServerId = roleInfo.getServerId();
        payParam.mServerName = roleInfo.getServerName();
        payParam.mRate = payment.getRatio();

        GPApiFactory.getGPApi().buy(payParam, new IGPPayObsv() {
            @Override
            public void onPayFinish(GPPayResult result) {
                // A null result triggers no listener call at all, and any non-zero mErrCode counts
                // as a failure.
                if (result != null) {
                    if (result.mErrCode == 0) {
                        SSPSDK.getInstance().getListener().onPay(1000, "pay success");
                    } else {
                        SSPSDK.getInstance().getListener().onPay(1001, "pay fail");
                    }
                }
            }
        });

    }


    @Override
    public boolean isSupportMethod(String methodName) {
        // Claims support for every method name.
        return true;
    }
}
