package com.meltevia.android.dumbo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.meltevia.android.dumbo.permission.JPUSH_MESSAGE";
  }
}
