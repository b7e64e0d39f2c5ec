/*
 * Holds app-wide statics that activities and page modules share: the WeChat API, created and
 * registered once when the process starts, the page's WebView, a WeChat login code and the share
 * details.
 */
package cn.evmerio.pintuan;

import android.app.Application;
import android.webkit.WebView;

import cn.evmerio.pintuan.ponto.ShareInfo;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WhaleApplication extends Application
{
	public static WhaleApplication instance;
	public static WebView mWebView;
	public static IWXAPI wxApi;
	public static String wxAuthCode;
	public static ShareInfo shareInfo = new ShareInfo();

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		wxApi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
		wxApi.registerApp(Constants.WX_APP_ID);
	}
}
