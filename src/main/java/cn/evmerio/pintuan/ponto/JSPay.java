/*
 * Starts WeChat and Alipay payments for page script. wechatPay copies JSON fields into a PayReq
 * and sends it through the shared wxApi. aliPay formats the JSON as an order string, runs the
 * blocking PayTask.pay on a new thread, and posts the raw result and order number to mHandler. The
 * handler parses the result with PayResult and reports back by loading a javascript: URL that
 * calls appPayment.wechatPayNotify, with the order number passed through escapeJsString.
 */
package cn.evmerio.pintuan.ponto;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.evmerio.pintuan.Constants;
import cn.evmerio.pintuan.WhaleApplication;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付h5和app 之间的连接口
 */
public class JSPay {
    private static final String TAG = JSPay.class.getCanonicalName();

    private Context mContext;

    public JSPay(Context context) {
        mContext = context;
    }

    /**
     * If parsing fails, every field stays empty, but a request is still built and sent. mchId
     * fills partnerId, and coNbr travels in extData.
     */
    @JavascriptInterface
    public void wechatPay(String params) {

        String appId = "";
        String timeStamp = "";
        String nonceStr = "";
        String prepayId = "";
        String mchId = "";
        String paySign = "";
        String coNbr = "";

        try {
            JSONObject message = new JSONObject(params);
            if (message != null) {
                appId = message.optString("appId");
                timeStamp = message.optString("timeStamp");
                nonceStr = message.optString("nonceStr");
                prepayId = message.optString("prepayId");
                mchId = message.optString("mchId");
                paySign = message.optString("paySign");
                coNbr = message.optString("coNbr");
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSONException while parsing messaging data", e);
        }

        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = mchId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        // Constant package value that every request carries; it is not taken from the JSON.
        req.packageValue = "Sign=WXPay";
        req.sign = paySign;
        req.extData = coNbr; // optional
        WhaleApplication.wxApi.sendReq(req);
    }

    /**
     * On unparseable JSON only the log entry happens: no thread starts and no callback reaches the
     * page.
     */
    @JavascriptInterface
    public void aliPay(String params) {
        try {
            JSONObject message = new JSONObject(params);
            if (message != null) {
                final String payInfo = getOrderInfo(message);
                // Captured as final for the worker thread; on success the handler prefers the
                // out_trade_no parsed from the Alipay result when one is present.
                final String out_trade_no = message.optString("out_trade_no");
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // pay blocks until the Alipay flow returns, which is why it runs on its
                        // own thread; PayTask gets MainActivity.mInstance, not mContext.
                        PayTask alipay = new PayTask(MainActivity.mInstance);
                        String result = alipay.pay(payInfo);
                        Map<String, String> retMap = new HashMap<String, String>();
                        retMap.put("result", result);
                        retMap.put("out_trade_no", out_trade_no);

                        Message msg = new Message();
                        msg.what = Constants.SDK_ALIPAY_FLAG;
                        msg.obj = retMap;
                        // Hands the result to mHandler, so parsing and the WebView call run on the
                        // handler's thread, not on this worker.
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();

            }
        } catch (JSONException e) {
            Log.e(TAG, "JSONException while parsing messaging data", e);
        }

    }

    /**
     * Joins fourteen key="value" pairs with & in a fixed order that ends with sign and sign_type.
     * Missing keys give empty quotes: {"partner":"p1"} starts partner="p1"&seller_id="".
     */
    @JavascriptInterface
    public String getOrderInfo(JSONObject message) {

        String orderInfo = "partner=" + "\"" + message.optString("partner") + "\"";
        orderInfo += "&seller_id=" + "\"" + message.optString("seller_id") + "\"";
        orderInfo += "&out_trade_no=" + "\"" + message.optString("out_trade_no") + "\"";
        orderInfo += "&subject=" + "\"" + message.optString("subject") + "\"";
        orderInfo += "&body=" + "\"" + message.optString("body") + "\"";
        orderInfo += "&total_fee=" + "\"" + message.optString("total_fee") + "\"";
        orderInfo += "&notify_url=" + "\"" + message.optString("notify_url") + "\"";
        orderInfo += "&service=" + "\"" + message.optString("service") + "\"";
        orderInfo += "&payment_type=" + "\"" + message.optString("payment_type") + "\"";
        orderInfo += "&_input_charset=" + "\"" + message.optString("_input_charset") + "\"";
        orderInfo += "&it_b_pay=" + "\"" + message.optString("it_b_pay") + "\"";
        orderInfo += "&return_url=" + "\"" + message.optString("return_url") + "\"";
        orderInfo += "&sign=" + "\"" + message.optString("sign") + "\"";
        orderInfo += "&sign_type=" + "\"" + message.optString("sign_type") + "\"";

        return orderInfo;
    }

    private static String escapeJsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.') {
                sb.append(c);
            } else {
                // Works per UTF-16 char, so a character outside the BMP becomes two escapes, one
                // per surrogate.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }


    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * created this JSPay, and that thread must have a Looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constants.SDK_ALIPAY_FLAG:
                    Map msgMap = (Map) msg.obj;
                    String out_trade_no = (String) msgMap.get("out_trade_no");
                    PayResult payResult = new PayResult((String) msgMap.get("result"));
                    payResult.getResult();
                    Map retMap = payResult.getResultMap();
                    String resultStatus = payResult.getResultStatus();
                    // Stays "false" unless the payment succeeded and the result map holds an order
                    // number.
                    String retFlag = "false";
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success with no out_trade_no in the result, the page is still
                        // notified, with the request's order number and "false".
                        if (retMap.get("out_trade_no") != null) {
                            out_trade_no = (String) retMap.get("out_trade_no");
                            retFlag = "true";
                        }
                        String s = String.format("javascript:appPayment.wechatPayNotify('%s','%s');", escapeJsString(out_trade_no), retFlag);
                        WhaleApplication.mWebView.loadUrl(s);
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(MainActivity.mInstance, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(MainActivity.mInstance, "支付失败", Toast.LENGTH_SHORT).show();
                            // Failure reports the request's order number with "false".
                            String s = String.format("javascript:appPayment.wechatPayNotify('%s','%s');", escapeJsString(out_trade_no), retFlag);
                            WhaleApplication.mWebView.loadUrl(s);

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
