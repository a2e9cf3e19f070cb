/*
 * Tests the SDK result listeners. Each singleton's onFinished takes a code and a JSON payload:
 * code 1 updates SdkManager state and calls JS, and code 0 does not. setUp resets the init, login
 * and user fields, which would otherwise carry over between tests.
 */
package org.cocos2dx.javascript.sdk;

import static base.org.hygame.ssfh.BaseJSJAVABridgeTest.evaluated;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkListenersTest {

    @Before
    public void setUp() {
        SdkManager.setSdkInt(false);
        SdkManager.setSdkLogin(false);
        SdkManager.setUid(null);
        SdkManager.setUserName(null);
        SdkManager.setSessionId(null);
    }

    @Test
    public void initResult() {
        // The request flag is cleared for both codes, but isSdkInit is set only for code 1.
        SdkManager.setReqSdkInit(true);
        InitResuleListener.getInstance().onFinished(0, new JSONObject());
        assertFalse(SdkManager.isReqSdkInit());
        assertFalse(SdkManager.isSdkInit());
        assertTrue(evaluated().isEmpty());

        SdkManager.setReqSdkInit(true);
        InitResuleListener.getInstance().onFinished(1, new JSONObject());
        assertFalse(SdkManager.isReqSdkInit());
        assertTrue(SdkManager.isSdkInit());
        assertEquals(List.of("window._hyGameBridge('initSdkCallback','')"), evaluated());
    }

    @Test
    public void loginResult() throws Exception {
        JSONObject login = new JSONObject("{\"uid\":1001,\"user_name\":\"tom\",\"session_id\":\"s-1\"}");
        // Failure leaves the user fields null and sends no callback, even with a full payload.
        LoginResultListener.getInstance().onFinished(0, login);
        assertFalse(SdkManager.getIsSdkLogin());
        assertNull(SdkManager.getUid());
        assertTrue(evaluated().isEmpty());

        LoginResultListener.getInstance().onFinished(1, login);
        assertTrue(SdkManager.getIsSdkLogin());
        // A numeric uid of 1001 is read back as the string "1001".
        assertEquals("1001", SdkManager.getUid());
        assertEquals("tom", SdkManager.getUserName());
        assertEquals("s-1", SdkManager.getSessionId());
        assertEquals(List.of("window._hyGameBridge('loginCallback','')"), evaluated());

        //  缺少字段: 异常被捕获, 不回调JS
        LoginResultListener.getInstance().onFinished(1, new JSONObject("{\"uid\":\"1002\"}"));
        // The earlier loginCallback is still the only script sent.
        assertEquals(1, evaluated().size());
    }

    @Test
    public void logoutResult() {
        SdkManager.setSdkLogin(true);
        // Code 0 leaves the login flag as it was.
        LogoutListener.getInstance().onFinished(0, new JSONObject());
        assertTrue(SdkManager.getIsSdkLogin());
        LogoutListener.getInstance().onFinished(1, new JSONObject());
        assertFalse(SdkManager.getIsSdkLogin());
        assertEquals(List.of("window._hyGameBridge('logoutCallback','')"), evaluated());
    }

    @Test
    public void chargeResult() {
        ChargeListener.getInstance().onFinished(1, new JSONObject());
        ChargeListener.getInstance().onFinished(0, new JSONObject());
        // Indices 2 and 5 expect three log lines per call, with the third one carrying the result;
        // the success text begins with a space.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("JNI_ChargeResuleListener");
        assertEquals(" charge SUCCESS", logs.get(2).msg);
        assertEquals("charge FAIL", logs.get(5).msg);
    }
}
