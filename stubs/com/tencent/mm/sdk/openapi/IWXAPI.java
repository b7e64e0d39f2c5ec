// Stand-in for the WeChat SDK: there is no WeChat app here (see README).
// It keeps the app ids registered and the requests sent, so that a run can read them, and
// answers nothing by itself: a payment is never answered as paid. WeChat's answer to a login
// reaches the app as an intent whose extras "errCode" (int) and "code" handleIntent reads.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IWXAPI {
    public static final List<String> registeredAppIds = new CopyOnWriteArrayList<String>();
    public static final List<BaseReq> sentRequests = new CopyOnWriteArrayList<BaseReq>();

    public boolean registerApp(String appId) {
        return registeredAppIds.add(appId);
    }

    public boolean sendReq(BaseReq req) {
        return sentRequests.add(req);
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (!intent.hasExtra("errCode")) {
            return false;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = intent.getIntExtra("errCode", 0);
        resp.code = intent.getStringExtra("code");
        handler.onResp(resp);
        return true;
    }
}
