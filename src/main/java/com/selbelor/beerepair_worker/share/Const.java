/*
 * Shares app-wide settings as static fields: the server base URL that request paths are appended
 * to, the debug switch, reply codes, location permissions, the picture folder and the dialog
 * animators. The non-final fields are read when used, so assigning BaseUrl before requests start
 * changes where later requests built from it go.
 */
package com.selbelor.beerepair_worker.share;

import android.Manifest;
import android.os.Environment;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;

import java.io.File;

/**
 * 全局常量与设置
 */
public class Const {

    /**
     * 服务器地址（接口路径接在后面），是设置而不是常量：默认生产地址，
     * 启动时可用系统属性 beerepair.server 指定，测试也可直接赋值。
     */
    public static String BaseUrl = System.getProperty("beerepair.server", "https://app.repairhelper.example/");

    //调试模式：自动填入验证码等测试数据，发布时必须为 false
    public static boolean ISDebug = false;

    //接口返回码：1 成功，0 失败，-1 登录失效（帐号在别的设备登录）
    public static final String CODE_SUCCESS = "1";
    public static final String CODE_FAIL = "0";
    /**
     * The codes are strings, so they are compared as text against the reply's code.
     */
    public static final String CODE_OFFLINE = "-1";

    //定位所需权限
    public static String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    //图片保存目录
    public static String Data_Download = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BeeRepair").getPath();

    //对话框进出动画
    public static BaseAnimatorSet DialogIn = new BounceTopEnter();
    /**
     * One shared instance each, handed to every screen through BaseActivity's DialogIn and
     * DialogOut.
     */
    public static BaseAnimatorSet DialogOut = new SlideBottomExit();
}
