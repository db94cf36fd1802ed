// Stand-in for the channel SDK's sign-in and payment service: no account or payment server is reached.
// Sign-in makes the account id and a new session token here; every payment is answered unpaid.
package com.supersdk;

import android.os.Bundle;
import android.util.Log;

import java.util.UUID;

public class SuperSdk {
    private static String account;
    private static int accounts;

    public interface LoginListener {
        void onLogin(String accountId, String session);
    }

    public interface PayListener {
        void onPayResult(boolean paid, Bundle order);
    }

    public static void login(LoginListener listener) {
        if (account == null) {
            account = "guest" + (++accounts);
        }
        listener.onLogin(account, UUID.randomUUID().toString());
    }

    public static void logout() {
        account = null;
    }

    public static void pay(Bundle order, PayListener listener) {
        listener.onPayResult(false, order);
    }

    public static void submitRoleData(int key, int level, String channelJson) {
        Log.i("SuperSdk", "submitRoleData: key=" + key + " level=" + level + " data=" + channelJson);
    }
}
