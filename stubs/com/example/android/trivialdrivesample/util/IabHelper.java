/*
 * 替身(stand-in): Google Play 内购帮助类。谷歌支付不在此重建, 这里不收款: 购买一律答复用户取消。
 * 商品目录读自同目录的 catalogue.csv; 商店中已拥有的购买起初为空, 只有测试代码会放入。
 * 异步调用在调用线程上完成, 在回调监听之前清除进行中标记。
 */
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

    //  商店中已拥有(未消耗)的购买, 以sku为键
    static final Map<String, Purchase> ownedPurchases = new HashMap<String, Purchase>();

    boolean mAsyncInProgress = false;
    private boolean mDisposed = false;

    /**
     * Both arguments are ignored here, whereas the Play helper keeps the key to verify purchase
     * signatures.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        // Reports success at once, whereas the Play helper first binds to the billing service.
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void dispose() {
        // Only sets the flag, whereas the Play helper also unbinds the service.
        mDisposed = true;
    }

    public boolean getAsyncInProgress() {
        return mAsyncInProgress;
    }

    public void flagEndAsync() {
        mAsyncInProgress = false;
    }

    private void flagStartAsync(String operation) {
        if (mDisposed) {
            throw new IllegalStateException("IabHelper was disposed of.");
        }
        if (mAsyncInProgress) {
            throw new IllegalStateException("Can't start async operation (" + operation + ") because another one is in progress.");
        }
        mAsyncInProgress = true;
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        queryInventoryAsync(false, null, listener);
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
        flagStartAsync("refresh inventory");
        Inventory inventory = new Inventory();
        inventory.purchases.putAll(ownedPurchases);
        if (querySkuDetails && moreSkus != null) {
            Map<String, SkuDetails> catalogue = readCatalogue();
            for (String sku : moreSkus) {
                if (catalogue.containsKey(sku)) {
                    inventory.skuDetails.put(sku, catalogue.get(sku));
                }
            }
        }
        flagEndAsync();
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        flagStartAsync("launchPurchaseFlow");
        flagEndAsync();
        // Opens no purchase screen, whereas the Play flow starts one and reports from
        // handleActivityResult.
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled purchase of " + sku), null);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        flagStartAsync("consume");
        boolean owned = ownedPurchases.remove(purchase.getSku()) != null;
        flagEndAsync();
        listener.onConsumeFinished(purchase, owned
                ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Consumed " + purchase.getSku())
                : new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Not owned: " + purchase.getSku()));
    }

    //  商品目录: 每行 sku,名称,价格; #开头为注释
    private static Map<String, SkuDetails> readCatalogue() {
        Map<String, SkuDetails> catalogue = new HashMap<String, SkuDetails>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                IabHelper.class.getResourceAsStream("catalogue.csv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split(",");
                if (!line.startsWith("#") && fields.length == 3) {
                    catalogue.put(fields[0], new SkuDetails(fields[0], fields[1], fields[2]));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("catalogue.csv unreadable", e);
        }
        return catalogue;
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }
}
