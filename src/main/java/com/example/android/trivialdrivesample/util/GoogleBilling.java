/*
 * Wraps the in-app billing helper in static state shared by every caller. init stores the activity
 * and SKU list, creates the helper and starts its asynchronous setup; when setup succeeds it sets
 * iap_is_ok and queries the inventory, caching each SKU's details JSON in google_skus_details.
 * showGameCoin records the product, price and listener, then on the UI thread queries the
 * inventory, consumes any owned copy of that product and launches the purchase flow. A successful
 * purchase reaches onPaySuccessed, which hands the receipt to payListener and then queries again
 * so owned items are consumed. init must run first, because showGameCoin dereferences mHelper and
 * gameActivity, and onDestroy disposes the helper.
 */
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.JSJAVABridge;

/**
 * 谷歌支付
 *
 */
public class GoogleBilling {

    /**
     * Request code given to every launchPurchaseFlow call in this class.
     */
    public static final int RC_REQUEST = 10001; // 用户请求代码
    static final String TAG = "GoogleBilling";
    public static final int REQUEST_CODE_SIGN_IN = 1;
    public static final int REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES = 2;
    /**
     * Set to true only in the setup-success callback. While it is false, showGameCoin's UI task
     * and queryInventory do nothing. Nothing here resets it, not even onDestroy.
     */
    private static boolean iap_is_ok = false;
    private static IabHelper mHelper;
    private static List<String> google_skus; // 商品列表
    /**
     * Keyed by SKU, with the details JSON as value. SKUs for which the inventory has no details
     * are left out. It stays empty until init's inventory query succeeds.
     */
    private static Map<String, String> google_skus_details = new HashMap<String, String>(); // 商品详情map
    /**
     * Replaced on each accepted showGameCoin call. If it is still null when onPaySuccessed runs,
     * for example when queryInventory consumes an item before any purchase, the
     * NullPointerException is caught there and printed.
     */
    private static PayListener payListener;
    private static Activity gameActivity;

    /**
     * Last requested product and price, read by the getters. Both are empty strings until
     * showGameCoin is accepted.
     */
    private static String productId = "";
    private static String productPrice = "";
    
    public GoogleBilling() {

    }

