/*
 * Keeps shared live-stream settings in a companion object; its var fields have private setters, so
 * only this class can change them.
 */
package cardiac.live.com.live.module.zgote

import cardiac.live.com.livecardiacandroid.bean.LiveRatioBitrate

class ZgoteConfig {
    companion object {
        var PREVIEW_MODE = 1
            private set
        var PLAYVIEW_MODE = 1
            private set

        val PUSH_CONGIG = listOf<LiveRatioBitrate>(LiveRatioBitrate(540, 960, 1000000, 17))
        var  DOMAIN_NAME= "init_domain_name=config.example"
            private set
    }
}
