/*
 * Static bridge between the Cocos2d-x JavaScript layer and Android. JS calls these methods to read
 * device, network and package details, to toggle keep-screen-on and to store string values, while
 * callJs pushes results back into JS. Calls into JS are queued on the GL thread and window changes
 * on the UI thread, so callers may run on any thread. getNetWorkState reports 1 until
 * setConnectMgr has been called, and getIMEI, getPHONENUM and getPackageName need BaseSdkManager
 * to already hold the game activity.
 */
package base.org.hygame.ssfh;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import base.org.hygame.ssfh.sdk.BaseSdkManager;

import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class BaseJSJAVABridge {
    public static final String TAG = "BaseJSJAVABridge";

    public static int localScreenBrightness = 125;

    //  存储从js获取的数据 通过js回调获取
    public static HashMap<String, String> jsValueDic = new HashMap<String, String>();

    /**
     * 回调
     */
    public static void callJs(final String jsFunName, final String param_str) {
        // The evaluation is queued on the GL thread, where the JS engine runs, so callJs returns
        // before the JS function is invoked.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Backslashes are doubled before quotes are escaped, so the backslashes added for
                // quotes are not doubled again; for example a'b\c becomes a\'b\\c inside the
                // single-quoted JS literal. Only param_str is escaped, so jsFunName must not
                // contain a quote.
                Cocos2dxJavascriptJavaBridge.evalString(String.format("window._hyGameBridge('%s','%s')", jsFunName,
                        param_str.replace("\\", "\\\\").replace("'", "\\'")));
            }
        });
    }

    /**
     * 设置屏幕常亮
     */
    public static void setScreenUnlock(final boolean isUnlock) {
        BaseGameActivity.is_screen_unlock = isUnlock;
        final Activity activity = BaseSdkManager.getGameActivity();
        // The static flag above is set at once on the calling thread, while the window flag change
        // waits for the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isUnlock) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
    }

    /**
     * js设置的值
     */
    public static void setNativeVal(String key, String val) {
        jsValueDic.put(key, val);
    }

    /**
     * 获取js设置的值
     */
    public static String getNativeValByKey(String key) {
        Object o = jsValueDic.get(key);
        // A missing key and a key stored with a null value both give an empty string, never null.
        if (o == null) {
            return "";
        } else {
            return String.valueOf(o);
        }
    }

    //  连接管理
    private static ConnectivityManager _connectMgr;
    public static void setConnectMgr(ConnectivityManager connectManager) {
        _connectMgr = connectManager;
    }
    /**
     * 判断是否是wifi网络
     *
     * @return 0:未联网 1:wifi 2:流量
     */
    public static int getNetWorkState() {
        // With no manager set, or when the device has neither network type, the result defaults to
        // 1 (wifi).
        if (_connectMgr == null) {
            return 1;
        }
        NetworkInfo gprsInfo = _connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = _connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (gprsInfo == null && wifiInfo == null) {
            return 1;
        }
        //  没有移动网络(如仅wifi的平板)或没有wifi的设备, 只看另一种
        NetworkInfo.State gprs = gprsInfo == null ? null : gprsInfo.getState();
        NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState();
        // Wifi is checked first, so a device with both wifi and mobile connected reports 1.
        if (wifi == NetworkInfo.State.CONNECTED) {
            return 1;
        }

        if (gprs == NetworkInfo.State.CONNECTED) {
            return 2;
        }

        return 0;
    }

    /**
     * 获取设备id
     */
    public static String getIMEI() {
        // From Android M on, the permission is checked at runtime and an empty string is returned
        // when it is missing; older versions skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(BaseSdkManager.getGameActivity(), Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        return ((TelephonyManager) BaseSdkManager.getGameActivity().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    /**
     * 获取设备手机号
     */
    public static String getPHONENUM() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(BaseSdkManager.getGameActivity(), Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        return ((TelephonyManager) BaseSdkManager.getGameActivity().getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
    }

    /**
     * 获取设备id
     */
    public static String getDeviceID() {
        // Each term is length % 10, appended as one digit rather than summed because the left
        // operand is already a String. The 13 fields give a 15-character result; for example a
        // MODEL of 12 characters contributes the digit 2. Devices with identical build values get
        // the same result.
        return "35" +
                Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 +
                Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 +
                Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 + Build.TYPE.length() % 10 +
                Build.USER.length() % 10;
    }

    /**
     * 获取包名
     */
    public static String  getPackageName() {
        return BaseSdkManager.getGameActivity().getApplication().getPackageName();
    }

    /**
     * 获取品牌
     */
    public static String  getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 获取型号
     */
    public static String  getDeviceType() {
        return Build.MODEL;
    }

    /**
     * 序列号
     */
    public static String getDeviceSerial() {
        return  Build.SERIAL;
    }

}
