/*
 * 替身(stand-in): Google Play 内购的一笔购买, 见 IabHelper。
 */
package com.example.android.trivialdrivesample.util;

public class Purchase {

    private final String mSku;
    private final String mOriginalJson;
    private final String mSignature;

    /**
     * The SKU is passed in, whereas the Play class parses it from the JSON.
     */
    public Purchase(String sku, String originalJson, String signature) {
        mSku = sku;
        mOriginalJson = originalJson;
        mSignature = signature;
    }

    public String getSku() {
        return mSku;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSignature() {
        return mSignature;
    }

    @Override
    public String toString() {
        return "Purchase: " + mOriginalJson;
    }
}
