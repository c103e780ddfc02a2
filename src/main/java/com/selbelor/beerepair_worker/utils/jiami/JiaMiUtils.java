/*
 * Derives an eight-character key and vector from a timestamp and app secret, each by hashing twice
 * with MD5Utils.md5Password and slicing the result; nothing here assigns the public static fields.
 */
package com.selbelor.beerepair_worker.utils.jiami;

public class JiaMiUtils {

    public static String key;
    public static String iv;
    public static String DESIV;
    public static long   time;

    public static String getkey(String timestamp,String appsecret) {//初始key加密
        StringBuffer sb = new StringBuffer(MD5Utils.md5Password(timestamp, 1));
        String sp1 = sb.toString();
        sp1 = sp1.substring(0,8).toUpperCase()+appsecret;
        sb = new StringBuffer(MD5Utils.md5Password(sp1, 1));//返回sp1以md5算法加密后的字符串
        // Takes characters 12 to 19 of the second hash, so that hash string must be at least 20
        // characters long.
        sp1 = sb.toString().substring(12,20).toLowerCase();//初始化密钥

        return sp1;
    }

    public static String getiv(String timestamp,String appsecret){//初始化向量DESIV加密
        StringBuffer sb1 = new StringBuffer(MD5Utils.md5Password(timestamp, 1));
        String sp2 = sb1.toString().substring(12,20);//取MD5算法加密后的字符串的12到20位共 8 位
        sp2 = sp2.toLowerCase()+appsecret;
        sb1 = new StringBuffer(MD5Utils.md5Password(sp2, 1));//返回sp2以md5算法加密后的字符串
        // Characters 24 to 31 need a hash string of at least 32 characters, or substring throws
        // StringIndexOutOfBoundsException.
        sp2 = sb1.toString().substring(24,32).toUpperCase();//生成向量 iv（24-32位（起始为0））
        return sp2;
    }

}
