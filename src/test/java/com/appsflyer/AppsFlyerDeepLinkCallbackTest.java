/*
 * Checks the deep-link attribution callback. Loaded data is merged into the map the callback was
 * built with, stored as JSON under deeplinkAttribution in the default preferences, and passed to
 * the listener. A failure notifies the listener and stores the original map, but does neither when
 * no listener is set. Each test installs a recording listener into the static
 * AppsFlyerLib.deepLinkListener, and heard keeps what it received in order.
 */
package com.appsflyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerDeepLinkCallbackTest {

    private final List<String> heard = new ArrayList<String>();
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @Before
    public void setUp() {
        AppsFlyerLib.deepLinkListener = new AppsFlyerConversionListener() {
            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {
                heard.add("open " + attributionData.get("media_source") + " " + attributionData.get("af_dp"));
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                heard.add("failure " + errorMessage);
            }
        };
    }

    /**
     * Every callback starts from media_source=campaign, so the stored JSON shows whether loaded
     * keys were merged into it.
     */
    private AppsFlyerDeepLinkCallback callback(Context target) {
        Map<String, String> attributionData = new HashMap<String, String>();
        attributionData.put("media_source", "campaign");
        return new AppsFlyerDeepLinkCallback(new AppsFlyerLib(), attributionData, new WeakReference<Context>(target));
    }

    @Test
    public void loadedDataIsMergedStoredAndHandedOn() throws Exception {
        callback(context).onAttributionDataLoaded(Map.of("af_dp", "ssfh://gift"));
        JSONObject stored = new JSONObject(prefs.getString("deeplinkAttribution", "{}"));
        assertEquals("campaign", stored.getString("media_source"));
        assertEquals("ssfh://gift", stored.getString("af_dp"));
        assertEquals(List.of("open campaign ssfh://gift"), heard);
    }

    @Test
    public void failureReachesTheListenerWhenOneIsSet() {
        callback(context).onAttributionFailure("timeout");
        assertEquals(List.of("failure timeout"), heard);
        // After a failure the stored JSON holds only the original map.
        assertEquals("{\"media_source\":\"campaign\"}", prefs.getString("deeplinkAttribution", null));

        // commit writes synchronously, so the contains check below sees only what the second
        // failure writes.
        prefs.edit().clear().commit();
        AppsFlyerLib.deepLinkListener = null;
        // With no listener, a failure stores nothing and notifies no one, so heard keeps its
        // single entry.
        callback(context).onAttributionFailure("timeout");
        assertFalse(prefs.contains("deeplinkAttribution"));
        assertEquals(1, heard.size());
    }

    @Test
    public void nothingIsStoredWhenTheContextIsGone() {
        // A WeakReference holding null acts as a context that is gone: storage is skipped, but the
        // listener still hears the merged data.
        callback(null).onAttributionDataLoaded(Map.of("af_dp", "ssfh://gift"));
        assertFalse(prefs.contains("deeplinkAttribution"));
        assertEquals(List.of("open campaign ssfh://gift"), heard);
    }
}
