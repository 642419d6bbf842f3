/*
 * Exposes one permission name, scoped to this package, as a string constant.
 */
package com.ixderia.ttzj.quick;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.ixderia.ttzj.quick.permission.MIPUSH_RECEIVE";
  }
}
