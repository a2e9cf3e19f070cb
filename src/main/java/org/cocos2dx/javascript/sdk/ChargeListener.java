/*
 * Singleton receiving charge results. It only logs the code and JSON, and makes no JS callback or
 * state change.
 */
package org.cocos2dx.javascript.sdk;

import android.util.Log;

import org.json.JSONObject;

public class ChargeListener {

    private static final String TAG = "JNI_ChargeResuleListener";

    private static ChargeListener _instance;

    public static ChargeListener getInstance() {
        if (_instance == null) {
            _instance = new ChargeListener();
        }
        return _instance;
    }

    public void onFinished(int retCode, JSONObject json) {
        Log.d(TAG, "charge return Code: " + retCode);
        Log.d(TAG, "charge json: " + json);
        // Only retCode 1 counts as success; any other value is logged as a failure.
        if (retCode == 1) {
            Log.i(TAG, " charge SUCCESS");
        } else {
            Log.i(TAG, "charge FAIL");
        }
    }

}
