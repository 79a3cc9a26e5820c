/*
 * Forwards the host's resume and pause callbacks to an IUmengProvider that ARouter injects when
 * the helper is built; if no provider was injected, both calls do nothing.
 */
package cardiac.live.com.livecardiacandroid.module

import android.content.Context

import cardiac.live.com.livecardiacandroid.module.arouterservice.IUmengProvider

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter

import kotlin.jvm.JvmField

class UmengHelper {

    @Autowired
    @JvmField
    var mUmengProvider: IUmengProvider? = null

    init {
        // Runs the injector that fills mUmengProvider, so ARouter has to be initialised before
        // construction.
        ARouter.getInstance().inject(this)
    }

    fun onResume(context: Context?) {
        mUmengProvider?.onResume(context)
    }

    fun onPause(context: Context?) {
        mUmengProvider?.onPause(context)
    }

}
