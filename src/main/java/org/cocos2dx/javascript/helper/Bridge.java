package org.cocos2dx.javascript.helper;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.qipa.gmsupersdk.base.GMHelper;
import com.qipa.gmsupersdk.base.IGmTopupListen;
import com.qipa.gmsupersdk.constant.FunctionType;
import com.lanrador.mflx.CpUtil;
import com.lanrador.mflx.MainActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Bridge {
    static MainActivity activity = null;

    static String TAG = "Bridge";

    /**
     * 给 Bridge 设置上下文
     * @param activity
     */
    public static void setContext(MainActivity activity) {
        Bridge.activity = activity;
    }

    /**
     * 打印log
     * 
     * @param str
     */
    public static void printLog(String str) {
        Log.e(TAG, "=============" + str);
    }

    /**
     * 获取 Native 版本号
     * 
     * @return
     */
    public static String getNativeVersion() {
        String versionName = "1.0.0";
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getApplication().getPackageName(),
                    0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取剪切板中的文字内容
     * 
     * @return
     */
    public static String getClipboardContent() {

        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);// 得到剪切板管理器

        if (cmb == null) {
            return "";
        }

        ClipData clipData = cmb.getPrimaryClip();

        if (clipData != null) {
            ClipData.Item item = clipData.getItemAt(0);
            if (item != null) {
                CharSequence text = item.getText();
                if (text != null) {
                    return text.toString();
                }
            }
        }

        return "";
    }

    /**
     * 像剪切板设置文字
     * 
     * @param data
     */
    @SuppressLint("NewApi")
    public static void setClipboardContent(String data) {

        activity.runOnUiThread(new Runnable() {
            
            @Override
            public void run() {
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb == null) {
                    return;
                }

                ClipData clipData = ClipData.newPlainText("text", data);

                cmb.setPrimaryClip(clipData);
            }
        });
    }

    // 是否 wifi
    public static boolean isWifi() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }

        return false;

    }
    
    /**
     * 是否没有光线传感器
     */
    public static Boolean notHasLightSensorManager() {
        SensorManager sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (sensor == null) {
            return true;
        } else {
            return false;
        }
    }

    /*
     * 设备识别码，当前始终返回空字符串
     */
    public static String getImei() {
        return "";
    }

    /**
     * 获取总内存,单位 kb
     * 
     * @return
     */
    public static int getTotalMem() {

        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

        am.getMemoryInfo(mi);
        int totalMem = (int) (mi.totalMem / 1024);
        Log.d(TAG, "totalMem:======================" + totalMem);
        Log.d(TAG, "memInfo.totalMem:======================" + mi.totalMem);

        return totalMem;
    }

    /**
     * 获取可用内存，单位 kb
     * 
     * @return
     */
    public static int getAvaliMem() {

        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

        am.getMemoryInfo(mi);
        int availMem = (int) (mi.availMem / 1024);
        Log.d(TAG, "availMem:======================" + availMem);

        return availMem;
    }

    /**
     * 获取手机型号
     */
    public static String getPhoneModel() {
        Log.d(TAG, "=================================getPhoneModel");
        String phonemodel = Build.MODEL;
        if (phonemodel == null) {
            phonemodel = "";
        }
        if (Bridge.notHasLightSensorManager()) {
            phonemodel = "simulator";
        }
        return phonemodel;
    }

    /**
     * 获取电话信息
     */
    public static String getPhoneInfo() {
        Log.d(TAG, "==============================getPhoneInfo");
        String phoneinfo = Build.MANUFACTURER;
        if (phoneinfo == null) {
            phoneinfo = "null";
        }
        String phonemode = "" + Build.MODEL;
        if (phonemode == null) {
            phonemode = "null";
        }
        String androidversion = "android" + Build.VERSION.RELEASE;
        if (androidversion == null) {
            androidversion = "null";
        }
        if (Bridge.notHasLightSensorManager()) {
            phoneinfo = "simulator";
        }
        return CpUtil.packageFlag + "," + phoneinfo + "," + phonemode + "," + androidversion;
    }

    /**
     * 是否模拟器
     */
    public static boolean isSimulator() {
        if (Bridge.notHasLightSensorManager()) {
            return true;
        }
        return false;
    }

    /**
     * 获取包中的设置的渠道值
     *
     * @return
     */
    public static String getNativeChannel() {
        return CpUtil.channel;
    }

    /**
     * 获取包中的设置的分渠道值
     *
     * @return
     */
    public static String getNativeChildChannel() {
        return CpUtil.childChannel;
    }

    public static void sdkLogin() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.login();
            }
        });
    }

    public static String getLoginAccountid(){
        return activity.getLoginAccount();
    }

    public static String getLoginSessionid(){
        return activity.getLoginSession();
    }

    public static void sdkStartPayment(final int unitPrice, final int count, final int roleId,
            final String productId, final String product, final String extra, final String zone,
            final String desc) {

        Log.i(TAG, "========= sdkStartPayment start =========");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.sdkPay(unitPrice, count, roleId, productId, product, extra, zone, desc);
            }
        });

    }

    public static void sdkOutInGame(final int key, final int level, final String channelJson) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.sdkOutInGame(key, level, channelJson);
                Log.i(TAG, "========= sdkOutInGame =========");
            }
        });
    }

    public static void sdkSetRoleData(String roleId, String roleName, String roleLevel, String zoneId, String zoneName) {

    }

    public static boolean isSdkLogin() {
        return CpUtil.isSdkLogin;
    }

    public static void sdkSwitchAccount() {

        Log.i(TAG, "========= sdkSwitchAccount =========");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.gameSwitchAccount();
            }
        });
    }

    public static void openGMStore() {

        Log.i(TAG, "========= openGMStore =========");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GMHelper.geApi().openGMStore(FunctionType.GMStore,activity,new IGmTopupListen() {
                    @Override
                    public void onTopupClick() {
                        
                        activity.runOnGLThread(new Runnable(){
                            @Override
                            public void run(){
                                Log.e(TAG, "=========== 打开游戏充值界面 ===========");
                                Cocos2dxJavascriptJavaBridge.evalString("GameHelper.openGameRecharge()");
                            }
                        });
                        

                    }
                });
            }
        });
    }

    public static void openResourceStore() {

        Log.i(TAG, "========= openResourceStore =========");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GMHelper.geApi().openGMStore(FunctionType.ResourcesStore,activity,null);
            }
        });
    }
}
