/*
 * Drives the page's aliPay call and checks both the order string the payment task received and
 * what the app reports back: a toast and a javascript:appPayment.wechatPayNotify call with a trade
 * number and a paid flag. Payment runs off the UI thread, so each call waits for a new toast or a
 * new loaded URL.
 */
package cn.evmerio.pintuan.ponto;

import static org.junit.Assert.assertEquals;

import cn.evmerio.pintuan.ShopPage;

import com.alipay.sdk.app.PayTask;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AliPayTest extends ShopPage {
    private static final String[] ORDER_KEYS = {"partner", "seller_id", "out_trade_no", "subject", "body",
            "total_fee", "notify_url", "service", "payment_type", "_input_charset", "it_b_pay", "return_url",
            "sign", "sign_type"};

    /** The page's aliPay call, then what PayTask's worker thread hands back to the UI thread. */
    private void aliPay(String outTradeNo) throws Exception {
        JSONObject order = new JSONObject();
        for (String key : ORDER_KEYS) {
            // Each key gets the value key-1, such as partner-1, so the expected order string can
            // be rebuilt.
            order.put(key, key + "-1");
        }
        int toasts = ShadowToast.shownToastCount();
        String before = loaded();
        call("JSPay", "aliPay", order.put("out_trade_no", outTradeNo).toString(), null);
        idleUntil(() -> ShadowToast.shownToastCount() != toasts || !before.equals(loaded()));
    }

    @Test
    public void aliPayPaysPagesOrderAndNotifiesUnpaid() throws Exception {
        aliPay("T100");
        StringBuilder expected = new StringBuilder();
        for (String key : ORDER_KEYS) {
            // Builds &key="value" in ORDER_KEYS order and drops the leading &, so the order and
            // the quoting of every value are checked.
            expected.append('&').append(key).append("=\"").append(key.equals("out_trade_no") ? "T100" : key + "-1").append('"');
        }
        assertEquals(expected.substring(1), PayTask.lastOrderInfo);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:appPayment.wechatPayNotify('T100','false');", loaded());
    }

    @Test
    public void paidAndWaitingResults() throws Exception {
        PayTask.answer = "resultStatus={9000};memo={};result={partner=\"2088\"&out_trade_no=\"T200\"&success=\"true\"}";
        aliPay("T100");
        // The trade number reported is the result's out_trade_no, T200, not the order's T100.
        assertEquals("javascript:appPayment.wechatPayNotify('T200','true');", loaded());

        PayTask.answer = "resultStatus={8000};memo={};result={}";
        aliPay("T300");
        assertEquals("支付结果确认中", ShadowToast.getTextOfLatestToast());
        // Status 8000 only shows a toast and notifies nothing, so the last URL is still the T200
        // one.
        assertEquals("javascript:appPayment.wechatPayNotify('T200','true');", loaded());
    }
}
