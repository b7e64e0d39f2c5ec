/*
 * Connects page script to WeChat login. signOut clears WebView cookies, loginThirdParty sends an
 * OAuth request through the shared wxApi, and getWeixinAuthCode returns whatever code is stored in
 * WhaleApplication.wxAuthCode.
 */
package cn.evmerio.pintuan.ponto;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;

import cn.evmerio.pintuan.WhaleApplication;

import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信登录h5和app 之间的连接口
 */
public class JSLogin {
    private static final String TAG = JSLogin.class.getCanonicalName();

    private Context mContext;

    public JSLogin(Context context) {
        mContext = context;
    }


    @JavascriptInterface
    public void signOut(String params) {
        // Removes every cookie in the WebView cookie store; params is ignored.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    @JavascriptInterface
    public void loginThirdParty(String params) {
        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "mrt_wx_login";
        WhaleApplication.wxApi.sendReq(req);
    }

    /**
     * Returns the stored code without checking it; code is always "200", whatever wxAuthCode
     * holds.
     */
    @JavascriptInterface
    public Map getWeixinAuthCode(String params) {
        Map<String, String> retMap = new HashMap<String, String>();
        retMap.put("code", "200");
        retMap.put("data", WhaleApplication.wxAuthCode);

        return retMap;
    }

}
