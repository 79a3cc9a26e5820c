package cardiac.live.com.live.module

import android.content.Context

import timber.log.Timber

class ImlLiveRegister : ILiveRegister {
    override fun registe(context: Context) {
        // Timber.tag applies only to the next log call, so keep it directly before Timber.d.
        Timber.tag("TAG")
        Timber.d("直播弹幕已经注册")
    }

    override fun init(context: Context?) {

    }
}
