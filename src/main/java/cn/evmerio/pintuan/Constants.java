/*
 * App-wide constants: version and build labels, the start page URL and its domain, a cookie
 * storage key, a payment SDK flag and the WeChat app ID.
 */
package cn.evmerio.pintuan;

public class Constants {
    public static final String VERSION = "8.0.5"; //appversion
    public static final String BUILD = "20170618";

    public static final String PONTO_MODULES_PACKAGE = "cn.evmerio.pintuan.ponto";

    public static final String START_URL = "https://m.shop.example/app_1706201601/index.html";
    /**
     * Same host as in START_URL; keep both in step.
     */
    public static final String DOMAIN = "m.shop.example";
    public static final String COOKIE_STORE_KEY = "fo_cookie";

    public static final int SDK_ALIPAY_FLAG = 1;

    //微信
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
