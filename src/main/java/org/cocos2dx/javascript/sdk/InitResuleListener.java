/*
 * Handles the SDK init reply. Every reply clears the pending-request flag, but only retCode 1
 * marks the SDK initialized and calls the JS initSdkCallback. Other codes are only logged, so JS
 * hears nothing on failure.
 */
package org.cocos2dx.javascript.sdk;

import android.util.Log;

import org.cocos2dx.javascript.JSJAVABridge;
import org.json.JSONObject;

public class InitResuleListener {

    private static final String TAG = "JNI_InitResuleListener";

    private static InitResuleListener _instance;

    public static InitResuleListener getInstance() {
        if (_instance == null) {
            _instance = new InitResuleListener();
        }
        return _instance;
    }

    public void onFinished(int retCode, JSONObject json) {
        Log.d(TAG, "init retCode:" + retCode);
        Log.d(TAG, "init json: " + json);

        //标识init请求已经收到回复
        SdkManager.setReqSdkInit(false);

        if (retCode == 1) {
            Log.i(TAG, "init ok");
            SdkManager.setSdkInt(true);
            JSJAVABridge.callJs("initSdkCallback", "");
        } else {
            Log.w(TAG, "init fail");
        }
    }

}
