/*
 * Mutable share details, filled by JSShare and read by SharePopwindow.
 */
package cn.evmerio.pintuan.ponto;

/**
 * 分享信息
 */
public class ShareInfo {
    String title;
    String desc;
    String thumbnail;
    String shareUrl;
}
