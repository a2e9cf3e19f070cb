/*
 * Handles the login reply. For retCode 1 it copies the uid, user name and session id from the JSON
 * into SdkManager, sets the login flag and calls the JS loginCallback. Other codes are only
 * logged.
 */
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
        // A null json with retCode 1 throws NullPointerException, which the second handler catches
        // and logs.
        try {
            // 字段读完才置登录标志; 缺少字段时异常被捕获, 不置标志也不回调JS
            if (retCode == 1) {
                Log.d(TAG, "login SUCCESS");
                // uid, user_name, session_id 都可能是数字
                SdkManager.setUid(json.getString("uid"));
                // The setters run one after another, so if user_name is missing, uid has already
                // been stored when getString throws. SdkManager can then hold partial data from
                // this reply.
                SdkManager.setUserName(json.getString("user_name"));
                SdkManager.setSessionId(json.getString("session_id"));
                SdkManager.setSdkLogin(true);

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
