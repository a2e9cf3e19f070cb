/*
 * 替身(stand-in): Google Play 内购的查询结果: 已拥有的购买与商品详情, 见 IabHelper。
 */
package com.example.android.trivialdrivesample.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Lacks erasePurchase, getAllPurchases and getAllOwnedSkus, which the Play sample's Inventory
 * offers.
 */
public class Inventory {

    final Map<String, Purchase> purchases = new HashMap<String, Purchase>();
    final Map<String, SkuDetails> skuDetails = new HashMap<String, SkuDetails>();

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }

    public boolean hasPurchase(String sku) {
        return purchases.containsKey(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    @Override
    public String toString() {
        return "Inventory: owned " + purchases.keySet() + ", details " + skuDetails.keySet();
    }
}
