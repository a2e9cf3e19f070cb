/*
 * Robolectric tests that launch the game through the manifest's launcher activity and check the
 * Java side of the JS bridge: the native value store, scripts sent to JS, network state codes,
 * device identifiers, the keep-screen-on switch and the OBB name. Each test starts with an empty
 * value store and a freshly launched activity. evaluated() is shared with the billing and SDK
 * listener tests, which read back the scripts the bridge handed to JS in the same way.
 */
package base.org.hygame.ssfh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import base.org.hygame.ssfh.sdk.BaseSdkManager;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.JSJAVABridge;
import org.cocos2dx.javascript.sdk.SdkManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class BaseJSJAVABridgeTest {

    private Activity activity;

    //  引擎替身交给游戏JS的脚本
    public static List<String> evaluated() {
        List<String> scripts = new ArrayList<String>();
        // evalString logs each script under this tag, oldest first; Robolectric clears ShadowLog
        // between tests, so only the current test's scripts appear.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    @Before
    public void setUp() throws Exception {
        // The store is static, so values would carry over from earlier tests; it is cleared before
        // launching because the launch itself stores isCanGetDeviceManufacturer, which
        // launcherStartsTheGame expects to find.
        BaseJSJAVABridge.jsValueDic.clear();
        activity = StartGame.startLauncher();
    }

    private boolean keepsScreenOn() {
        // The result is non-zero while the window keeps the screen on; setScreenUnlock toggles
        // this flag.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void launcherStartsTheGame() {
        assertTrue(activity instanceof BaseGameActivity);
        assertTrue(keepsScreenOn());
        assertEquals("YES", JSJAVABridge.getNativeValByKey("isCanGetDeviceManufacturer"));
        // Launching is expected to register the activity with SdkManager, which billing later uses
        // as its activity.
        assertSame(activity, SdkManager.getGameActivity());
    }

    @Test
    public void nativeValuesAndCallJs() {
        // An unset key reads as an empty string, not null.
        assertEquals("", JSJAVABridge.getNativeValByKey("orderId"));
        JSJAVABridge.setNativeVal("orderId", "A100");
        assertEquals("A100", JSJAVABridge.getNativeValByKey("orderId"));

        JSJAVABridge.callJs("loginCallback", "7");
        // The name and argument are each wrapped in single quotes as arguments of
        // window._hyGameBridge.
        assertEquals(List.of("window._hyGameBridge('loginCallback','7')"), evaluated());
    }

    /**
     * Each call sets both the mobile and the wifi entries on the connectivity shadow, so every
     * check below sees exactly the two given states.
     */
    private void network(NetworkInfo.State mobile, NetworkInfo.State wifi) {
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                null, ConnectivityManager.TYPE_MOBILE, 0, true, mobile));
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                null, ConnectivityManager.TYPE_WIFI, 0, true, wifi));
    }

    @Test
    public void networkState() {
        network(NetworkInfo.State.CONNECTED, NetworkInfo.State.CONNECTED);
        // Expected codes: both connected gives 1, mobile only gives 2, neither gives 0, and with
        // no manager set the bridge reports 1.
        assertEquals(1, JSJAVABridge.getNetWorkState());
        network(NetworkInfo.State.CONNECTED, NetworkInfo.State.DISCONNECTED);
        assertEquals(2, JSJAVABridge.getNetWorkState());
        network(NetworkInfo.State.DISCONNECTED, NetworkInfo.State.DISCONNECTED);
        assertEquals(0, JSJAVABridge.getNetWorkState());
        BaseJSJAVABridge.setConnectMgr(null);
        assertEquals(1, JSJAVABridge.getNetWorkState());
    }

    @Test
    public void deviceFacts() {
        assertEquals("base.org.hygame.ssfh", JSJAVABridge.getPackageName());
        // No device id has been set on the telephony shadow yet, and the default id is expected to
        // be 15 digits starting with 35.
        assertTrue(JSJAVABridge.getDeviceID().matches("35\\d{13}"));

        TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setDeviceId("860000000000001");
        shadowOf(telephony).setLine1Number("13800000000");
        // The shadow holds both values, but without READ_PHONE_STATE the base getters return empty
        // strings.
        assertEquals("", BaseJSJAVABridge.getIMEI());
        assertEquals("", BaseJSJAVABridge.getPHONENUM());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("860000000000001", BaseJSJAVABridge.getIMEI());
        assertEquals("13800000000", BaseJSJAVABridge.getPHONENUM());
        // Even with the permission granted, the JSJAVABridge getters return empty strings, unlike
        // the base ones.
        assertEquals("", JSJAVABridge.getIMEI());
        assertEquals("", JSJAVABridge.getPHONENUM());
    }

    @Test
    public void setScreenUnlock() {
        // One call switches both the window flag and the static is_screen_unlock together.
        JSJAVABridge.setScreenUnlock(false);
        assertFalse(keepsScreenOn());
        assertFalse(BaseGameActivity.is_screen_unlock);
        JSJAVABridge.setScreenUnlock(true);
        assertTrue(keepsScreenOn());
        assertTrue(BaseGameActivity.is_screen_unlock);
    }

    @Test
    public void obbFileAndVersion() {
        assertEquals(1, BaseSdkManager.getPackageVersionCode());
        // With version code 1, the name is "main." + 1 + "." + the package name + ".obb".
        assertEquals("main.1.base.org.hygame.ssfh.obb", BaseSdkManager.getObbFileName());
    }
}
