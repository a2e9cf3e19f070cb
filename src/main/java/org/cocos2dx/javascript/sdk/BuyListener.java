/*
 * PayListener singleton used for billing results. It copies the receipt's originalJson and
 * signature into bridge native values, then calls the JS googlePayCallBack with an empty argument,
 * so the script must read those values after the call.
 */
package org.cocos2dx.javascript.sdk;

import android.util.Log;

import com.example.android.trivialdrivesample.util.PayListener;

import java.util.Map;

import org.cocos2dx.javascript.JSJAVABridge;

public class BuyListener implements PayListener {

    private static final String TAG = "GPBACK(BuyListener)";

    private static BuyListener _instance;

    public static BuyListener getInstance() {
        if (_instance == null) {
            _instance = new BuyListener();
        }
        return _instance;
    }

    @Override
    public void onPayFinished(Map<String, String> result) {
        // Empty defaults survive only if the lookup throws. A key missing from the map gives null
        // from Map.get, and that null is passed on to the bridge.
        String originalJson = "";
        String signature = "";
        try {
            originalJson = result.get("originalJson");
            signature = result.get("signature");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, " GPBACK  exception");
        }
        Log.d(TAG, "originalJson:" + originalJson + ";signature:" + signature);

        JSJAVABridge.setNativeVal("originalJson", originalJson);
        JSJAVABridge.setNativeVal("signature", signature);
        JSJAVABridge.callJs("googlePayCallBack", "");

    }

}
