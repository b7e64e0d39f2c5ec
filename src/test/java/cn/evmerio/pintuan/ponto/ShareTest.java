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

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;

public class ShareTest extends ShopPage {
    private static final int[] BUTTONS = {R.id.iv_wx_share, R.id.iv_wx_friends_share, R.id.iv_sina_share, R.id.tv_cancel};

    private void setShareInfo(String thumbnail) {
        call("JSShare", "setShareInfo", "{\"title\":\"三人团\",\"desc\":\"好货拼着买\",\"thumbnail\":\"" + thumbnail
                + "\",\"link\":\"http://m.shop.example/g/1\"}", "3");
    }

    /** The popup that is showing, checked to stand at the bottom, full width, with its buttons shown. */
    private static PopupWindow shownPopup() {
        idle();
        PopupWindow popup = shadowOf(WhaleApplication.instance).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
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
        ImageView shareBtn = (ImageView) main.findViewById(R.id.iv_right);
        assertTrue(shareBtn.isEnabled());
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

        main.setShareBtnEnable(true);
        main.findViewById(R.id.iv_right).performClick();
        PopupWindow popup = shownPopup();
        click(popup, R.id.tv_cancel);
        assertFalse(popup.isShowing());
    }

    @Test
    public void weChatButtonsShareLinkWithThumbnail() throws Exception {
        File thumbnail = File.createTempFile("thumb", ".png");
        try (FileOutputStream out = new FileOutputStream(thumbnail)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        setShareInfo(thumbnail.toURI().toString());
        main.showPopup();
        PopupWindow popup = shownPopup();
        click(popup, R.id.iv_wx_share);
        click(popup, R.id.iv_wx_friends_share);

        assertEquals(2, IWXAPI.sentRequests.size());
        for (int i = 0; i < 2; i++) {
            SendMessageToWX.Req req = (SendMessageToWX.Req) IWXAPI.sentRequests.get(i);
            assertEquals(i == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline, req.scene);
            assertEquals("http://m.shop.example/g/1", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
            assertEquals("三人团", req.message.title);
            assertEquals("好货拼着买", req.message.description);
            assertEquals(16, BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length).getWidth());
        }
    }

    @Test
    public void unreadableThumbnailSendsNothing() throws Exception {
        setShareInfo("");
        main.showPopup();
        click(shownPopup(), R.id.iv_wx_share);
        assertTrue(IWXAPI.sentRequests.isEmpty());
    }
}
