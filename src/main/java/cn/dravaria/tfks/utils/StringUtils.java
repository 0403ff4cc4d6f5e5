package cn.dravaria.tfks.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * True for null, "", text of blanks only, and the text "null" (String.valueOf of a null).
     */
    public static boolean isEmpty(Object str) {
        if (str == null) {
            return true;
        }
        String s = str.toString().trim();
        return s.length() == 0 || "null".equalsIgnoreCase(s);
    }
}
