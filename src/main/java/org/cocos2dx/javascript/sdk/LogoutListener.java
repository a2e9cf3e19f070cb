/*
 * Handles the logout reply. Only retCode 1 clears the SDK login flag and then calls the JS
 * logoutCallback.
 */
package org.cocos2dx.javascript.sdk;

import org.cocos2dx.javascript.JSJAVABridge;
import org.json.JSONObject;

public class LogoutListener {

    private static final String TAG = "JNI_LogoutResultListener";

    private static LogoutListener _instance;

    public static LogoutListener getInstance() {
        if (_instance == null) {
            _instance = new LogoutListener();
        }
        return _instance;
    }

    public void onFinished(int retCode, JSONObject json) {
        // Any other code is ignored without logging, so the login flag keeps its previous value.
        if (retCode == 1) {
            SdkManager.setSdkLogin(false);
            JSJAVABridge.callJs("logoutCallback", "");
        }
    }

}
