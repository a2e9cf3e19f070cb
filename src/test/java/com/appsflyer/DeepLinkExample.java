/*
 * Runnable example that acts as the SDK. It installs a listener that prints, builds a callback
 * from a spring_campaign map and the application context, feeds it loaded data and then a failure,
 * and prints the preference value left stored.
 */
package com.appsflyer;

import android.content.Context;
import android.preference.PreferenceManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 示例: 扮演 AppsFlyer SDK, 调用深度链接归因回调
 * (mvn -q test-compile exec:exec -Dstart.class=com.appsflyer.DeepLinkExample)
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkExample {

    public static void main(String[] args) {
        // JUnitCore.main runs this class under Robolectric and exits the JVM with the run's
        // status.
        JUnitCore.main(DeepLinkExample.class.getName());
    }

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        // The listener is static, so it stays installed after run returns.
        AppsFlyerLib.deepLinkListener = new AppsFlyerConversionListener() {
            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                System.out.println("listener: app open attribution " + attributionData);
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                System.out.println("listener: attribution failure " + errorMessage);
            }
        };
        Map<String, String> attributionData = new HashMap<String, String>();
        attributionData.put("media_source", "spring_campaign");
        // The application context lives for the whole run, so the weak reference is not expected
        // to lose it and both calls can store.
        AppsFlyerDeepLinkCallback callback = new AppsFlyerDeepLinkCallback(
                new AppsFlyerLib(), attributionData, new WeakReference<Context>(context));

        // As AppsFlyerDeepLinkCallbackTest checks, these keys are merged into the map, stored as
        // JSON and printed by onAppOpenAttribution.
        callback.onAttributionDataLoaded(Map.of("af_dp", "ssfh://gift", "gift_id", "7"));
        // With a listener set, the failure is printed and also stores the callback's map,
        // overwriting the earlier value.
        callback.onAttributionFailure("deep link timed out");
        // apply updates the in-memory preferences at once, so this read shows the last value
        // written.
        System.out.println("stored deeplinkAttribution: "
                + PreferenceManager.getDefaultSharedPreferences(context).getString("deeplinkAttribution", null));
    }
}
