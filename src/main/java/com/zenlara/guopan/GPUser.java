/*
 * Connects the framework's user operations to the channel SDK: login, logout, role reporting, the
 * anti-addiction query and exit. The constructor registers an ActivityAdapter whose onCreate
 * fetches the channel API asynchronously and stores it in mIGPApi. It then initialises the API
 * with APP_ID and APP_KEY from the plugin's dev info and subscribes to SDK-side logout. Methods
 * that use mIGPApi depend on that callback having run. Results go through SSPSDK's listener, with
 * 1000 for success and 1001 for failure.
 */
package com.zenlara.guopan;

import android.app.Activity;
import android.content.Context;

import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPQueryCertInfo;
import com.flamingo.sdk.access.GPQueryCertResult;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPQueryCertInfoObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.sspyx.psdk.SSPSDK;
import com.sspyx.psdk.adapter.ActivityAdapter;
import com.sspyx.psdk.adapter.UserAdapter;
import com.sspyx.psdk.bean.RoleInfo;
import com.sspyx.psdk.plugin.IUser;
import com.sspyx.psdk.plugin.PluginFactory;

import java.util.Arrays;

public class GPUser extends UserAdapter {

    /**
     * Set only inside the getGPApiForMarshmellow callback, and null until that callback runs.
     */
    private IGPApi mIGPApi;

    /**
     * Taken from SSPSDK at construction and later cast to Activity for mIGPApi.onCreate, so it
     * must be an Activity.
     */
    private Context mContext;

    /**
     * Backs isSupportMethod, which answers true only for "exit".
     */
    private static final String[] supportedMethods = {"exit"};

    public GPUser() {

        mContext = SSPSDK.getInstance().getContext();

        // The setup is deferred to the activity's onCreate hook rather than run in the
        // constructor.
        SSPSDK.getInstance().setActivity(new ActivityAdapter() {

            @Override
            public void onCreate() {
                GPApiFactory.getGPApiForMarshmellow(mContext, new Callback() {
                    @Override
                    public void onCallBack(IGPApi gpapi) { 
                        mIGPApi = gpapi;

                        mIGPApi.setLogOpen(false);

                        mIGPApi.onCreate((Activity) mContext);

                        mIGPApi.initSdk(mContext, (String) PluginFactory.getInstance().getDevInfo().get("APP_ID"), (String) PluginFactory.getInstance().getDevInfo().get("APP_KEY"), new IGPSDKInitObsv() {
                            @Override
                            public void onInitFinish(GPSDKInitResult result) {
                                // Code 0 becomes onInit(1000) and codes 1 to 3 become
                                // onInit(1001). Any other code produces no init callback.
                                switch (result.mInitErrCode) {
                                    case 0:
                                        SSPSDK.getInstance().getListener().onInit(1000);
                                        break;
                                    case 1:
                                    case 2:
                                    case 3:
                                        SSPSDK.getInstance().getListener().onInit(1001);
                                        break;
                                }
                            }
                        });

                        mIGPApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {

                            @Override
                            public void onSdkLogout() {
                                SSPSDK.getInstance().getListener().onLogout(1000);
                            }

                            @Override
                            public void onSdkSwitchAccount() {

                            }
                        });
                    }
                });
            }
        });
    }


    @Override
    public void login(IUser.LoginCallBack callBack) {
        // The result handler uses the inherited loginCallBack field, not the callBack parameter.
        super.login(callBack);

        mIGPApi.login(mContext, new IGPUserObsv() {

            @Override
            public void onFinish(GPUserResult result) {
                switch (result.mErrCode) {
                    case 0:
                        // On success, uid and token are passed to doLoginVerify as a JSON string;
                        // for example, uin 42 and token abc give {"uid":"42", "token":"abc"}.
                        // Codes other than 0 and 1 are dropped.
                        loginCallBack.doLoginVerify("{\"uid\":\"" + mIGPApi.getLoginUin() + "\", \"token\":\"" + mIGPApi.getLoginToken() + "\"}");
                        break;
                    case 1:
                        //登录失败
                        SSPSDK.getInstance().getListener().onLogin(1001,"login fail");
                        break;
                }
            }
        });
    }

    @Override
    public void submitExtraData(RoleInfo roleInfo) {
        GPSDKPlayerInfo playerInfo = new GPSDKPlayerInfo();

        // 将角色数据类型映射为SDK的上报类型
        switch (roleInfo.getDataType()){
            // Data types outside 1 to 4 leave mType at the value GPSDKPlayerInfo starts with.
            case 1:
                playerInfo.mType = 102;
                break;
            case 2:
                playerInfo.mType = 100;
                break;
            case 3:
                playerInfo.mType = 101;
                break;
            case 4:
                playerInfo.mType = 103;
                break;
        }

        // Level and VIP level become strings by concatenation, so level 15 becomes "15". The
        // balance is always reported as 0.
        playerInfo.mGameLevel = roleInfo.getRoleLevel()+"";
        playerInfo.mPlayerId = roleInfo.getRoleId();
        playerInfo.mPlayerNickName = roleInfo.getRoleName();
        playerInfo.mServerId = roleInfo.getServerId();
        playerInfo.mServerName = roleInfo.getServerName();
        playerInfo.mBalance = 0;
        playerInfo.mGameVipLevel = roleInfo.getVipLevel()+"";
        playerInfo.mPartyName = roleInfo.getPartyName();


        // The upload result is not inspected, so this report never reaches the listener.
        mIGPApi.uploadPlayerInfo(playerInfo, new IGPUploadPlayerInfoObsv() {
            @Override
            public void onUploadFinish(GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {

            }
        });
    }

    @Override
    public void switchLogin() {
        // Switching accounts only logs out; no new login starts here.
        logout();
    }

    @Override
    public void logout() {
        mIGPApi.logout();
        // The listener is told the logout succeeded right after the call, without waiting for the
        // SDK.
        SSPSDK.getInstance().getListener().onLogout(1000);
    }

    @Override
    public void queryAntiAddiction() {
        // Gets the API from GPApiFactory.getGPApi() rather than from mIGPApi. An age is passed
        // only for a certified user; uncertified users and failed queries both report 0.
        GPApiFactory.getGPApi().queryCertInfo(new IGPQueryCertInfoObsv() {
            @Override
            public void onQueryCertInfoFinish(GPQueryCertResult result, GPQueryCertInfo certInfo) {
                if (result.mErrCode == 0) {
                    //查询成功
                    if(certInfo.mHasCertified){
                        SSPSDK.getInstance().getListener().onAntiAddiction(certInfo.mAge);
                    }else{
                        SSPSDK.getInstance().getListener().onAntiAddiction(0);
                    }
                } else {
                    //查询失败
                    SSPSDK.getInstance().getListener().onAntiAddiction(0);
                }
            }
        });
    }

    @Override
    public void exit() {
        mIGPApi.exit(new IGPExitObsv() {
            @Override
            public void onExitFinish(GPExitResult result) {
                // Result 1 reports onExit(1000) and result 6 reports onExit(1001); any other code
                // reports nothing.
                switch (result.mResultCode){
                    case 1:// 退出游戏
                        SSPSDK.getInstance().getListener().onExit(1000);
                        break;
                    case 6:// 不退出游戏
                        //游戏继续
                        SSPSDK.getInstance().getListener().onExit(1001);
                        break;
                }
            }
        });
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Builds a list from the array on each call and checks membership, so only "exit" returns
        // true.
        return Arrays.asList(supportedMethods).contains(methodName);
    }
}
