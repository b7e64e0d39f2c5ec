/*
 * Receives WeChat's callback intent. onCreate hands it to the shared IWXAPI, which calls back
 * onResp here, then finishes at once. Only a successful SendAuth response stores its code in
 * WhaleApplication.wxAuthCode; refusals and other responses leave the previous value in place.
 */
package cn.evmerio.pintuan.wxapi;

import android.app.Activity;
import android.os.Bundle;

import cn.evmerio.pintuan.WhaleApplication;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * WeChat answers the app here: a successful login leaves its auth code for the page.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WhaleApplication.wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            WhaleApplication.wxAuthCode = ((SendAuth.Resp) resp).code;
        }
    }
}
