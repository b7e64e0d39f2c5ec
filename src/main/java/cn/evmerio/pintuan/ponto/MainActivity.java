/*
 * Hosts the shop's web page. It enables JavaScript, publishes the WebView through WhaleApplication
 * and attaches a Ponto bridge so the page can call module classes in
 * Constants.PONTO_MODULES_PACKAGE, then loads Constants.START_URL. A toolbar share button opens a
 * SharePopwindow at the bottom of the screen. setShareBtnEnable switches the button's state and
 * its icon together, and mInstance lets code outside the activity reach the live one.
 */
package cn.evmerio.pintuan.ponto;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import cn.evmerio.pintuan.Constants;
import cn.evmerio.pintuan.R;
import cn.evmerio.pintuan.WhaleApplication;

import com.wikia.ponto.Ponto;

/**
 * The shop's H5 pages, with the bridge to the modules of this package.
 */
public class MainActivity extends Activity {
    public static MainActivity mInstance;

    private ImageView shareBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mInstance = this;
        setContentView(R.layout.activity_main);

        WebView webView = findViewById(R.id.custom_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        WhaleApplication.mWebView = webView;
        // The bridge is added before loadUrl, so the first page already finds PontoProtocol.
        new Ponto(webView, Constants.PONTO_MODULES_PACKAGE);

        shareBtn = findViewById(R.id.iv_right);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
        // Off until the page sends share info: ShareTest expects setShareInfo to turn it on.
        setShareBtnEnable(false);

        webView.loadUrl(Constants.START_URL);
    }

    public void setShareBtnEnable(boolean enable) {
        shareBtn.setEnabled(enable);
        shareBtn.setImageResource(enable ? R.drawable.nav_share_yellow : R.drawable.nav_share_disabled);
    }

    public void showPopup() {
        new SharePopwindow(this).showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
