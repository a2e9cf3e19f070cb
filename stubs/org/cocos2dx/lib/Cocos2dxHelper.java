/*
 * 替身(stand-in): Cocos2d-x 引擎的 Cocos2dxHelper。没有 GL 线程, runOnGLThread 在调用线程上直接执行。
 */
package org.cocos2dx.lib;

public class Cocos2dxHelper {

    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
