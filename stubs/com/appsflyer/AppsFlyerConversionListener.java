/*
 * 替身(stand-in): AppsFlyer SDK 的归因监听, 由应用实现。AppsFlyer 不在此重建。
 */
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String errorMessage);
}
