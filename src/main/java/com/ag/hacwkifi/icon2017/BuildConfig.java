package com.ag.hacwkifi.icon2017;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
}
