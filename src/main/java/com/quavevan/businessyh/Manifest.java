/*
 * Holds one permission name string as a constant under the nested permission class.
 */
package com.quavevan.businessyh;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.quavevan.businessyh.permission.JPUSH_MESSAGE";
  }
}
