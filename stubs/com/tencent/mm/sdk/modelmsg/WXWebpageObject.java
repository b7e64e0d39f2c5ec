// Stand-in for the WeChat SDK: there is no WeChat app here (see README).
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
