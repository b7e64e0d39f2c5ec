/*
 * Calls each page module through the Ponto bridge and checks what it visibly does: the dialog, the
 * toast, the log, the started intent, the cookies, and the Ponto.response answer sent for calls
 * that carry a callbackId.
 */
package cn.evmerio.pintuan.ponto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.widget.Button;

import cn.evmerio.pintuan.Constants;
import cn.evmerio.pintuan.ShopPage;
import cn.evmerio.pintuan.WhaleApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class BridgeTest extends ShopPage {

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Searches Robolectric's log for this exact message under the module's canonical class name as
     * the tag.
     */
    private static boolean logged(Class<?> module, String message) {
        return ShadowLog.getLogsForTag(module.getCanonicalName()).stream().anyMatch(item -> item.msg.equals(message));
    }

    @Test
    public void alertOkShowsAlertAndUpgradeJumps() {
        call("JSAlert", "alertOk", "{\"title\":\"新版本\",\"message\":\"8.0.6 已发布\",\"ok\":\"立即升级\"}", null);
        AlertDialog dialog = latestDialog();
        assertEquals("新版本", shadowOf(dialog).getTitle());
        assertEquals("8.0.6 已发布", shadowOf(dialog).getMessage());
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("立即升级", ok.getText());
        // Clicking OK must run jumpToUpgrade in the page and close the dialog.
        ok.performClick();
        idle();
        assertEquals("javascript:jumpToUpgrade();", loaded());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void alertOkCancelButtonsOnlyClose() {
        // The OK button of alertOkCancel only dismisses: the WebView's last URL stays the start
        // URL, so nothing ran in the page.
        call("JSAlert", "alertOkCancel", "{\"title\":\"提示\",\"message\":\"删除?\",\"ok\":\"确定\",\"cancel\":\"取消\"}", null);
        AlertDialog dialog = latestDialog();
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(Constants.START_URL, loaded());
    }

    @Test
    public void toastShowsMessage() {
        call("JSAlert", "toast", "{\"message\":\"已加入购物车\"}", null);
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webviewLogLogsAndParamsThatAreNotJsonAreLogged() {
        call("JSLog", "webviewLog", "{\"message\":\"page ready\"}", null);
        assertTrue(logged(JSLog.class, "page ready"));
        // Params that are not JSON are logged under JSLog's tag as a JSONException message.
        call("JSLog", "webviewLog", "page ready", null);
        assertTrue(logged(JSLog.class, "JSONException while parsing messaging data"));
    }

    @Test
    public void openUrlOpensOutsideBrowser() {
        call("JSBrowser", "openUrl", "{\"content\":\"https://www.example.com/help\"}", null);
        Intent intent = shadowOf(WhaleApplication.instance).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://www.example.com/help"), intent.getData());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void signOutClearsCookies() {
        // A cookie is set first, so the null afterwards shows that signOut removed it.
        CookieManager.getInstance().setCookie(Constants.START_URL, "session=abc");
        call("JSLogin", "signOut", "{}", null);
        assertNull(CookieManager.getInstance().getCookie(Constants.START_URL));
    }

    @Test
    public void callbackGetsResponseOrError() throws Exception {
        // Callback 7 is answered with type 0, a response, and no params, because Ponto adds params
        // only when the method returns non-null.
        call("JSLog", "webviewLog", "{\"message\":\"hi\"}", "7");
        JSONObject response = answer();
        assertEquals(0, response.getInt("type"));
        assertFalse(response.has("params"));
        assertEquals("7", response.getString("callbackId"));

        // An unknown method fails in reflection, so Ponto answers type 1, an error, and the
        // exception text names the missing method.
        call("JSLog", "noSuchMethod", "{}", "8");
        response = answer();
        assertEquals(1, response.getInt("type"));
        assertTrue(response.getString("params").contains("noSuchMethod"));
        assertEquals("8", response.getString("callbackId"));
    }
}
