/*
 * Lets page script drive native sharing. setShareInfo copies title, desc, thumbnail and link into
 * the shared WhaleApplication.shareInfo and enables the share button. popShareWin opens the share
 * popup, whose click handler later reads that same object. Both return a map with code "200" and
 * data "ok" whatever happens.
 */
package cn.evmerio.pintuan.ponto;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import cn.evmerio.pintuan.WhaleApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享h5和app 之间的连接口
 */
public class JSShare {
    private static final String TAG = JSShare.class.getCanonicalName();

    private Context mContext;

    public JSShare(Context context) {
        mContext = context;
    }

    /**
     * The popup opens only when MainActivity.mInstance exists; the reply is the same either way.
     */
    @JavascriptInterface
    public Map popShareWin(String params) {

        if (MainActivity.mInstance != null) {
            MainActivity.mInstance.showPopup();
        }
        Map<String, String> retMap = new HashMap<String, String>();
        retMap.put("code", "200");
        retMap.put("data", "ok");

        return retMap;
    }


    @JavascriptInterface
    public Map setShareInfo(String params) {

        String title = "";
        String desc = "";
        String thumbnail = "";
        String link = "";

        try {
            JSONObject message = new JSONObject(params);
            if (message != null) {
                title = message.optString("title");
                desc = message.optString("desc");
                thumbnail = message.optString("thumbnail");
                link = message.optString("link");
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSONException while parsing messaging data", e);
        }

        if (MainActivity.mInstance != null) {
            MainActivity.mInstance.setShareBtnEnable(true);
        }

        // Changes the single shared instance in place, so SharePopwindow sees the new values on
        // its next click; bad JSON sets all four fields to empty strings.
        ShareInfo shareInfo = WhaleApplication.shareInfo;
        shareInfo.title = title;
        shareInfo.desc = desc;
        shareInfo.thumbnail = thumbnail;
        shareInfo.shareUrl = link;

        Map<String, String> retMap = new HashMap<String, String>();
        retMap.put("code", "200");
        retMap.put("data", "ok");

        return retMap;
    }

}
