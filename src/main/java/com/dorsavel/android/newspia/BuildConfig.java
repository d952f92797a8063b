package com.dorsavel.android.newspia;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
