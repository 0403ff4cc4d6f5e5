package cn.dravaria.tfks;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Custom permission name for JPush messages, scoped by the application package.
     */
    public static final String JPUSH_MESSAGE = "cn.dravaria.tfks.permission.JPUSH_MESSAGE";
  }
}
