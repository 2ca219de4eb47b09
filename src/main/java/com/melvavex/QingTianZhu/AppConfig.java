/*
 * Compile-time constants giving the package name, build type, distribution channel and version,
 * with the debug and test-mode switches both off.
 */
package com.melvavex.QingTianZhu;

public final class AppConfig {
    public static final String PACKAGE_NAME = "com.jinyinglc.android";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "yingyongbao";
    public static final int VERSION_CODE = 2355;
    public static final String VERSION_NAME = "2.3.5.5";
    public static final boolean DEBUG = false;
    public static final boolean TEST_MODE = false;
    public static final String FLAVOR_ID = "0";
    public static final String PLATFORM_ID = "6";
}
