package com.sp.vs;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;

public class vs extends Activity {

    public static String configDir = Environment.getExternalStorageDirectory().getPath()
            + "/Android/data/com.hsyxmf.rzhuandaqian/";
    public static String configFile = configDir + "SpeedConfig.ini";
    public static String checkInfo;

    public static native void nativeinit(Context context);

    // 读取配置文件中的速度值，读不出时为原速 1.0
    public static double readSpeed(String path) {
        try (FileInputStream fileInputStream = new FileInputStream(path)) {
            byte[] buffer = new byte[fileInputStream.available()];
            fileInputStream.read(buffer);
            return Double.valueOf(EncodingUtils.getString(buffer, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 1.0d;
    }

    // 将速度值写入配置文件
    public static void writeSpeed(String path, double speed) {
        try (FileOutputStream fileOutputStream = new FileOutputStream(path)) {
            fileOutputStream.write(("" + speed).getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void init(Activity activity) {
        System.loadLibrary("substrate");
        System.loadLibrary("rtkspeed");
        nativeinit(activity);
        prepareConfig(activity);
        IntegrityChecker.getInstance().init(activity);
    }

    // 创建配置目录并重置速度，校验 libsubstrate.so 失败时结束进程
    public void prepareConfig(Activity activity) {
        File file = new File(configDir);
        if (!file.exists()) {
            File dataDir = new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data");
            if (!dataDir.exists()) {
                dataDir.mkdir();
            }
            file.mkdir();
        }
        writeSpeed(configFile, 1.0d);
        if (IntegrityChecker.getFileMd5(new File("/data/data/" + activity.getPackageName() + "/lib/libsubstrate.so")).equalsIgnoreCase("D7975B3D811917336265BC7CBA8F890D")) {
            return;
        }

        int pid = android.os.Process.myPid();
        android.os.Process.killProcess(pid);
    }
}
