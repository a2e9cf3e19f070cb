/*
 * Holds a single instance created on the first getInstance call; the class has no other behavior.
 */
package org.cocos2dx.javascript.sdk;

public class AccountActionListener {

    private static final String TAG = "AccountActionListener";

    private static AccountActionListener _instance;

    public static AccountActionListener getInstance() {
        if (_instance == null) {
            _instance = new AccountActionListener();
        }
        return _instance;
    }

}
