/*
 * Handles the result of loading attribution data for a deep link. On success the loaded entries
 * are merged into the map given at construction, saved as JSON in shared preferences under
 * "deeplinkAttribution", and passed to notifyAppOpenAttribution. On failure, only when a
 * deepLinkListener is set, the existing data is saved and the error is forwarded.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerDeepLinkCallback implements AttributionDataLoader.Callback {
  AppsFlyerDeepLinkCallback(final AppsFlyerLib instance, Map<String, String> attributionData, WeakReference<Context> contextRef) {
    this.appsFlyerLib = instance;
    this.attributionData = attributionData;
    this.contextRef = contextRef;
  }
  private AppsFlyerLib appsFlyerLib;
  private Map<String, String> attributionData;
  private WeakReference<Context> contextRef;


  @Override
  public void onAttributionDataLoaded(Map<String, String> map) {
    // Loaded entries overwrite keys of the same name in the constructor's map, which is changed in
    // place.
    for (String key : map.keySet()) {
      attributionData.put(key, map.get(key));
    }

    sendDeepLinkAttribution(attributionData);

    AppsFlyerLib.notifyAppOpenAttribution(attributionData);
  }

  @Override
  public void onAttributionFailure(String s) {
    if (AppsFlyerLib.deepLinkListener != null) {
      sendDeepLinkAttribution(attributionData);

      AppsFlyerLib.deepLinkListener.onAttributionFailure(s);
    }
  }


  private void sendDeepLinkAttribution(Map<String, String> attributionData) {
    // The context is held weakly; if it has been collected, nothing is saved.
    if (contextRef.get() != null) {
      String values = new JSONObject(attributionData).toString();
      AppsFlyerLib.saveDataToSharedPreferences(contextRef.get(), "deeplinkAttribution", values);
    }
  }
}
