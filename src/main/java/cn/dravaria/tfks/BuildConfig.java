package cn.dravaria.tfks;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.dravaria.tfks";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huawei_1";
  public static final int VERSION_CODE = 325;
  public static final String VERSION_NAME = "2.7.8";
  // 是否打印log
  public static final boolean LOG_DEBUG = false;
}
