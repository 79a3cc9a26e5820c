/*
 * Builds an AutoDispose converter from the owner's lifecycle, to hand to an Rx chain's as().
 * AndroidLifecycleScopeProvider picks the ending event from the lifecycle state at subscription.
 */
package cardiac.live.com.livecardiacandroid.utils

import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider

/**
 * Disposes a subscription when its owner is destroyed.
 */
object RxLifecycleUtils {
    fun <T> bindLifecycle(owner: LifecycleOwner): AutoDisposeConverter<T> =
        AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))
}
