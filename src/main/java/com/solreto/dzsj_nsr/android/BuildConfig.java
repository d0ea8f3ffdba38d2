package com.solreto.dzsj_nsr.android;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
