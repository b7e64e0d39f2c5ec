/*
 * A popup of share targets. The constructor inflates share_popwindow, points four views at
 * onClick, and sets full width, a dimension-based height, a transparent background and outside
 * touch. Clicking either WeChat target builds a webpage message from WhaleApplication.shareInfo on
 * a new thread and sends it through wxApi; the other two targets close the popup.
 */
package cn.evmerio.pintuan.ponto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import cn.evmerio.pintuan.R;
import cn.evmerio.pintuan.WhaleApplication;
import cn.evmerio.pintuan.util.Util;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;

import java.io.InputStream;
import java.net.URL;

public class SharePopwindow extends PopupWindow implements View.OnClickListener{

    private Context context;
    public SharePopwindow(Context context) {
        this.context = context;

        View view = View.inflate(context, R.layout.share_popwindow, null);
        //添加点击事件
        view.findViewById(R.id.iv_wx_share).setOnClickListener(this);
        view.findViewById(R.id.iv_wx_friends_share).setOnClickListener(this);
        view.findViewById(R.id.iv_sina_share).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);

        //设置view
        this.setContentView(view);
        this.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        //设置高
        this.setHeight((int) context.getResources().getDimension(R.dimen.activity_horizontal_margin));
        //设置背景透明
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置窗口之外可以触摸
        this.setOutsideTouchable(true);
    }

    /**
     * 生成唯一的标识
     */
    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to the type, so each request gets a fresh
        // transaction id: "webpage" followed by the millisecond count. A null type gives just the
        // number.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    @Override
    public void onClick(final View v) {
        //注意，把对应的事件传递过来，用id判断；
        switch (v.getId()) {
            // Both WeChat targets share this branch; the clicked view's id picks the scene inside
            // the thread.
            case R.id.iv_wx_friends_share:
            case R.id.iv_wx_share:
                //缩略图在子线程下载，主线程不能访问网络
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Read at click time, so it holds whatever setShareInfo last stored.
                            ShareInfo shareInfo = WhaleApplication.shareInfo;

                            WXWebpageObject webpage = new WXWebpageObject();
                            webpage.webpageUrl = shareInfo.shareUrl;
                            WXMediaMessage msg = new WXMediaMessage(webpage);
                            msg.title = shareInfo.title;
                            msg.description = shareInfo.desc;
                            // Downloads the thumbnail over the network; a bad URL or failed
                            // download throws, the catch below prints it, and no request is sent.
                            InputStream in = new URL(shareInfo.thumbnail).openStream();
                            Bitmap thumb = BitmapFactory.decodeStream(in);
                            in.close();
                            msg.thumbData = Util.bmpToByteArray(thumb, true);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("webpage");
                            req.message = msg;
                            // The session button sends to a chat; the other id in this branch
                            // sends to the timeline.
                            if (v.getId() == R.id.iv_wx_share) {
                                req.scene = SendMessageToWX.Req.WXSceneSession;
                            } else {
                                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                            }
                            WhaleApplication.wxApi.sendReq(req);
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;
            case R.id.iv_sina_share:
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
