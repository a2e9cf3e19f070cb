/*
 * Callback that completes deep-link attribution. On success it copies each loaded entry into the
 * attribution map it was built with, overwriting entries with the same key. It then serialises the
 * map to JSON, passes it with the deeplinkAttribution label to AppsFlyerLib.access$3000, and hands
 * the map to access$4800. On failure it acts only when a deepLinkListener is set, sending the
 * current map before notifying the listener.
 */
package com.appsflyer;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

final class AppsFlyerDeepLinkCallback implements t.c {
  AppsFlyerDeepLinkCallback(final AppsFlyerLib instance, Map attributionData, WeakReference contextRef) {
    this.appsFlyerLib = instance;
    this.attributionData = attributionData;
    this.contextRef = contextRef;
  }
  private AppsFlyerLib appsFlyerLib;
  private Map attributionData;
  private WeakReference contextRef;


  @Override
  final public void onAttributionDataLoaded(Map<String, String> map) {
    Iterator it = map.keySet().iterator();
    while (it.hasNext()) {
      String key = it.next().toString();
      attributionData.put(key, map.get(key));
    }

    sendDeepLinkAttribution(attributionData);

    AppsFlyerLib.access$4800(attributionData);
  }

  @Override
  final public void onAttributionFailure(String s) {
    if (AppsFlyerLib.deepLinkListener != null) {
      sendDeepLinkAttribution(attributionData);

      AppsFlyerLib.deepLinkListener.onAttributionFailure(s);
    }
  }


  private void sendDeepLinkAttribution(Map<String, String> attributionData) {
    // The context is held weakly, so once it has been garbage-collected the JSON send is skipped.
    if (contextRef.get() != null) {
      String values = new JSONObject(attributionData).toString();
      AppsFlyerLib.access$3000((Context) contextRef.get(), "deeplinkAttribution", values);
    }
  }
}
