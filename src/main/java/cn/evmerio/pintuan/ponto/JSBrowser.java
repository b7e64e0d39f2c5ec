/*
 * Lets page script open a link outside the WebView: openUrl reads the content field from a JSON
 * string and starts an ACTION_VIEW intent for it from the application context.
 */
package cn.evmerio.pintuan.ponto;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.JavascriptInterface;

import cn.evmerio.pintuan.WhaleApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * h5调用外部浏览器打开链接的接口
 */
public class JSBrowser {
    private static final String TAG = JSBrowser.class.getCanonicalName();

    private Context mContext;

    public JSBrowser(Context context) {
        mContext = context;
    }


    @JavascriptInterface
    public void openUrl(String params) {

        String content = "";
        try {
            JSONObject message = new JSONObject(params);
            if (message != null) {
                content = message.optString("content");
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(content));
                // Needed because startActivity is called on WhaleApplication.instance rather than
                // on an Activity, and starting an activity from a non-Activity context without
                // this flag throws.
                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                WhaleApplication.instance.startActivity(browserIntent);
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSONException while parsing messaging data", e);
        }

    }


}
