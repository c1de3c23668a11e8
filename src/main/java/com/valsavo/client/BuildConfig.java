package com.valsavo.client;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.valsavo.client";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googleplayOriginal";
  public static final int VERSION_CODE = 283597500;
  public static final String VERSION_NAME = "2023.12.1_H6";
  public static final String FLAVOR_mode = "googleplay";
  public static final String FLAVOR_launcher = "original";
  public static final boolean launcherMode = false;
  public static final boolean systemUser = false;
  public static final String BRANCH = "HEAD";
  public static final long date = 1703667942402L;
  public static final boolean firebaseEnabled = true;
}
