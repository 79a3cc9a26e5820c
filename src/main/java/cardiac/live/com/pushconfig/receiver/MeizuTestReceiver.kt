package cardiac.live.com.pushconfig.receiver

import org.android.agoo.mezu.MeizuPushReceiver

/**
 * 接收魅族的推送消息
 */
public class MeizuTestReceiver:MeizuPushReceiver() {
}
