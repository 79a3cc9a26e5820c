/*
 * A callback taking a nullable string that ignores it and does nothing.
 */
package cardiac.live.com.live.module

import org.jetbrains.annotations.Nullable

@Suppress("LocalVariableName")
internal object KeepLiveAliveErrorNoop : (String?) -> Unit {

    override fun invoke(@Nullable p1: String?) {
    }

}
