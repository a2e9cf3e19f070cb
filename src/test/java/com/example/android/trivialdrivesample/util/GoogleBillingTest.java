/*
 * Drives Google billing through SdkManager and the JS bridge against the in-process IabHelper. It
 * covers initialising with a SKU list, charging, consuming purchases that are already owned,
 * dropping a charge while another async call runs, and disposal. setUp stores the public key and
 * SKU list that initSdk reads, and charge() stores the product ID and amount in the same way.
 * Results are checked through the scripts sent to JS and the values left in the bridge store.
 */
package com.example.android.trivialdrivesample.util;

import static base.org.hygame.ssfh.BaseJSJAVABridgeTest.evaluated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import base.org.hygame.ssfh.StartGame;

import java.util.List;
import java.util.Set;

import org.cocos2dx.javascript.JSJAVABridge;
import org.cocos2dx.javascript.sdk.SdkManager;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoogleBillingTest {

    private static final String PAID = "window._hyGameBridge('googlePayCallBack','')";
    private static final String PAY_ERROR = "window._hyGameBridge('androidPayErrorCallBack','')";

    @Before
    public void setUp() throws Exception {
        // ownedPurchases is static, so purchases left by another test would otherwise be found and
        // consumed during initSdk.
        IabHelper.ownedPurchases.clear();
        StartGame.startLauncher();
        // Cleared after launching, so only the values this test sets remain in the store.
        JSJAVABridge.jsValueDic.clear();
        JSJAVABridge.setNativeVal("googlePublicKey", "public-key");
        // not_in_store is absent from catalogue.csv, so it gets no details.
        JSJAVABridge.setNativeVal("googleSkus", "gold_60,gold_300,not_in_store");
        SdkManager.initSdk();
    }

    private static void charge(String productId, String money) {
        JSJAVABridge.setNativeVal("productID", productId);
        JSJAVABridge.setNativeVal("realPayMoney", money);
        SdkManager.charge();
    }

    //  只有测试会把已拥有的购买放进商店替身
    private static void own(String sku) {
        IabHelper.ownedPurchases.put(sku, new Purchase(sku, "{\"productId\":\"" + sku + "\"}", "sig-" + sku));
    }

    @Test
    public void setUpFillsDetailsOfListedCatalogueProducts() throws Exception {
        // Only SKUs that are both in the init list and in the catalogue get details.
        assertEquals(Set.of("gold_60", "gold_300"), GoogleBilling.getSkusDetails().keySet());
        assertEquals("$4.99", new JSONObject(GoogleBilling.getSkusDetails().get("gold_300")).getString("price"));
    }

    @Test
    public void unpaidChargeReportsError() {
        // IabHelper cancels every purchase, so the charge ends with androidPayErrorCallBack and no
        // originalJson, but the product and price are still recorded.
        charge("gold_60", "0.99");
        assertEquals(List.of(PAY_ERROR), evaluated());
        assertEquals("", JSJAVABridge.getNativeValByKey("originalJson"));
        assertEquals("gold_60", GoogleBilling.getProductID());
        assertEquals("0.99", GoogleBilling.getProductPrice());
    }

    @Test
    public void ownedPurchasesAreConsumedAndReported() {
        own("gold_60");
        charge("gold_60", "0.99");
        // The owned gold_60 is consumed during the charge, and its JSON and signature are copied
        // into the bridge store.
        assertTrue(IabHelper.ownedPurchases.isEmpty());
        assertEquals("{\"productId\":\"gold_60\"}", JSJAVABridge.getNativeValByKey("originalJson"));
        assertEquals("sig-gold_60", JSJAVABridge.getNativeValByKey("signature"));
        //  先报告旧购买, 再走新的(未付款)购买
        assertEquals(List.of(PAID, PAY_ERROR), evaluated());

        own("gold_60");
        own("gold_300");
        own("gold_980");
        // gold_60 and gold_300 are consumed and each adds one PAID, while gold_980, which is not
        // in the init list, stays owned.
        GoogleBilling.queryInventory();
        assertEquals(Set.of("gold_980"), IabHelper.ownedPurchases.keySet());
        assertEquals(List.of(PAID, PAY_ERROR, PAID, PAID), evaluated());
    }

    @Test
    public void chargeDuringAsyncCallIsDropped() {
        // Setting the flag directly makes the helper look busy; the charge should then send
        // nothing to JS and leave the product unrecorded.
        GoogleBilling.getIabHelper().mAsyncInProgress = true;
        charge("gold_300", "4.99");
        assertTrue(evaluated().isEmpty());
        assertNotEquals("gold_300", GoogleBilling.getProductID());
    }

    @Test
    public void onDestroyDisposesHelper() {
        GoogleBilling.onDestroy();
        // After dispose, the next async call throws from flagStartAsync.
        assertThrows(IllegalStateException.class, GoogleBilling::queryInventory);
    }
}
