// Stand-in for the Ponto bridge library, which no registry serves: a small working replacement
// that speaks the wire protocol of the page's ponto.js.
package com.wikia.ponto;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;

/**
 * Lets the page call PontoProtocol.request(context, target, method, params, callbackId): the module
 * class target of the modules package is made with the WebView's context and its method(String params)
 * runs on the UI thread; with a callbackId the answer goes back through Ponto.response.
 */
public class Ponto {
    private static final String TAG = Ponto.class.getSimpleName();
    private static final int TYPE_RESPONSE = 0;
    private static final int TYPE_ERROR = 1;

    private final WebView webView;
    private final String modulesPackage;

    public Ponto(WebView webView, String modulesPackage) {
        this.webView = webView;
        this.modulesPackage = modulesPackage;
        webView.addJavascriptInterface(this, "PontoProtocol");
    }

    @JavascriptInterface
    public void request(String context, final String target, final String method, final String params,
                        final String callbackId) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                dispatch(target, method, params, callbackId);
            }
        });
    }

    private void dispatch(String target, String method, String params, String callbackId) {
        int type = TYPE_RESPONSE;
        Object result;
        try {
            Object module = Class.forName(modulesPackage + "." + target)
                    .getConstructor(Context.class).newInstance(webView.getContext());
            result = module.getClass().getMethod(method, String.class).invoke(module, params);
        } catch (ReflectiveOperationException e) {
            Throwable error = e instanceof InvocationTargetException ? e.getCause() : e;
            type = TYPE_ERROR;
            result = String.valueOf(error);
            Log.e(TAG, target + "." + method + " failed", error);
        }
        if (callbackId == null) {
            return;
        }
        try {
            JSONObject response = new JSONObject().put("type", type);
            if (result != null) {
                response.put("params", JSONObject.wrap(result));
            }
            response.put("callbackId", callbackId);
            webView.loadUrl("javascript:Ponto.response(" + JSONObject.quote(response.toString()) + ")");
        } catch (JSONException e) {
            Log.e(TAG, "can't answer " + callbackId, e);
        }
    }
}
