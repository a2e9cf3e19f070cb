package org.cocos2dx.javascript.sdk;

import android.util.Log;

import org.cocos2dx.javascript.JSJAVABridge;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginResultListener {

    private static final String TAG = "JNI_LoginResultListener";

    private static LoginResultListener _instance;

    public static LoginResultListener getInstance() {
        if (_instance == null) {
            _instance = new LoginResultListener();
        }
        return _instance;
    }

    /**
     * 登录成功保存登录信息，方便切换账号时用于验证
     */
    public void onFinished(int retCode, JSONObject json) {
        Log.d(TAG, "login finished, retCode=" + retCode);
        Log.d(TAG, "login finished, json: " + json);
        try {
            // The login flag is set before the fields are read. If any field is missing or has the
            // wrong type, the exception is caught, loginCallback is not sent, and the flag stays
            // true.
            if (retCode == 1) {
                Log.d(TAG, "login SUCCESS");
                SdkManager.setSdkLogin(true);
                // uid may come as a number
                SdkManager.setUid(json.getString("uid"));
                // These casts need real strings, unlike getString for uid. A number here throws
                // ClassCastException, which is caught below.
                SdkManager.setUserName((String) json.get("user_name"));
                SdkManager.setSessionId((String) json.get("session_id"));

                JSJAVABridge.callJs("loginCallback", "");
            } else {
                Log.d(TAG, "login fail");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "parse login response exception");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, " login  exception");
        }
    }

}
