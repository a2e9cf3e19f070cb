package com.example.android.trivialdrivesample.util;

import java.util.Map;

/**
 * 谷歌支付结果回调, result 含 originalJson 与 signature
 */
public interface PayListener {
    void onPayFinished(Map<String, String> result);
}