    /**
     * @description 获取Iab帮助类
     * @return
     */
    public static IabHelper getIabHelper() {
        return mHelper;
    }
    /**
     * 初始化
     * @param gameActivity
     * @param key
     * @param list
     */
    public static void init(Activity gameActivity, String key, List<String> list) {
        // Kept for later use: showGameCoin posts its work to this activity's UI thread and
        // launches purchases from it.
        GoogleBilling.gameActivity = gameActivity;
        google_skus = list;

        // Create the helper, passing it our context and the public key to verify signatures with
        mHelper = new IabHelper(GoogleBilling.gameActivity, key);
        // enable debug logging (for a production application, you should set this to false).
        mHelper.enableDebugLogging(false);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d(TAG, "Starting setup.");
        // Setup is asynchronous, so init returns before iap_is_ok can be true. A purchase
        // requested too early is dropped silently.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Log.d(TAG, "Error " + "Problem setting up in-app billing: " + result);
                    return;
                }
                iap_is_ok = true;
                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                // The listener reads SKU details for google_skus from the returned inventory. A
                // failed query leaves the details map empty, and the failure is only logged.
                mHelper.queryInventoryAsync(true, google_skus, new IabHelper.QueryInventoryFinishedListener() {
                    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                        Log.d(TAG, "Query inventory finished-result" + result);
                        // Is it a failure?
                        if (result.isFailure()) {
                            return;
                        }
                        Log.d(TAG, "Query inventory was successful.");
                        // A null or empty SKU list skips the loop, so no details are cached.
                        if (google_skus != null && google_skus.size() > 0) {
                            for (String str : google_skus) {
                                SkuDetails skuDetails = inventory.getSkuDetails(str);
                                if (skuDetails != null) {
                                    google_skus_details.put(str, skuDetails.getJson());
                                }
                             }
                         }

                         Log.d(TAG, "查询完成; 接下来可以操作UI线程了(onQueryInventoryFinished11111)..");
                     }
                 });
            }
        });
    }

    /**
     * @description 谷歌支付接口实现->内购支付的商品
     *
     */
    public static void showGameCoin(String _productId, String price, PayListener _payListener) {

        // Checked on the calling thread before any state is overwritten, so a rejected call leaves
        // the previous productId, price and listener in place.
        if(mHelper.mAsyncInProgress) {
            Log.d(TAG, "Operate too frequently, please try later");
            return;
        }

        payListener = _payListener;
        productId = _productId;
        productPrice = price;

        Log.d(TAG, "showGameCoin");
        // The helper work runs on the UI thread. iap_is_ok and the busy flag are checked again
        // there because they can change between posting and running.
        gameActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (iap_is_ok == false) {
                    Log.d(TAG, "showGameCoin-else");
                    return;
                }
                Log.d(TAG, "showGameCoin-iap_is_ok");
                if (mHelper.getAsyncInProgress()) {
                    return;
                }
                mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
                    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                        // Even when the inventory query fails, a purchase is still launched, just
                        // without first consuming an owned copy.
                        if (result.isFailure()) {
                            Log.d(TAG, "launchPurchaseFlow11111");
                            // An IllegalStateException from launching is swallowed and
                            // flagEndAsync is called. The user sees no purchase, and JS gets no
                            // error callback.
                            try {
                                mHelper.launchPurchaseFlow(gameActivity, productId, RC_REQUEST, mPurchaseFinishedListener);
                            } catch (IllegalStateException e) {
                                mHelper.flagEndAsync();
                            }
                            return;
                        }
                        // An owned, unconsumed purchase of the same product is consumed first.
                        // Only after the consume finishes, whether it succeeded or not, is the new
                        // purchase launched.
                        if (inventory.hasPurchase(productId)) {

                            Log.d(TAG, "查询到有未完成订单，商品sku(onQueryInventoryFinished22222)： " + inventory);

                            mHelper.consumeAsync(inventory.getPurchase(productId), new IabHelper.OnConsumeFinishedListener() {
                                public void onConsumeFinished(Purchase purchase, IabResult result) {
                                    if (result.isSuccess()) {
                                        Log.d(TAG, "重置消耗品成功");
                                        // Passing false means the listener gets this older receipt
                                        // without a new inventory query, so no query competes with
                                        // the purchase launched just below.
                                        onPaySuccessed(purchase, false);
                                    } else {
                                        Log.d(TAG, "Error while consuming: " + result);
                                        // 向JS回调
                                        JSJAVABridge.callJs("androidPayErrorCallBack", "");
                                    }
                                    // Runs after both the success and the failure branch, so a
                                    // failed consume still reports an error to JS and then starts
                                    // a purchase.
                                    Log.d(TAG, "launchPurchaseFlow22222");
                                    try {
                                        mHelper.launchPurchaseFlow(gameActivity, productId, RC_REQUEST, mPurchaseFinishedListener);
                                    } catch (IllegalStateException e) {
                                        mHelper.flagEndAsync();
                                    }
                                }
                            });
                        } else {

                            Log.d(TAG, "launchPurchaseFlow33333");
                            try {
                                mHelper.launchPurchaseFlow(gameActivity, productId, RC_REQUEST, mPurchaseFinishedListener);
                            } catch (IllegalStateException e) {
                                mHelper.flagEndAsync();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Used by queryInventory and after a successful purchase. It calls consumeAsync once for each
     * SKU in google_skus that the inventory shows as owned, and each result goes to
     * mConsumeFinishedListener.
     */
    static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG,"Query inventory finished-result" + result);

            // Is it a failure?
            if (result.isFailure()) {
                return;
            }
            Log.d(TAG, "Query inventory was successful.");
            if(google_skus != null && google_skus.size() > 0){
                for(String str : google_skus){
                    if(inventory.hasPurchase(str)){
                        Log.d(TAG, "查询到有未完成订单，商品sku(onQueryInventoryFinished11111)： "+ str);
                        mHelper.consumeAsync(inventory.getPurchase(str), mConsumeFinishedListener);
                    }
                }
            }

            Log.d(TAG, "查询完成; 接下来可以操作UI线程了(onQueryInventoryFinished11111)..");
        }
    };

    // Callback for when a purchase is finished
    static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // On failure only the JS error callback fires, and payListener is not called.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
            if (result.isFailure()) {
                Log.d(TAG, "Error purchasing: " + result);
                // 向JS回调
                JSJAVABridge.callJs("androidPayErrorCallBack", "");
                return;
            }
            Log.d(TAG, "Purchase successful!!!.");
            // Passing true triggers a follow-up query that consumes the item. Example: buying
            // product X calls payListener once here; the query then finds X owned, consumes it,
            // and mConsumeFinishedListener calls payListener a second time with isConsume false.
            onPaySuccessed(purchase, true);
        }
    };

    // Callback for when a consumption is finished
    static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

            // 如果消耗品成功，您的应用程序应该记录达成的目标（例如:50个金币的量），立即重新发放。
            if (result.isSuccess()) {
                Log.d(TAG, "重置消耗品成功");
                    // Passing false ends the chain here, so no further inventory query follows a
                    // consume.
                    onPaySuccessed(purchase, false);
            } else {
                // A consume failure on this path is only logged. Unlike the showGameCoin path, no
                // JS error callback is made.
                Log.d(TAG, "Error while consuming: " + result);
            }
        }
    };

    /** 查询谷歌商品 */
    public static void queryInventory(){
        // Before setup succeeds, this returns without querying or reporting anything.
        if(iap_is_ok == true) {
            mHelper.queryInventoryAsync(mGotInventoryListener);
        }
    }
    /**
     * @description 获取谷歌商品
     *
     */
    public static Map<String, String> getSkusDetails() {
        // Returns the live map, so callers see later updates and can modify it.
        return google_skus_details;
    }

    /**
     * @description 支付成功回调接口
     *
     */
    private static void onPaySuccessed(Purchase purchase, boolean isConsume) {

        Log.d(TAG, "onPaySuccessed");
        // The receipt goes out under the keys originalJson and signature, which BuyListener reads
        // by those exact names.
        String originalJson = purchase.getOriginalJson();
        String signature = purchase.getSignature();
        try {
            Map<String, String> result = new HashMap<String, String>();
            result.put("originalJson", originalJson);
            result.put("signature", signature);
            payListener.onPayFinished(result);
            // The follow-up query runs only if the listener returns normally. Any exception thrown
            // before it skips the query and is printed, not rethrown.
            if (isConsume) {
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getProductID() {
        return productId;
    }

    public static String getProductPrice() {
        return productPrice;
    }

    /**
     * 销毁
     */
    public static void onDestroy(){
        // The null check allows onDestroy before init. mHelper is not cleared and iap_is_ok keeps
        // its value.
        if (mHelper != null) mHelper.dispose();
    }
}
