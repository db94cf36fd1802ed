package com.lanrador.mflx;

public class CpUtil {

    public static final String channel = "2150";            //渠道号
    public static final String childChannel = "2150";       //分渠道号
    public static final String packageFlag = "packageFlag:bt";  //打包标识
    public static final boolean isSdkLogin = true;      //是否需要登录

}
