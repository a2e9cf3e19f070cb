/*
 * Groups string constants in nested static final classes: update and charge team identifiers, JS
 * callback function names for SDK init, login, logout, charging, payment errors and ads, and a dev
 * channel name. They are compile-time constants, so they are copied into the classes that use
 * them, and changing one means recompiling those classes.
 */
package base.org.hygame.ssfh;

/**
 * @brief 安卓与js绑定的部分函数代码
 */
public class JSJavaConstants {
    public static final class UPDATE_TEAMS {
        public static final String TEST = "test";
    }

    public static final class CHARGE_TEAMS {
        /**
         * 测试组
         */
        public static final String TEST = "charge_team_test";
    }

    public static final class JS_FUNC_NAMES {
        public static final String INIT_SDK_FUNC = "initSdkCallback";
        public static final String LOGIN_FUNC = "loginCallback";
        public static final String ACCT_LOGOUT_FUNC = "acctLogoutCallback";
        public static final String LOGOUT_FUNC = "logoutCallback";
        public static final String CHARGE_FUNC = "chargeCallback";
        public static final String GOOGLE_PAY_FUNC = "googlePayCallBack";
        public static final String PAY_ERROR_FUNC = "androidPayErrorCallBack";
        public static final String CSJ_ADV_FUNC = "csjAdvCallBack";
    }

    public static final class SDK_CHANNLES {
        public static final String DEV = "dev";
    }
}
