package com.ixtatia.mbtrucktraining.android;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ixtatia.mbtrucktraining2.android";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "mobile";
    public static final int VERSION_CODE = 15;
    public static final String VERSION_NAME = "1.6.0";
    public static final String APP_ID = "TRUCKTRAINING2.MOBILE";
    public static final String FLAVORNAME = "MOBILE";
    public static final String LDSSO_APP_ID = "YOUR_LDSSO_APP_ID";
}
