package com.ixderia.ttzj.quick;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
