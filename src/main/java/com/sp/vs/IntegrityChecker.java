/*
 * Computes the MD5 of the installed package file and stores it as lowercase hex in vs.checkInfo.
 * There is one shared instance, created eagerly. init needs an activity for its package code path,
 * while getFileMd5 is static and works on any file.
 */
package com.sp.vs;

import android.app.Activity;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class IntegrityChecker {
    private static final IntegrityChecker instance = new IntegrityChecker();

    public static IntegrityChecker getInstance() {
        return instance;
    }

    // 记录当前安装包的 MD5
    public void init(Activity activity) {
        // An unreadable package file sets checkInfo to the empty string; the earlier value is not
        // kept.
        vs.checkInfo = getFileMd5(new File(activity.getPackageCodePath()));
    }

    // 文件的 MD5（十六进制），读取失败时返回空字符串
    public static String getFileMd5(File file) {
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reading in 8 KiB blocks keeps the whole package out of memory; read returns -1 only
            // at end of file.
            byte[] buffer = new byte[8192];
            int length;
            while ((length = fileInputStream.read(buffer)) != -1) {
                digest.update(buffer, 0, length);
            }
            // Signum 1 makes BigInteger read the 16 digest bytes as a positive number, and %032x
            // pads with leading zeros to 32 digits. Without the padding, a digest that starts with
            // zero bytes would print shorter, as BridgeTest's expected value with eight leading
            // zeros shows.
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            return "";
        }
    }
}
