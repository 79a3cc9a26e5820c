/* Stand-in: plain replacement for the Umeng share/sign-in service SDK, not rebuilt; lets the app's code run. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
