/*
 * Hands values that the game's JS stored on the bridge to Google billing. initSdk passes the
 * stored public key and SKU list, with the game activity, to GoogleBilling.init. charge passes the
 * stored product ID and amount, with BuyListener's singleton, to GoogleBilling.showGameCoin.
 */
package org.cocos2dx.javascript.sdk;

import base.org.hygame.ssfh.BaseJSJAVABridge;
import base.org.hygame.ssfh.sdk.BaseSdkManager;

import com.example.android.trivialdrivesample.util.GoogleBilling;

import java.util.Arrays;

/**
 * @brief 当前渠道的sdk管理类 谷歌支付
 */
public class SdkManager extends BaseSdkManager {

    //  读取js设置的谷歌公钥与商品列表(逗号分隔) 初始化谷歌支付
    public static void initSdk() {
        String key = BaseJSJAVABridge.getNativeValByKey("googlePublicKey");     //  谷歌公钥
        String skus = BaseJSJAVABridge.getNativeValByKey("googleSkus");         //  商品列表
        // Splitting "gold_60,gold_300" gives two SKUs, while an empty stored value gives a list
        // with one empty SKU.
        GoogleBilling.init(getGameActivity(), key, Arrays.asList(skus.split(",")));
    }

    //  读取js设置的充值参数 发起谷歌支付
    public static void charge() {
        String payMoney = BaseJSJAVABridge.getNativeValByKey("realPayMoney");       //  充值金额
        String productId = BaseJSJAVABridge.getNativeValByKey("productID");         //  商品ID
        GoogleBilling.showGameCoin(productId, payMoney, BuyListener.getInstance());
    }
}
