package com.selbelor.beerepair_worker.utils.network;

/**
 * 网络相关
 */
public class NetUtils {

    /**
     * 网络类型：WIFI、移动网络 net / wap 接入点、无网络
     */
    public enum NetType {
        WIFI, CMNET, CMWAP, NONE
    }
}
