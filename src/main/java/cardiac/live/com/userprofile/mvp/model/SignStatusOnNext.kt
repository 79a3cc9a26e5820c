/*
 * Hands the reply's statusCode, cast to T, to the optional success callback whatever its value,
 * and null when the bean itself is null; no status is checked here.
 */
package cardiac.live.com.userprofile.mvp.model

import cardiac.live.com.livecardiacandroid.bean.BaseBean

import io.reactivex.functions.Consumer

internal class SignStatusOnNext<T>(private val success: ((T?) -> Unit)?)
    : Consumer<BaseBean?> {

    override fun accept(bean: BaseBean?) {
        success?.apply {
            invoke(bean?.statusCode as T?)
        }
    }
}
