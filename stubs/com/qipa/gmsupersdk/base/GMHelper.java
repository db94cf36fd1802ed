// Stand-in for the GM store SDK: no store server is reached; a plain dialog shows the store it is asked for.
package com.qipa.gmsupersdk.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.qipa.gmsupersdk.constant.FunctionType;

public class GMHelper {
    private static final GMHelper api = new GMHelper();

    public static GMHelper geApi() {
        return api;
    }

    public void openGMStore(FunctionType type, Activity activity, final IGmTopupListen listen) {
        Log.i("GMHelper", "openGMStore: " + type);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(type.name());
        if (listen != null) {
            builder.setPositiveButton("Top up", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listen.onTopupClick();
                }
            });
        }
        builder.show();
    }
}
