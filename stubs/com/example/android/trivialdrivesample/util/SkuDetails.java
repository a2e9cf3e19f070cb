/*
 * 替身(stand-in): Google Play 内购的商品详情, 取自 catalogue.csv, 见 IabHelper。
 */
package com.example.android.trivialdrivesample.util;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {

    private final String mJson;

    /**
     * Builds its JSON from three fields, whereas the Play class parses the JSON it is given.
     */
    SkuDetails(String sku, String title, String price) {
        try {
            mJson = new JSONObject().put("productId", sku).put("type", "inapp")
                    .put("title", title).put("price", price).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getJson() {
        return mJson;
    }
}
