/*
 * 替身(stand-in): Cocos2d-x 引擎的 JS 桥。没有 JS 运行时, evalString 把交给游戏 JS 的脚本写入日志。
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.d(TAG, value);
    }
}
