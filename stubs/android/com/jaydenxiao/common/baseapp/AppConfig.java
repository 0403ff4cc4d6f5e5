package com.jaydenxiao.common.baseapp;

/**
 * Replacement of the base library's shared settings (the library is not served).
 */
public class AppConfig {
    /** Whether the user is an admin teacher of the class shown (set by its teacher list). */
    public static boolean isTeaTag;
}
