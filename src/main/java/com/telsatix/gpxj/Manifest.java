package com.telsatix.gpxj;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * The permission name begins with the application id given in BuildConfig.
     */
    public static final String JPUSH_MESSAGE = "com.telsatix.gpxj.permission.JPUSH_MESSAGE";
  }
}
