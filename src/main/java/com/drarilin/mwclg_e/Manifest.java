/*
 * Holds the custom permission name string used for JPush message delivery.
 */
package com.drarilin.mwclg_e;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String JPUSH_MESSAGE = "com.drarilin.mwclg_e.permission.JPUSH_MESSAGE";
  }
}
