/*
 * Launches the app's launcher activity under Robolectric, either as a test or from main, and
 * prints what the launch set up. startLauncher is also called by other tests' setUp to get a
 * running game activity.
 */
package base.org.hygame.ssfh;

import android.app.Activity;
import android.content.Intent;
import android.view.WindowManager;

import org.cocos2dx.javascript.sdk.SdkManager;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 启动游戏: Robolectric 充当安卓, 启动清单中的入口 activity (mvn -q test-compile exec:exec)
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    public static void main(String[] args) {
        // JUnitCore.main runs this class and then exits the JVM with the run's status, so the
        // launch can be started without a test runner.
        JUnitCore.main(StartGame.class.getName());
    }

    @Test
    public void start() throws Exception {
        Activity activity = startLauncher();
        // Prints the activity class, the keep-screen-on flag, the stored flag and whether
        // SdkManager holds this same activity.
        System.out.println("started " + activity.getClass().getName()
                + ", keep screen on: " + ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0)
                + ", isCanGetDeviceManufacturer=" + BaseJSJAVABridge.getNativeValByKey("isCanGetDeviceManufacturer")
                + ", game activity set: " + (SdkManager.getGameActivity() == activity));
    }

    //  按清单的 MAIN/LAUNCHER 启动
    public static Activity startLauncher() throws ClassNotFoundException {
        // The result is null when the manifest has no MAIN/LAUNCHER activity, and the next line
        // then throws NullPointerException.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the activity's onCreate
        // has finished before it is returned.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }
}
