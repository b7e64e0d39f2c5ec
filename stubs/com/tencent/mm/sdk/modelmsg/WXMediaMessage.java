// Stand-in for the WeChat SDK: there is no WeChat app here (see README).
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public final Object mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(Object mediaObject) {
        this.mediaObject = mediaObject;
    }
}
