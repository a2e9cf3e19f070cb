/*
 * 替身(stand-in): Cocos2d-x 引擎的 Cocos2dxActivity。引擎、渲染器与 JS 运行时不在此重建,
 * 游戏绘制的位置只显示一块纯色占位视图。
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //  占位: 游戏画面所在处
        View placeholder = new View(this);
        placeholder.setBackgroundColor(Color.rgb(0x1e, 0x3a, 0x5f));
        // The engine's activity builds a GL surface view instead.
        setContentView(placeholder);
    }
}
