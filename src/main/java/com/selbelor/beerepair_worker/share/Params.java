package com.selbelor.beerepair_worker.share;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局参数
 */
public class Params {

    //订单状态 → 描述，MainActivity 中填入
    public static Map<Integer, String> OrderDes = new HashMap<>();
}
