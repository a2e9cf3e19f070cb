/*
 * Static SDK facade that keeps the current activity, login and session state, and init and logout
 * flags in static fields. Most SDK hooks here are empty or return fixed defaults such as false, an
 * empty string or zh_cn. charge reads its order parameters from the string map that JS fills
 * through BaseJSJAVABridge.setNativeVal. The methods that use getGameActivity depend on
 * setCurrentActivity having run, because the activity starts out null.
 */
package base.org.hygame.ssfh.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import base.org.hygame.ssfh.BaseJSJAVABridge;

/**
 * @brief sdk管理类
 */
public class BaseSdkManager {

    private static int _batteryVal = 100;

    //  ==========================================
    //  begin 基础管理
    //  ==========================================
    public static final String TAG = "BaseSdkManager";
   
    //  是否已经执行过sdk的init
    public static boolean _isSdkInt = false;
    //  是否需要登出
    public static boolean _isNeedLogout = false;
    //  是否已经发送sdk的初始化 从敲开游戏到sdk的init总会有一个时间间隔 需要记录这个时机
    public static boolean _isReqSdkInit = false;

    public static boolean getIsSdkLogin() {
        return _isSdkLogin;
    }

    public static void setSdkLogin(boolean sdkLogin) {
        _isSdkLogin = sdkLogin;
    }

    public static boolean _isSdkLogin = false;

    public static void initSdk() {
    }

    /**
     * 获取渠道Team
     */
    public static String getChargeTeam() {
        return "";
    }

    /**
     * 获取登录背景图路径
     */
    public static String getLoginBgPath() {
        return "";
    }

    /**
     * 获取登录logo路径
     */
    public static String getLoginImgLogo() {
        return "";
    }

    public static boolean getIsNeedSdk() {
        return false;
    }

    public static boolean getIsHttp() {
        return false;
    }

    /**
     * 标记可获取设备厂商
     */
    public static void doCommonAction() {
        // The value is stored in BaseJSJAVABridge's value map, so JS reading this key through
        // getNativeValByKey gets YES; BaseGameActivity calls this in onCreate.
        BaseJSJAVABridge.setNativeVal("isCanGetDeviceManufacturer", "YES");
    }

    public static boolean isSdkInit() {
        return _isSdkInt;
    }

    public static void setSdkInt(boolean isInt) {
        _isSdkInt = isInt;
    }

    public static void login() {
    }

    public static void destory() {
    }

    /**
     * 退出sdk时可调用的接口
     */
    public static void exitSDK() {
        Log.d(TAG, "exitSDK calling...");
    }

    public static void logout() {
    }

    public static void reportUserRegister(String uid) {
    }
    /**
     * @brief 上报角色信息
     */
    public static void uploadUserInfo(int levelUp) {
    }

    /**
     * 上报sdk充值信息
     */
    public static void reportChargeSuccess(String orderId, String productId, String productName, String moneyToUsd) {
    }

    //  读取js设置的充值参数
    public static void charge() {
        // Each lookup yields an empty string when JS has not set the key, so none of these
        // parameters is ever null.
        String orderId = BaseJSJAVABridge.getNativeValByKey("orderId");             //  订单ID
        String callbackUrl = BaseJSJAVABridge.getNativeValByKey("callback_url");    //  回调地址
        String payMoney = BaseJSJAVABridge.getNativeValByKey("realPayMoney");       //  充值金额
        String productName = BaseJSJAVABridge.getNativeValByKey("productName");     //  商品名称
        String productId = BaseJSJAVABridge.getNativeValByKey("productID");         //  商品ID
        String zoneName = BaseJSJAVABridge.getNativeValByKey("zone_name");          //  区服名称
        String zoneId = BaseJSJAVABridge.getNativeValByKey("zone_id");              //  服ID
        String roleName = BaseJSJAVABridge.getNativeValByKey("roleName");           //  角色名字
        String roleLevel = BaseJSJAVABridge.getNativeValByKey("role_level");        //  等级
        String roleOpenId = BaseJSJAVABridge.getNativeValByKey("role_uid");         //  openid
        String roleUid = BaseJSJAVABridge.getNativeValByKey("role_rid");            //  角色id
    }

    /**
     * @brief 退出游戏
     */
    public static void quitGame() {
        // destory runs before finish, and System.exit(0) then ends the process, so nothing after
        // this call runs.
        destory();
        getGameActivity().finish();
        System.exit(0);
    }

    /**
     * 测试用的java函数
     */
    public static void testJavaFunc(){
    }

    public static String getInCheckkey() {
        String str = "";

        return str;
    }

    public static boolean isShowGm() {
        return false;
    }

    //  获取语言
    public static String getLangType() {
        // The language code is fixed, and the device locale is never consulted.
        return "zh_cn";
    }

    public static String getUpdateTeam() {
        return "";
    }
    //  end 基础管理

    //  ==========================================
    //  begin 基础参数
    //  ==========================================
    public static Activity _gameActivity = null;

    //  sdk上一次登录成功的id
    public static String _sessionId = null;

    //  玩家id
    public static String _uid;

    //  玩家用户名
    public static String _userName;


    public static void setCurrentActivity(Activity activity) {
        Log.e("sdk_java", "setCurrentActivity calling...");
        _gameActivity = activity;
    }

    public static String getUid() {
        return _uid;
    }

    public static void setUid(String uid) {
        _uid = uid;
    }

    public static String getSessionId() {
        return _sessionId;
    }

    public static void setSessionId(String session) {
        _sessionId = session;
    }

    public static String getUserName() {
        return _userName;
    }

    public static void setUserName(String userName) {
        _userName = userName;
    }

    public static Activity getGameActivity() {
        return _gameActivity;
    }

    public static boolean isReqSdkInit() {
        return _isReqSdkInit;
    }

    public static void setReqSdkInit(boolean _isReqSdkInit) {
        BaseSdkManager._isReqSdkInit = _isReqSdkInit;
    }

    public static boolean isNeedLogout() {
        return _isNeedLogout;
    }

    public static void setIsNeedLogout(boolean _isNeedLogout) {
        BaseSdkManager._isNeedLogout = _isNeedLogout;
    }


    //  obb 文件目录与文件名

    public static String getObbFloderPath() {
        return getGameActivity().getObbDir().getPath();
    }

    public static String getObbFileName() {
        // The name starts as main. so that a failed lookup still yields one. With version 42 and
        // package com.example.game the result is main.42.com.example.game.obb; on
        // NameNotFoundException it is main..com.example.game.obb.
        String fileName = "main.";
        String packageName = getGameActivity().getPackageName();
        int versionCode = 0;
        try {
            versionCode = getGameActivity().getPackageManager().getPackageInfo(packageName, 0).versionCode;
            fileName = "main." + versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return fileName + "." + packageName + ".obb";
    }

    public static int getPackageVersionCode() {
        String packageName = getGameActivity().getPackageName();
        // The result stays 0 if the package lookup fails, so 0 means the version code could not be
        // read.
        int versionCode = 0;
        try {
            versionCode = getGameActivity().getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    //  end 基础参数

}
