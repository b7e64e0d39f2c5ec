/*
 * Checks the state right after launch: the splash is finishing, the WebView has loaded the start
 * URL on the shop's HTTPS domain with JavaScript and the Ponto bridge, and the share button starts
 * disabled.
 */
package cn.evmerio.pintuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.wikia.ponto.Ponto;

import org.junit.Test;

public class StartTest extends ShopPage {

    @Test
    public void launcherSplashOpensShopPage() {
        assertTrue(AppStart.splash instanceof SplashActivity);
        assertTrue(AppStart.splash.isFinishing());
        assertEquals(Constants.START_URL, loaded());
        assertTrue(loaded().startsWith("https://" + Constants.DOMAIN + "/"));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(shadowOf(webView).getJavascriptInterface("PontoProtocol") instanceof Ponto);
        assertFalse(main.findViewById(R.id.iv_right).isEnabled());
    }
}
