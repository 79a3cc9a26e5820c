/*
 * Receives WeChat callbacks, with all handling inherited from Umeng's callback activity.
 */
package cardiac.live.com.livecard.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity
{


}
