/*
 * Exercises the WeChat paths: registration at start and on WeChat's refresh broadcast, login from
 * the page through WXEntryActivity and back to the page, and payment requests built from the
 * page's JSON. Sent requests are read from IWXAPI.sentRequests, and WeChat's answer is simulated
 * by starting WXEntryActivity with errCode and code extras.
 */
package cn.evmerio.pintuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import cn.evmerio.pintuan.wxapi.WXEntryActivity;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class WeChatTest extends ShopPage {

    /**
     * The most recent request; this throws if nothing was sent.
     */
    private static BaseReq lastSent() {
        return IWXAPI.sentRequests.get(IWXAPI.sentRequests.size() - 1);
    }

    /** WeChat answers a login by starting the app's WXEntryActivity. */
    private static Activity weChatAnswers(int errCode, String code) {
        Intent intent = new Intent(WhaleApplication.instance, WXEntryActivity.class)
                .putExtra("errCode", errCode).putExtra("code", code);
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void appRegistersAtStartAndOnWeChatsBroadcast() {
        assertEquals(List.of(Constants.WX_APP_ID), IWXAPI.registeredAppIds);
        // One registration comes from WhaleApplication.onCreate, and the broadcast must add a
        // second with the same id.
        WhaleApplication.instance.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        idle();
        assertEquals(List.of(Constants.WX_APP_ID, Constants.WX_APP_ID), IWXAPI.registeredAppIds);
    }

    @Test
    public void loginHandsWeChatsAuthCodeToPage() throws Exception {
        call("JSLogin", "loginThirdParty", "{}", null);
        SendAuth.Req req = (SendAuth.Req) lastSent();
        assertEquals("snsapi_userinfo", req.scope);
        assertEquals("mrt_wx_login", req.state);

        // errCode 0 equals ERR_OK, so WXEntryActivity stores 071auth and finishes.
        assertTrue(weChatAnswers(0, "071auth").isFinishing());
        call("JSLogin", "getWeixinAuthCode", "{}", "2");
        // The page's answer carries code "200" and the stored auth code as data.
        JSONObject params = answer().getJSONObject("params");
        assertEquals("200", params.getString("code"));
        assertEquals("071auth", params.getString("data"));
    }

    @Test
    public void refusedLoginLeavesNoCode() {
        // errCode -4 is not ERR_OK, so nothing is stored; ShopPage.forget reset the code to null
        // after the previous test.
        assertTrue(weChatAnswers(-4, null).isFinishing());
        assertNull(WhaleApplication.wxAuthCode);
    }

    @Test
    public void wechatPaySendsPagesOrder() {
        call("JSPay", "wechatPay", "{\"appId\":\"wxapp\",\"timeStamp\":\"1497772800\",\"nonceStr\":\"n0nce\","
                + "\"prepayId\":\"wx201706\",\"mchId\":\"1230000109\",\"paySign\":\"C380BEC2\",\"coNbr\":\"CO42\"}", null);
        // Each JSON field lands in the PayReq field of the same name, except mchId, which goes to
        // partnerId, and coNbr, which goes to extData; packageValue is fixed to Sign=WXPay.
        PayReq req = (PayReq) lastSent();
        assertEquals("wxapp", req.appId);
        assertEquals("1497772800", req.timeStamp);
        assertEquals("n0nce", req.nonceStr);
        assertEquals("wx201706", req.prepayId);
        assertEquals("1230000109", req.partnerId);
        assertEquals("C380BEC2", req.sign);
        assertEquals("CO42", req.extData);
        assertEquals("Sign=WXPay", req.packageValue);
    }
}
