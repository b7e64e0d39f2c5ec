/*
 * Lets page script write to the Android log: webviewLog parses a JSON string and logs its message
 * field under this class's tag.
 */
package cn.evmerio.pintuan.ponto;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log interface for h5
 */
public class JSLog {
    private static final String TAG = JSLog.class.getCanonicalName();
    private Context mContext;

    public JSLog(Context context) {
        mContext = context;
    }

    @JavascriptInterface
    public void webviewLog(String params) {

        try {
            JSONObject message = new JSONObject(params);
            if (message != null) {
                String messageStr = message.optString("message");
                // Every page message is logged at error level, so it shows even when lower levels
                // are filtered out.
                Log.e(TAG, messageStr);
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSONException while parsing messaging data", e);
        }

    }

    @JavascriptInterface
    public void reciveTtitle(String params) {

    }

    public void reciveUrl(String params) {

    }
}
