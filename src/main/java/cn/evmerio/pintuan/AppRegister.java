/*
 * Broadcast receiver that, whenever it receives an intent, creates a WeChat API handle and
 * registers the app ID with it.
 */
package cn.evmerio.pintuan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// No app ID is given here; registerApp on the next line supplies it.
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp("YOUR_WX_APP_ID");
	}
}
