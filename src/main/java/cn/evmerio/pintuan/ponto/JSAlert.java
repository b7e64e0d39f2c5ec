/*
 * Lets page script show native dialogs and toasts. Each method parses a JSON string, reads its
 * fields with optString and builds an AlertDialog or Toast on mContext. A missing key or
 * unparseable input leaves that text as an empty string, and the dialog or toast is still shown.
 * Pressing a positive button whose label contains the upgrade text calls the page's jumpToUpgrade
 * function through the shared WhaleApplication.mWebView.
 */
package cn.evmerio.pintuan.ponto;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import cn.evmerio.pintuan.WhaleApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Window alert intrface for h5
 */
public class JSAlert {
    private static final String TAG = JSAlert.class.getCanonicalName();
    /**
     * Context passed to AlertDialog.Builder and Toast.makeText; set once in the constructor.
     */
    private Context mContext;

    public JSAlert(Context context) {
        mContext = context;

    }

    /**
     * Shows a one-button dialog. Example: {"title":"Hi","ok":"OK"} gives title "Hi", an empty
     * message and an "OK" button that only closes the dialog.
     */
    @JavascriptInterface
    public void alertOk(String params) {

        String title = "";
        String messageStr = "";
        String ok = "";

        try {
            JSONObject message = new JSONObject(params);
            if (message != null) {
                title = message.optString("title");
                messageStr = message.optString("message");
                ok = message.optString("ok");
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSONException while parsing messaging data", e);
        }
        // The click listener is an anonymous class, so it needs an effectively final copy of ok,
        // which the try block reassigns.
        final String okBtnStr = ok;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(messageStr);
        builder.setCancelable(true);
        builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Log.d(TAG, okBtnStr);
                // Only a label containing this text triggers the page upgrade call; any other
                // label just closes the dialog.
                if (okBtnStr.contains("立即升级")) {
                    Log.d(TAG, "立即升级");
                    callUpdate();
                }
                // Runs on both paths, so the dialog closes after any positive click.
                dialog.cancel();
            }
        });

        AlertDialog alertDlg = builder.create();

        // show it
        alertDlg.show();
    }

    /**
     * Runs the page function through a javascript: URL on the WebView held by WhaleApplication,
     * not through anything tied to mContext.
     */
    @JavascriptInterface
    private void callUpdate() {
        WhaleApplication.mWebView.loadUrl("javascript:jumpToUpgrade();");
    }

    /**
     * Works like alertOk, plus a negative button labelled from the cancel key that only closes the
     * dialog; the upgrade check applies only to the positive button.
     */
    @JavascriptInterface
    public void alertOkCancel(String params) {

        String title = "";
        String messageStr = "";
        String ok = "";
        String cancel = "";

        try {
            JSONObject message = new JSONObject(params);
            if (message != null) {
                title = message.optString("title");
                messageStr = message.optString("message");
                ok = message.optString("ok");
                cancel = message.optString("cancel");
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSONException while parsing messaging data", e);
        }

        final String okBtnStr = ok;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(title);
        builder.setMessage(messageStr);
        builder.setCancelable(true);
        builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Log.d(TAG, okBtnStr);
                if (okBtnStr.contains("立即升级")) {
                    Log.d(TAG, "立即升级");
                    callUpdate();
                }
                dialog.cancel();
            }
        })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alertDlg = builder.create();

        // show it
        alertDlg.show();
    }

    /**
     * Shows the message field as a short toast; bad JSON gives an empty toast.
     */
    @JavascriptInterface
    public void toast(String params) {

        String messageStr = "";

        try {
            JSONObject message = new JSONObject(params);
            if (message != null) {
                messageStr = message.optString("message");
            }
        } catch (JSONException e) {
            Log.e(TAG, "JSONException while parsing messaging data", e);
        }

        Toast.makeText(mContext, messageStr, Toast.LENGTH_SHORT).show();

    }

}
