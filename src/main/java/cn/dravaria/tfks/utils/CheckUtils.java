package cn.dravaria.tfks.utils;

import java.util.List;

/**
 * 校验工具
 */
public class CheckUtils {

    /** True for null and "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** True for null and an empty list. */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
