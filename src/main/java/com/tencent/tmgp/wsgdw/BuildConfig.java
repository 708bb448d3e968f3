package com.tencent.tmgp.wsgdw;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
