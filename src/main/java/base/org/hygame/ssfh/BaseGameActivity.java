/*
 * Cocos2d-x activity that wires itself into the static helpers at creation. It hands the system
 * connectivity manager to BaseJSJAVABridge for network-state queries, keeps the screen on, and
 * marks the device manufacturer as readable in the shared JS value map.
 */
package base.org.hygame.ssfh;

import android.app.AlarmManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.WindowManager;

import base.org.hygame.ssfh.sdk.BaseSdkManager;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BaseGameActivity extends Cocos2dxActivity {

    private static final String TAG = "BaseSSFHActivity";

    public static Boolean is_screen_unlock = false;

    protected PowerManager powerManager;
    public static PowerManager.WakeLock wakeLock;

    public static BaseGameActivity instance;

    public static AlarmManager am;

    @Override
    protected void onCreate(Bundle savedInstanceState)  {
        super.onCreate(savedInstanceState);

        //  获取网络连接管理者
        if (getSystemService(Context.CONNECTIVITY_SERVICE) != null){
            BaseJSJAVABridge.setConnectMgr((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
        }

        //  防锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //  sdk初始化相关操作
        BaseSdkManager.doCommonAction();
        // This must run before any bridge or SDK call that uses getGameActivity, because those
        // calls dereference the stored activity.
        BaseSdkManager.setCurrentActivity(this);
    }

}
