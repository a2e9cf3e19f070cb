/*
 * 替身(stand-in): AppsFlyer SDK 的 AppsFlyerLib, 只有深度链接回调所用的成员。AppsFlyer 不在此重建。
 */
package com.appsflyer;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Map;

public class AppsFlyerLib {

    //  应用的归因监听
    public static AppsFlyerConversionListener deepLinkListener;

    //  存入应用的 SharedPreferences
    static void saveDataToSharedPreferences(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    //  把归因数据交给应用的监听
    static void notifyAppOpenAttribution(Map<String, String> attributionData) {
        if (deepLinkListener != null) {
            deepLinkListener.onAppOpenAttribution(attributionData);
        }
    }
}
