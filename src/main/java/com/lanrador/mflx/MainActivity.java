/*
 * Hosts the game on the Cocos2d-x activity and wraps the channel SDK's sign-in, payment and role
 * report for the script bridge. onCreate hands the activity to Bridge before running vs's init.
 * login keeps the account and session from the sign-in callback in two fields, which
 * getLoginAccount and getLoginSession read back. Until a callback arrives, both getters return the
 * empty string. sdkPay packs its arguments into a Bundle order, and gameSwitchAccount signs out
 * and then signs in again.
 */
package com.lanrador.mflx;

import android.os.Bundle;
import android.util.Log;

import com.sp.vs.vs;
import com.supersdk.SuperSdk;

import org.cocos2dx.javascript.helper.Bridge;
import org.cocos2dx.lib.Cocos2dxActivity;

public class MainActivity extends Cocos2dxActivity {
    static String TAG = "MainActivity";

    /**
     * Empty rather than null before the first sign-in callback, so callers can test isEmpty
     * without a null check.
     */
    private String loginAccount = "";
    private String loginSession = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bridge.setContext(this);
        new vs().init(this);
    }

    public void login() {
        SuperSdk.login(new SuperSdk.LoginListener() {
            @Override
            public void onLogin(String accountId, String session) {
                // Both values are replaced together on every callback, so after a switch of
                // account neither getter returns the old session.
                loginAccount = accountId;
                loginSession = session;
                Log.i(TAG, "login: " + accountId);
            }
        });
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public String getLoginSession() {
        return loginSession;
    }

    public void sdkPay(int unitPrice, int count, int roleId, String productId, String product, String extra,
            String zone, String desc) {
        // The Bundle keys are the parameter names; the result listener reads productId back from
        // the order it is given.
        Bundle order = new Bundle();
        order.putInt("unitPrice", unitPrice);
        order.putInt("count", count);
        order.putInt("roleId", roleId);
        order.putString("productId", productId);
        order.putString("product", product);
        order.putString("extra", extra);
        order.putString("zone", zone);
        order.putString("desc", desc);
        SuperSdk.pay(order, new SuperSdk.PayListener() {
            @Override
            public void onPayResult(boolean paid, Bundle order) {
                // Gives, for example, "payment refused: p1", and BridgeTest matches this exact
                // text.
                Log.i(TAG, (paid ? "paid: " : "payment refused: ") + order.getString("productId"));
            }
        });
    }

    public void sdkOutInGame(int key, int level, String channelJson) {
        SuperSdk.submitRoleData(key, level, channelJson);
    }

    public void gameSwitchAccount() {
        // Signing out first clears the account SuperSdk holds; with the SuperSdk shown here, login
        // would otherwise hand back the same account.
        SuperSdk.logout();
        login();
    }
}
