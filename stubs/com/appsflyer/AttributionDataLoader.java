/*
 * 替身(stand-in): AppsFlyer SDK 中持有深度链接归因回调接口 Callback 的类。AppsFlyer 不在此重建。
 */
package com.appsflyer;

import java.util.Map;

class AttributionDataLoader {

    interface Callback {
        void onAttributionDataLoaded(Map<String, String> map);

        void onAttributionFailure(String s);
    }
}
