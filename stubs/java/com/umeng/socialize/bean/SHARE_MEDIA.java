/* Stand-in for the Umeng share SDK (not served by the registry): the platforms the app names. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE,
    QQ,
    QZONE,
    YIXIN,
    YIXIN_CIRCLE
}
