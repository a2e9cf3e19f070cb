/*
 * Holds three key strings, each equal to its own constant name, for version-code, APK-download and
 * post-logout flags.
 */
package base.org.hygame.ssfh;

public class LjavaKey {
    //是否可以获取version code
    public static final String IS_CAN_GET_VERSIONCODE = "IS_CAN_GET_VERSIONCODE";
    //是否可以下载apk
    public static final String IS_CAN_DOWN_APK = "IS_CAN_DOWN_APK";
    //是否为登出后首次进入
    public static final String IS_AFTER_LOGOUT = "IS_AFTER_LOGOUT";
}
