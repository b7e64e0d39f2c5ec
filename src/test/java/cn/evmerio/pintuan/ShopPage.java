package cn.evmerio.pintuan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import cn.evmerio.pintuan.ponto.MainActivity;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.wikia.ponto.Ponto;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Tests start on the shop page, as the app starts, and call its modules as the page does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopPage {
    protected MainActivity main;
    protected WebView webView;

    @Before
    public void openShopPage() throws Exception {
        main = AppStart.launch();
        webView = WhaleApplication.mWebView;
    }

    /** The stand-ins and the app's statics outlive a test: each test starts from none. */
    @After
    public void forget() {
        IWXAPI.registeredAppIds.clear();
        IWXAPI.sentRequests.clear();
        PayTask.answer = PayTask.UNPAID;
        WhaleApplication.wxAuthCode = null;
    }

    /** The page's PontoProtocol.request(context, target, method, params, callbackId). */
    protected void call(String target, String method, String params, String callbackId) {
        ((Ponto) shadowOf(webView).getJavascriptInterface("PontoProtocol"))
                .request("{}", target, method, params, callbackId);
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the UI thread's queue until done holds or 5 s have passed, for work on other threads. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; idle()) {
            Thread.sleep(5);
        }
    }

    protected String loaded() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** The JSON that the last call with a callbackId answered through Ponto.response(...). */
    protected JSONObject answer() throws Exception {
        String js = loaded();
        String prefix = "javascript:Ponto.response(";
        assertTrue(js, js.startsWith(prefix) && js.endsWith(")"));
        return new JSONObject((String) new JSONTokener(js.substring(prefix.length(), js.length() - 1)).nextValue());
    }
}
