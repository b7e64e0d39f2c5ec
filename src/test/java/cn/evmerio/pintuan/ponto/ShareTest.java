/*
 * Covers sharing. The page's setShareInfo fills WhaleApplication.shareInfo, enables the toolbar
 * share button and answers ok. popShareWin and the button both open a full-width popup at the
 * bottom. The two WeChat buttons send link messages whose thumbnail is fetched over HTTP: a local
 * HttpServer serves a 16×16 PNG and holds its reply until both buttons are clicked, so the clicks
 * must return before the download ends.
 */
package cn.evmerio.pintuan.ponto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.evmerio.pintuan.R;
import cn.evmerio.pintuan.ShopPage;
import cn.evmerio.pintuan.WhaleApplication;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;

public class ShareTest extends ShopPage {
    /**
     * The two WeChat buttons, the Sina button and cancel; shownPopup checks that each is shown
     * with a nonzero size.
     */
    private static final int[] BUTTONS = {R.id.iv_wx_share, R.id.iv_wx_friends_share, R.id.iv_sina_share, R.id.tv_cancel};

    private void setShareInfo(String thumbnail) {
        // Callback id 3 makes the module answer, so answer() can read the reply.
        call("JSShare", "setShareInfo", "{\"title\":\"三人团\",\"desc\":\"好货拼着买\",\"thumbnail\":\"" + thumbnail
                + "\",\"link\":\"http://m.shop.example/g/1\"}", "3");
    }

    /** The popup that is showing, checked to stand at the bottom, full width, with its buttons shown. */
    private static PopupWindow shownPopup() {
        // Runs pending UI work first, so a popup opened by a bridge call or a click is attached
        // before it is read.
        idle();
        PopupWindow popup = shadowOf(WhaleApplication.instance).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        // Gravity is read from the layout params of the popup window's root view.
        assertEquals(Gravity.BOTTOM, ((WindowManager.LayoutParams) content.getRootView().getLayoutParams()).gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, popup.getWidth());
        for (int id : BUTTONS) {
            View button = content.findViewById(id);
            assertTrue(button.isShown() && button.getWidth() > 0 && button.getHeight() > 0);
        }
        return popup;
    }

    private static void click(PopupWindow popup, int id) {
        popup.getContentView().findViewById(id).performClick();
        idle();
    }

    @Test
    public void setShareInfoFillsInfoAndEnablesShareButton() throws Exception {
        setShareInfo("http://m.shop.example/t.png");
        ShareInfo info = WhaleApplication.shareInfo;
        assertEquals("三人团", info.title);
        assertEquals("好货拼着买", info.desc);
        assertEquals("http://m.shop.example/t.png", info.thumbnail);
        assertEquals("http://m.shop.example/g/1", info.shareUrl);
        ImageView shareBtn = main.findViewById(R.id.iv_right);
        assertTrue(shareBtn.isEnabled());
        // The drawable must come from the enabled icon resource that setShareBtnEnable(true)
        // picks.
        assertEquals(R.drawable.nav_share_yellow, shadowOf(shareBtn.getDrawable()).getCreatedFromResId());
        JSONObject params = answer().getJSONObject("params");
        assertEquals("200", params.getString("code"));
        assertEquals("ok", params.getString("data"));
    }

    @Test
    public void popShareWinAndShareButtonShowPopupThatSinaAndCancelClose() {
        call("JSShare", "popShareWin", "{}", null);
        click(shownPopup(), R.id.iv_sina_share);
        assertFalse(shadowOf(WhaleApplication.instance).getLatestPopupWindow().isShowing());

        // Enables the button as setShareInfo would, then clicks it to open the popup a second way.
        main.setShareBtnEnable(true);
        main.findViewById(R.id.iv_right).performClick();
        PopupWindow popup = shownPopup();
        click(popup, R.id.tv_cancel);
        assertFalse(popup.isShowing());
    }

    /** The thumbnail comes over HTTP, held back until the clicks are done: the UI thread must not wait on it. */
    @Test
    public void weChatButtonsShareLinkWithThumbnail() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Released after both clicks; the handler waits on it for up to 5 s before it replies.
        CountDownLatch clicked = new CountDownLatch(1);
        // Port 0 takes any free loopback port, and the thumbnail URL is built from the bound
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/t.png", exchange -> {
            try {
                clicked.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            setShareInfo("http://localhost:" + server.getAddress().getPort() + "/t.png");
            main.showPopup();
            PopupWindow popup = shownPopup();
            click(popup, R.id.iv_wx_share);
            click(popup, R.id.iv_wx_friends_share);
            // Nothing has been sent yet: both clicks returned while the thumbnail download was
            // still held back.
            assertTrue(IWXAPI.sentRequests.isEmpty());
            clicked.countDown();
            // Both messages go out only once the thumbnail arrives; idleUntil keeps running the UI
            // queue for up to 5 s meanwhile.
            idleUntil(() -> IWXAPI.sentRequests.size() == 2);
        } finally {
            // A delay of 0 stops at once, even while a handler is still waiting on the latch.
            server.stop(0);
        }

        Set<Integer> scenes = new HashSet<Integer>();
        for (BaseReq sent : IWXAPI.sentRequests) {
            SendMessageToWX.Req req = (SendMessageToWX.Req) sent;
            // The scenes collected must be exactly session and timeline, one for each button.
            scenes.add(req.scene);
            assertEquals("http://m.shop.example/g/1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            assertEquals("三人团", req.message.title);
            assertEquals("好货拼着买", req.message.description);
            // The thumbnail decodes back to the served image, 16 pixels wide.
            assertEquals(16, BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length).getWidth());
        }
        assertEquals(Set.of(SendMessageToWX.Req.WXSceneSession, SendMessageToWX.Req.WXSceneTimeline), scenes);
    }

    @Test
    public void unreadableThumbnailSendsNothing() throws Exception {
        // An empty thumbnail URL can't be fetched, so a click on a WeChat button must send
        // nothing.
        setShareInfo("");
        main.showPopup();
        click(shownPopup(), R.id.iv_wx_share);
        Thread.sleep(200); // the fetch fails on a worker thread
        assertTrue(IWXAPI.sentRequests.isEmpty());
    }
}
